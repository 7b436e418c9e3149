/*
 * Resolves layout ids to binding objects for the androidx data binding runtime, and answers the
 * reverse lookups a DataBinderMapper must support. A layoutId, one of the R.layout constants, is
 * first turned into a local number from 1 to 216 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * switches on that number, resolves 1 to 100 itself, and hands 101 to 216 to one of three static
 * helpers chosen by the number's group of 50. Every case compares the root view's tag with one
 * fixed string, then either builds the matching binding or throws. LayoutTagMap maps those same
 * tag strings back to layout ids for getLayoutId, and BrIdStrings maps integers 0 to 301 to names
 * for convertBrIdToString.
 */
package com.belrarix.rapidpay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountCreationFragmentBinding;
import app.databinding.AccountTypeFragmentBinding;
import app.databinding.FeeSummaryBindingImpl;
import app.databinding.FragmentAccountsBindingImpl;
import app.databinding.AchFragmentBindingImpl;
import app.databinding.ActivateCardFragmentBindingImpl;
import app.databinding.CardActivationBinding2;
import app.databinding.MainActivityBinding;
import app.databinding.AddAccountFragmentBinding;
import app.databinding.AddDebitCardBinding;
import app.databinding.FragmentAddPayeeBindingImpl;
import app.databinding.ConfirmProfileBinding;
import app.databinding.AddRapidPayCardFragmentBinding;
import app.databinding.AddressBinding;
import app.databinding.CardIdNoteBinding;
import app.databinding.PushAddressBinding;
import app.databinding.AlertSettingsBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.AlertItemBinding;
import app.databinding.SwitchNotificationBinding;
import app.databinding.AlertPrefBindingImpl;
import app.databinding.AlertSettingsBinding2;
import app.databinding.ConsentCheckBoxBinding;
import app.databinding.SearchLocationBinding;
import app.databinding.EnrollBinding;
import app.databinding.TransferEditBinding;
import app.databinding.TransferDetailBinding;
import app.databinding.AutoTransferMainBinding;
import app.databinding.AutoTransferPriorityBinding;
import app.databinding.TransferCardBinding;
import app.databinding.AutomaticTransferFragmentBinding2;
import app.databinding.PellaTorFragmentBinding;
import app.databinding.BillPayDetailsBindingImpl;
import app.databinding.BillPayBindingImpl;
import app.databinding.BillPayOnBoardingBindingImpl;
import app.databinding.BillPayDetailsBinding3;
import app.databinding.BillPaySearchBindingImpl;
import app.databinding.BillPayPaymentBinding3;
import app.databinding.PayeeBindingImpl;
import app.databinding.BiometricLoginBinding;
import app.databinding.BiometricTermsBinding;
import app.databinding.LorsaLioBindingImpl;
import app.databinding.CardActivateBinding;
import app.databinding.CardActivityBindingImpl;
import app.databinding.CardHolderFaqFragmentBinding;
import app.databinding.CardOrderSummaryBinding;
import app.databinding.TransactionSearchBindingImpl;
import app.databinding.RecipientAccountBinding4;
import app.databinding.CardToSavingsBinding;
import app.databinding.CardTransactionDetailBinding;
import app.databinding.CardValidationBindingImpl;
import app.databinding.CashBackOffersBinding;
import app.databinding.SyroLioFragmentBinding;
import app.databinding.SelleLiaDetailsBindingImpl;
import app.databinding.TextPairInputBinding;
import app.databinding.SelleLiaBinding;
import app.databinding.CashSelleLiaBindingImpl;
import app.databinding.ComingSoonFragmentBinding;
import app.databinding.EditCompanyBinding;
import app.databinding.ContactFragmentBinding;
import app.databinding.CustomCardConfirmationBindingImpl;
import app.databinding.CustomCardLandingBindingImpl;
import app.databinding.CustomCardMainFragmentBinding;
import app.databinding.SettingsHeaderBinding;
import app.databinding.CvvDialogBinding;
import app.databinding.TextPairBinding;
import app.databinding.DirectDepositBinding;
import app.databinding.DisbursementFragmentBinding;
import app.databinding.CardNameBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.EditProfileFragmentBindingImpl;
import app.databinding.EmployerSearchBinding;
import app.databinding.EnvironmentSelectorBindingImpl;
import app.databinding.ExpandableFaqBinding;
import app.databinding.RadioItemBinding2;
import app.databinding.ExpiredRewardsBinding;
import app.databinding.FaqBinding;
import app.databinding.TransferFeesBinding;
import app.databinding.ForgotPasswordBindingImpl;
import app.databinding.VerifyCodeBinding;
import app.databinding.VirtualCardActivationBinding;
import app.databinding.VirtualCardOrgBinding;
import app.databinding.VirtualCardSuccessBindingImpl;
import app.databinding.FragmentZalraVioConsentDialogBinding;
import app.databinding.HistoryListBinding;
import app.databinding.ShimmerItemBinding2;
import app.databinding.HomeTabsBinding;
import app.databinding.CustomCardStatusBinding;
import app.databinding.IngoFragmentBinding;
import app.databinding.InstantPayFragmentBindingImpl;
import app.databinding.SavingsBalanceBinding;
import app.databinding.KioskProfileBindingImpl;
import app.databinding.LanguageBindingImpl;
import app.databinding.LinkProfileFragmentBinding;
import app.databinding.CardDetailBinding;
import app.databinding.NoteBinding;
import app.databinding.LocatorFragmentBinding;
import app.databinding.NameItemBinding;
import app.databinding.LocatorsBinding;
import app.databinding.AddressFormBinding;
import app.databinding.OfferAgreeBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.ManageAccountsBinding;
import app.databinding.ManagePayeeBindingImpl;
import app.databinding.PayeeItemBinding;
import app.databinding.MobileWalletBinding;
import app.databinding.MonthlyStatementBinding;
import app.databinding.CardBalanceBindingImpl;
import app.databinding.CardInfoBinding;
import app.databinding.NoCbOffersViewBinding;
import app.databinding.SectionSubNameBinding;
import app.databinding.NotificationPreferenceBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.RedeemedOfferBinding;
import app.databinding.OnDemandPayBinding;
import app.databinding.OnDemandDetailBindingImpl;
import app.databinding.AmountBindingImpl;
import app.databinding.OnDemandFragmentBindingImpl;
import app.databinding.WelveVioBindingImpl;
import app.databinding.DialogHeaderBinding;
import app.databinding.OnDemandRefundFeeBinding;
import app.databinding.OnDemandSummaryBindingImpl;
import app.databinding.OnboardingFragmentBinding;
import app.databinding.AmountInputBinding3;
import app.databinding.ThalesWebViewBinding;
import app.databinding.SearchFieldBinding;
import app.databinding.OtpBindingImpl;
import app.databinding.PasswordRulesBinding;
import app.databinding.PayCardFragmentBinding;
import app.databinding.PayCardsBinding;
import app.databinding.PayCardProfileFormBinding;
import app.databinding.SettingsCardBinding;
import app.databinding.TransactionViewBinding;
import app.databinding.FragmentPaymentDetailsBindingImpl;
import app.databinding.PaymentPreferenceFragmentBinding;
import app.databinding.PaymentReceiptBindingImpl;
import app.databinding.TwoLineTextBinding;
import app.databinding.BillSearchBinding;
import app.databinding.PaymentCardBinding2;
import app.databinding.ProfileFormBinding;
import app.databinding.CardBalanceBinding3;
import app.databinding.RapidCardBinding;
import app.databinding.RecipientAccountInfoBinding;
import app.databinding.RapidCardDialogBinding;
import app.databinding.RecentTransactionsDetailsBindingImpl;
import app.databinding.EditableTextBinding;
import app.databinding.RecentTransactionsBinding;
import app.databinding.EditableTextBindingImpl;
import app.databinding.TransactionItemBindingImpl;
import app.databinding.RecipientAccountBindingImpl;
import app.databinding.RecurringPaymentBindingImpl;
import app.databinding.AccountDetailBinding;
import app.databinding.CardPaymentBinding;
import app.databinding.SimpleTextBinding3;
import app.databinding.SettingsBinding;
import app.databinding.InputFieldBinding;
import app.databinding.RedeemedRewardsBinding;
import app.databinding.RedeemedRewardsBinding2;
import app.databinding.SimpleTextBinding;
import app.databinding.TitleSubtitleBinding2;
import app.databinding.FragmentRegisterDeviceBindingImpl;
import app.databinding.SytaZoBindingImpl;
import app.databinding.LocationSearchBinding;
import app.databinding.ReplaceCardBindingImpl;
import app.databinding.RequestCardBinding;
import app.databinding.TelsaRelBindingImpl;
import app.databinding.ResetPwdBinding;
import app.databinding.OfferViewBinding;
import app.databinding.FragmentRewardsBinding;
import app.databinding.RewardsMainBinding;
import app.databinding.OptInBinding;
import app.databinding.PaymentCardBinding;
import app.databinding.AmountInputBinding2;
import app.databinding.CardSelectionBindingImpl;
import app.databinding.MonthYearPopupBinding;
import app.databinding.LocationItemBinding;
import app.databinding.SingleContainerBinding;
import app.databinding.TransferCardBinding2;
import app.databinding.FeeDetailBinding;
import app.databinding.RecipientAccountBinding5;
import app.databinding.RecipientAccountCardBinding;
import app.databinding.SavingsStatementBinding;
import app.databinding.SavingsAgreementBindingImpl;
import app.databinding.TransferAmountBinding;
import app.databinding.SavingsCloseBindingImpl;
import app.databinding.SavingsFragmentBindingImpl;
import app.databinding.SavingsFundBinding;
import app.databinding.SavingsInfoBindingImpl;
import app.databinding.SavingsProfileAddressBinding;
import app.databinding.SavingsStatementBindingImpl;
import app.databinding.SavingsTransactionsBinding;
import app.databinding.BillPayPaymentBinding;
import app.databinding.BillPayDetailsBinding4;
import app.databinding.PaymentCardImageBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SuccessMessageLayoutBinding;
import app.databinding.TermsBinding;
import app.databinding.AmountInputBinding;
import app.databinding.FragmentTransferBankDetailsBindingImpl;
import app.databinding.TransferCardDetailsFragmentBinding;
import app.databinding.TransferCardSelectionBindingImpl;
import app.databinding.TransferSuccessBinding;
import app.databinding.TransferListBinding;
import app.databinding.TransferFundsBinding;
import app.databinding.PaymentCardBinding3;
import app.databinding.NotificationToggleBinding;
import app.databinding.AmountToggleBinding;
import app.databinding.TransferMethodBinding;
import app.databinding.TransferSavingsDetailsBindingImpl;
import app.databinding.TransferSavingsBinding;
import app.databinding.UpdatePinBinding;
import app.databinding.UpdatePasswordBindingImpl;
import app.databinding.TextFieldBinding;
import app.databinding.ViewStatementBindingImpl;
import app.databinding.WebStatementBinding;
import app.databinding.ShimmerItemBinding;

/**
 * Overrides the DataBinderMapper methods, so code holding a DataBinderMapper reaches these lookups
 * through that type. No method reads or writes an instance field; every table lives in a static
 * field or a static nested class. Two instances therefore answer every call identically, and
 * creating one costs nothing beyond the one-time class initialization that fills
 * INTERNAL_LAYOUT_ID_LOOKUP.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a layoutId it
   * does not hold, and getDataBinder only proceeds when the number is above 0. A layout numbered 0
   * could not be told apart from an unknown one, so it could never be bound.
   */
  private static final int LAYOUT_ACCOUNTCREATIONFRAGMENT = 1;

  /**
   * Inside this class each LAYOUT_ constant is used in exactly two places: as a value stored in
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label. Beyond being unique, only its range matters,
   * because the range decides which switch must hold its case.
   */
  private static final int LAYOUT_ACCOUNTTYPEFRAGMENT = 2;

  /**
   * Number 3 lies in 1 to 100, so its case sits in getDataBinder's own switch. That case builds
   * FeeSummaryBindingImpl when the tag is "layout/account_type_item_0".
   */
  private static final int LAYOUT_ACCOUNTTYPEITEM = 3;

  private static final int LAYOUT_ACCOUNTSFRAGMENT = 4;

  private static final int LAYOUT_ACHFRAGMENT = 5;

  /**
   * Number 6 lies in 1 to 50, so under (n - 1) / 50 it would form group 0. getDataBinder never
   * computes that group, because its switch returns or throws for this number first.
   */
  private static final int LAYOUT_ACTIVATECARDFRAGMENT = 6;

  private static final int LAYOUT_ACTIVATERAPIDCARD = 7;

  /**
   * Number 8 pairs R.layout.activity_main with MainActivityBinding. As with every number up to
   * 100, both the tag check and the construction happen inside getDataBinder itself, never in a
   * helper.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ADDACCOUNTFRAGMENT = 9;

  private static final int LAYOUT_ADDDEBITCARDFRAGMENT = 10;

  private static final int LAYOUT_ADDPAYEEFRAGMENT = 11;

  private static final int LAYOUT_ADDPROFILEFRAGMENT = 12;

  private static final int LAYOUT_ADDRAPIDPAYCARDFRAGMENT = 13;

  private static final int LAYOUT_ADDRESSFRAGMENT = 14;

  private static final int LAYOUT_ALERTCARDID = 15;

  private static final int LAYOUT_ALERTDEVICESETUPITEM = 16;

  private static final int LAYOUT_ALERTFRAGMENT = 17;

  private static final int LAYOUT_ALERTHEADER = 18;

  private static final int LAYOUT_ALERTITEM = 19;

  private static final int LAYOUT_ALERTNOTIFICATIONITEM = 20;

  private static final int LAYOUT_ALERTPREFFRAGMENT = 21;

  private static final int LAYOUT_ALERTWITHTHRESHOLD = 22;

  private static final int LAYOUT_APPLICATIONDOCUMENTITEM = 23;

  private static final int LAYOUT_ATMFRAGMENT = 24;

  private static final int LAYOUT_AUTHENTICATIONFRAGMENT = 25;

  private static final int LAYOUT_AUTOTRANSFERHEADER = 26;

  private static final int LAYOUT_AUTOTRANSFERITEM = 27;

  private static final int LAYOUT_AUTOTRANSFERMAINFRAGMENT = 28;

  private static final int LAYOUT_AUTOTRANSFERPRIORITYFRAGMENT = 29;

  private static final int LAYOUT_AUTOTRANSFERPRIORITYITEM = 30;

  private static final int LAYOUT_AUTOMATICTRANSFERFRAGMENT = 31;

  /**
   * Number 32 pairs R.layout.balance_sneak_peak_fragment with PellaTorFragmentBinding. The layout
   * name and the class name share no words, so only the case in getDataBinder joins the two.
   */
  private static final int LAYOUT_BALANCESNEAKPEAKFRAGMENT = 32;

  private static final int LAYOUT_BILLPAYDETAILSFRAGMENT = 33;

  private static final int LAYOUT_BILLPAYFRAGMENT = 34;

  private static final int LAYOUT_BILLPAYONBOARDINGFRAGMENT = 35;

  private static final int LAYOUT_BILLPAYPAYMENTFRAGMENT = 36;

  private static final int LAYOUT_BILLPAYSEARCHFRAGMENT = 37;

  private static final int LAYOUT_BILLPAYPAYMENTITEM = 38;

  private static final int LAYOUT_BILLPAYSEARCHVIEW = 39;

  private static final int LAYOUT_BIOMETRICLOGINFRAGMENT = 40;

  private static final int LAYOUT_BIOMETRICTERMSFRAGMENT = 41;

  private static final int LAYOUT_BUDGETINGTOOLFRAGMENT = 42;

  private static final int LAYOUT_CARDACTIVATIONFRAGMENT = 43;

  private static final int LAYOUT_CARDACTIVITYFRAGMENT = 44;

  private static final int LAYOUT_CARDHOLDERFAQFRAGMENT = 45;

  private static final int LAYOUT_CARDORDERSUMMARYFRAGMENT = 46;

  private static final int LAYOUT_CARDSEARCHVIEW = 47;

  private static final int LAYOUT_CARDSELECTIONITEM = 48;

  private static final int LAYOUT_CARDTOSAVINGSFRAGMENT = 49;

  /**
   * Numbers 1 to 50 would give group 0 under (localizedLayoutId - 1) / 50, and 51 to 100 would
   * give group 1. The routing never tests either group, because every number up to 100 is settled
   * by the switch before the group is computed.
   */
  private static final int LAYOUT_CARDTRANSACTIONDETAILFRAGMENT = 50;

  /**
   * Number 51 starts the second block of 50. getDataBinder's own switch still handles this whole
   * block; helpers take over only above 100.
   */
  private static final int LAYOUT_CARDVALIDATIONFRAGMENT = 51;

  private static final int LAYOUT_CASHBACKFRAGMENT = 52;

  private static final int LAYOUT_CASHPICKUPFRAGMENT = 53;

  private static final int LAYOUT_CLAIMCODESDETAILSFRAGMENT = 54;

  private static final int LAYOUT_CLAIMCODESDETAILSITEM = 55;

  private static final int LAYOUT_CLAIMCODESFRAGMENT = 56;

  private static final int LAYOUT_CLAIMCODESITEMS = 57;

  private static final int LAYOUT_COMINGSOONFRAGMENT = 58;

  private static final int LAYOUT_COMPANYLAYOUT = 59;

  private static final int LAYOUT_CONTACTFRAGMENT = 60;

  private static final int LAYOUT_CUSTOMCARDCONFIRMATIONFRAGMENT = 61;

  private static final int LAYOUT_CUSTOMCARDLANDINGFRAGMENT = 62;

  private static final int LAYOUT_CUSTOMCARDMAINFRAGMENT = 63;

  private static final int LAYOUT_CUSTOMTITLEVIEW = 64;

  private static final int LAYOUT_DELETEAUTOTRANSFERDIALOG = 65;

  private static final int LAYOUT_DIRECTDEPOSITACCITEM = 66;

  private static final int LAYOUT_DIRECTDEPOSITFRAGMENT = 67;

  private static final int LAYOUT_DISBURSEMENTFRAGMENT = 68;

  private static final int LAYOUT_DISBURSEMENTLAYOUTITEMS = 69;

  private static final int LAYOUT_DISBURSEMENTTRANSACTIONSITEM = 70;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 71;

  private static final int LAYOUT_EMPLOYERSEARCHFRAGMENT = 72;

  /**
   * Number 73 pairs R.layout.environment_fragment with EnvironmentSelectorBindingImpl. As for any
   * listed number, a view with a null tag fails earlier with "view must have a tag" and never
   * reaches the string comparison.
   */
  private static final int LAYOUT_ENVIRONMENTFRAGMENT = 73;

  private static final int LAYOUT_EXPANDABLEFAQFRAGMENT = 74;

  private static final int LAYOUT_EXPEDITEDELIVERYITEM = 75;

  private static final int LAYOUT_EXPIREDREWARDSFRAGMENT = 76;

  private static final int LAYOUT_FAQFRAGMENT = 77;

  private static final int LAYOUT_FEEDIALOG = 78;

  private static final int LAYOUT_FORGOTPASSWORDFRAGMENT = 79;

  private static final int LAYOUT_FRAGMENTTWOFACTORAUTHDIALOG = 80;

  private static final int LAYOUT_FRAGMENTVIRTUALCARDACTIVATION = 81;

  private static final int LAYOUT_FRAGMENTVIRTUALCARDORGDISCLOSURE = 82;

  private static final int LAYOUT_FRAGMENTVIRTUALCARDSUCCESS = 83;

  private static final int LAYOUT_FRAGMENTWEBBUNDLECONSENTDIALOG = 84;

  private static final int LAYOUT_HISTORYFRAGMENT = 85;

  private static final int LAYOUT_HISTORYSHIMMEREFFECT = 86;

  private static final int LAYOUT_HOMEFRAGMENT = 87;

  private static final int LAYOUT_IMGSTATUSVIEW = 88;

  private static final int LAYOUT_INGOFRAGMENT = 89;

  private static final int LAYOUT_INSTANTPAYFRAGMENT = 90;

  private static final int LAYOUT_ISOLVEDCARDLAYOUT = 91;

  private static final int LAYOUT_KIOSKPROFILEFRAGMENT = 92;

  private static final int LAYOUT_LANGUAGEFRAGMENT = 93;

  private static final int LAYOUT_LINKPROFILEFRAGMENT = 94;

  private static final int LAYOUT_LISTITEMS = 95;

  private static final int LAYOUT_LISTSECTION = 96;

  private static final int LAYOUT_LOCATORFRAGMENT = 97;

  private static final int LAYOUT_LOCATORINFOWINDOW = 98;

  private static final int LAYOUT_LOCATORMAINFRAGMENT = 99;

  /**
   * Number 100 is the last value whose case lives in getDataBinder's switch. The formula would
   * give (100 - 1) / 50 = 1, a group the routing does not test. Moving this case out of the switch
   * would therefore make layout 100 return null instead of a binding.
   */
  private static final int LAYOUT_LOCATORSEARCHDIALOG = 100;

  /**
   * Number 101 is the first value routed to a helper. getDataBinder computes (101 - 1) / 50 = 2,
   * and group 2 calls getDataBinder101To150.
   */
  private static final int LAYOUT_LOGINESIGNPOPUP = 101;

  private static final int LAYOUT_LOGINFRAGMENT = 102;

  private static final int LAYOUT_MANAGEACCOUNTSFRAGMENT = 103;

  private static final int LAYOUT_MANAGEPAYEEFRAGMENT = 104;

  private static final int LAYOUT_MANAGEPAYEEITEM = 105;

  private static final int LAYOUT_MOBILEWALLETFRAGMENT = 106;

  private static final int LAYOUT_MONTHLYSTATEMENTFRAGMENT = 107;

  /**
   * Number 108 gives (108 - 1) / 50 = 2, so its case lives in getDataBinder101To150, not in
   * getDataBinder's own switch.
   */
  private static final int LAYOUT_NAVDRAWERVIEW = 108;

  private static final int LAYOUT_NAVHEADERITEM = 109;

  private static final int LAYOUT_NOCBOFFERSVIEW = 110;

  private static final int LAYOUT_NOTIFICATIONHEADER = 111;

  private static final int LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT = 112;

  private static final int LAYOUT_NOTIFICATIONTYPES = 113;

  private static final int LAYOUT_OFFERDETAILVIEW = 114;

  private static final int LAYOUT_ONDEMANDCONFIRMATIONFRAGMENT = 115;

  private static final int LAYOUT_ONDEMANDDETAILFRAGMENT = 116;

  private static final int LAYOUT_ONDEMANDDETAILVIEW = 117;

  private static final int LAYOUT_ONDEMANDFRAGMENT = 118;

  private static final int LAYOUT_ONDEMANDMAINFRAGMENT = 119;

  private static final int LAYOUT_ONDEMANDPAYDETAILVIEW = 120;

  private static final int LAYOUT_ONDEMANDREFUNDFRAGMENT = 121;

  private static final int LAYOUT_ONDEMANDSUMMARYFRAGMENT = 122;

  private static final int LAYOUT_ONBOARDINGFRAGMENT = 123;

  private static final int LAYOUT_ONDEMANDNOTIFICATIONITEM = 124;

  private static final int LAYOUT_ORDERCUSTOMCARDFRAGMENT = 125;

  private static final int LAYOUT_OTPBOXVIEW = 126;

  private static final int LAYOUT_OTPFRAGMENT = 127;

  private static final int LAYOUT_PASSWORDRULES = 128;

  private static final int LAYOUT_PAYCARDFRAGMENT = 129;

  private static final int LAYOUT_PAYCARDMAINFRAGMENT = 130;

  private static final int LAYOUT_PAYCARDPROFILEFRAGMENT = 131;

  private static final int LAYOUT_PAYCARDSERVICETYPES = 132;

  private static final int LAYOUT_PAYCARDTRANSACTIONITEM = 133;

  private static final int LAYOUT_PAYMENTDETAILSFRAGMENT = 134;

  private static final int LAYOUT_PAYMENTPREFERENCEFRAGMENT = 135;

  private static final int LAYOUT_PAYMENTRECEIPTFRAGMENT = 136;

  private static final int LAYOUT_PAYMENTRECEIPTITEM = 137;

  private static final int LAYOUT_PAYMENTSEARCHVIEW = 138;

  private static final int LAYOUT_PREFERREDPAYMENTTYPE = 139;

  private static final int LAYOUT_PROFILEFRAGMENT = 140;

  private static final int LAYOUT_RAPIDCARDBALANCE = 141;

  private static final int LAYOUT_RAPIDCARDDESIGN = 142;

  private static final int LAYOUT_RAPIDCARDDETAILVIEW = 143;

  private static final int LAYOUT_RAPIDCARDSELECTIONFRAGMENT = 144;

  private static final int LAYOUT_RECENTTRANSACTIONSDETAILSFRAGMENT = 145;

  private static final int LAYOUT_RECENTTRANSACTIONSDETAILSITEM = 146;

  private static final int LAYOUT_RECENTTRANSACTIONSFRAGMENT = 147;

  private static final int LAYOUT_RECENTTRANSACTIONSHEADER = 148;

  private static final int LAYOUT_RECENTTRANSACTIONSITEM = 149;

  /**
   * Number 150 gives (150 - 1) / 50 = 2, so it stays with getDataBinder101To150. Subtracting 1
   * before dividing aligns the blocks to 101-150, 151-200 and 201-250. Dividing 150 directly by 50
   * would give 3 and send it to a helper that has no case for it.
   */
  private static final int LAYOUT_RECIPIENTACCOUNTINFO = 150;

  /**
   * Number 151 gives (151 - 1) / 50 = 3, which getDataBinder routes to getDataBinder151To200.
   */
  private static final int LAYOUT_RECURRINGPAYMENTFRAGMENT = 151;

  private static final int LAYOUT_RECYCLERVIEWACCOUNTS = 152;

  private static final int LAYOUT_RECYCLERVIEWPAYMENTPREF = 153;

  private static final int LAYOUT_RECYCLERVIEWPAYMENTTYPE = 154;

  private static final int LAYOUT_RECYCLERVIEWSETTINGS = 155;

  private static final int LAYOUT_RECYCLERVIEWSETTINGSHEADER = 156;

  private static final int LAYOUT_REDEEMEDREWARDSFRAGMENT = 157;

  private static final int LAYOUT_REDEEMEDREWARDSITEM = 158;

  private static final int LAYOUT_REDEEMEDREWARDSITEMDATA = 159;

  private static final int LAYOUT_REGISTERDEVICEALERTVIEW = 160;

  private static final int LAYOUT_REGISTERDEVICEFRAGMENT = 161;

  private static final int LAYOUT_REGISTERPAYCARDFRAGMENT = 162;

  private static final int LAYOUT_RELOADCENTERFRAGMENT = 163;

  private static final int LAYOUT_REPLACECARDFRAGMENT = 164;

  private static final int LAYOUT_REQUESTRAPIDCARD = 165;

  private static final int LAYOUT_RESETACCOUNTPWDFRAGMENT = 166;

  private static final int LAYOUT_RESETPWDFRAGMENT = 167;

  private static final int LAYOUT_REWARDOFFERVIEW = 168;

  private static final int LAYOUT_REWARDSFRAGMENT = 169;

  private static final int LAYOUT_REWARDSMAINFRAGMENT = 170;

  private static final int LAYOUT_REWARDSOPTINOUTVIEW = 171;

  private static final int LAYOUT_RPCARDVIEW = 172;

  private static final int LAYOUT_RPINPUTDIALOG = 173;

  private static final int LAYOUT_RPSELECTIONVIEW = 174;

  private static final int LAYOUT_RPUPDATEPOPUP = 175;

  private static final int LAYOUT_RVLOCATORS = 176;

  private static final int LAYOUT_RVTRANSFERFUNDS = 177;

  private static final int LAYOUT_RVTRANSFERLIST = 178;

  private static final int LAYOUT_RVTRANSFERTYPE = 179;

  private static final int LAYOUT_SAVEDCARDSSELECTIONFRAGMENT = 180;

  private static final int LAYOUT_SAVEDCARDSVIEW = 181;

  private static final int LAYOUT_SAVINGSACTIVITYFRAGMENT = 182;

  private static final int LAYOUT_SAVINGSAGREEMENTFRAGMENT = 183;

  private static final int LAYOUT_SAVINGSAUTOTRANSFERITEM = 184;

  private static final int LAYOUT_SAVINGSCLOSEFRAGMENT = 185;

  private static final int LAYOUT_SAVINGSFRAGMENT = 186;

  private static final int LAYOUT_SAVINGSFUNDFRAGMENT = 187;

  private static final int LAYOUT_SAVINGSINFORMATIONFRAGMENT = 188;

  private static final int LAYOUT_SAVINGSPROFILEFRAGMENT = 189;

  private static final int LAYOUT_SAVINGSSTATEMENTFRAGMENT = 190;

  private static final int LAYOUT_SAVINGSTRANSACTIONFRAGMENT = 191;

  private static final int LAYOUT_SCHEDULEDBILLSVIEW = 192;

  private static final int LAYOUT_SCHEDULEDPAYMENTFRAGMENT = 193;

  private static final int LAYOUT_SELECTIONTILEVIEW = 194;

  private static final int LAYOUT_SETTINGSFRAGMENT = 195;

  private static final int LAYOUT_SUCCESSMESSAGELAYOUT = 196;

  private static final int LAYOUT_TERMSFRAGMENT = 197;

  private static final int LAYOUT_TRANSFERAMOUNTVIEW = 198;

  private static final int LAYOUT_TRANSFERBANKDETAILSFRAGMENT = 199;

  /**
   * Number 200 gives (200 - 1) / 50 = 3 and is the last case in getDataBinder151To200.
   */
  private static final int LAYOUT_TRANSFERCARDDETAILSFRAGMENT = 200;

  /**
   * Number 201 gives (201 - 1) / 50 = 4. That is the last group getDataBinder tests, and
   * getDataBinder201To216 serves it.
   */
  private static final int LAYOUT_TRANSFERCARDSELECTIONFRAGMENT = 201;

  private static final int LAYOUT_TRANSFERCONFIRMATIONFRAGMENT = 202;

  private static final int LAYOUT_TRANSFERFRAGMENT = 203;

  private static final int LAYOUT_TRANSFERFUNDFRAGMENT = 204;

  private static final int LAYOUT_TRANSFERFUNDITEM = 205;

  private static final int LAYOUT_TRANSFERHEADERVIEW = 206;

  private static final int LAYOUT_TRANSFERITEMVIEW = 207;

  private static final int LAYOUT_TRANSFERMETHODFRAGMENT = 208;

  private static final int LAYOUT_TRANSFERSAVINGSDETAILSFRAGMENT = 209;

  private static final int LAYOUT_TRANSFERSAVINGSFRAGMENT = 210;

  private static final int LAYOUT_UPDATEPINFRAGMENT = 211;

  private static final int LAYOUT_UPDATEPWDFRAGMENT = 212;

  private static final int LAYOUT_VALIDATEFIELDLAYOUT = 213;

  private static final int LAYOUT_VIEWSAVINGSSTATEMENTFRAGMENT = 214;

  private static final int LAYOUT_VIEWSTATEMENTFRAGMENT = 215;

  /**
   * 216 is the highest local number and equals the count of puts into INTERNAL_LAYOUT_ID_LOOKUP. A
   * layout added as 217 would still give (217 - 1) / 50 = 4, so its case would belong in
   * getDataBinder201To216. From 251 the group becomes 5, which getDataBinder does not test, so
   * such a layout would get null.
   */
  private static final int LAYOUT_WAGESSHIMMEREFFECT = 216;

  /**
   * Translates a layoutId into its local number, so the switches can use small consecutive case
   * labels. SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
   * the puts below does not affect lookups. get returns 0 for a key never put, and getDataBinder
   * takes that 0 to mean the layout is not listed here. The starting capacity of 216 equals the
   * number of puts, so filling the table does not need to enlarge its storage.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(216);

  static {
    // The static block runs once, when the class is initialized, and Java completes that before
    // any instance exists. Every getDataBinder call therefore sees the full table. Each put must
    // pair a layout with its own constant: R.layout.account_creation_fragment with 1 selects the
    // case expecting "layout/account_creation_fragment_0". Pairing it with any other number would
    // make every view of that layout throw on the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_creation_fragment, LAYOUT_ACCOUNTCREATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_type_fragment, LAYOUT_ACCOUNTTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_type_item, LAYOUT_ACCOUNTTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_fragment, LAYOUT_ACCOUNTSFRAGMENT);
    // R.layout.ach_fragment maps to 5. A getDataBinder call with this layoutId and a view tagged
    // "layout/ach_fragment_0" returns an AchFragmentBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ach_fragment, LAYOUT_ACHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activate_card_fragment, LAYOUT_ACTIVATECARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activate_rapid_card, LAYOUT_ACTIVATERAPIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_account_fragment, LAYOUT_ADDACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_debit_card_fragment, LAYOUT_ADDDEBITCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_payee_fragment, LAYOUT_ADDPAYEEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_profile_fragment, LAYOUT_ADDPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_rapid_pay_card_fragment, LAYOUT_ADDRAPIDPAYCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_fragment, LAYOUT_ADDRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_card_id, LAYOUT_ALERTCARDID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_device_setup_item, LAYOUT_ALERTDEVICESETUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_fragment, LAYOUT_ALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_header, LAYOUT_ALERTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_item, LAYOUT_ALERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_notification_item, LAYOUT_ALERTNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_pref_fragment, LAYOUT_ALERTPREFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_with_threshold, LAYOUT_ALERTWITHTHRESHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_document_item, LAYOUT_APPLICATIONDOCUMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.atm_fragment, LAYOUT_ATMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_fragment, LAYOUT_AUTHENTICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_transfer_header, LAYOUT_AUTOTRANSFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_transfer_item, LAYOUT_AUTOTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_transfer_main_fragment, LAYOUT_AUTOTRANSFERMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_transfer_priority_fragment, LAYOUT_AUTOTRANSFERPRIORITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_transfer_priority_item, LAYOUT_AUTOTRANSFERPRIORITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.automatic_transfer_fragment, LAYOUT_AUTOMATICTRANSFERFRAGMENT);
    // Removing a line such as this one would leave case 32 in the switch but unreachable. get
    // would then return 0 for R.layout.balance_sneak_peak_fragment, and getDataBinder would return
    // null for it without reading the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_sneak_peak_fragment, LAYOUT_BALANCESNEAKPEAKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_pay_details_fragment, LAYOUT_BILLPAYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_pay_fragment, LAYOUT_BILLPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_pay_on_boarding_fragment, LAYOUT_BILLPAYONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_pay_payment_fragment, LAYOUT_BILLPAYPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_pay_search_fragment, LAYOUT_BILLPAYSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billpay_payment_item, LAYOUT_BILLPAYPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billpay_search_view, LAYOUT_BILLPAYSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biometric_login_fragment, LAYOUT_BIOMETRICLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biometric_terms_fragment, LAYOUT_BIOMETRICTERMSFRAGMENT);
    // R.layout.budgeting_tool_fragment maps to 42, whose case in getDataBinder builds
    // LorsaLioBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.budgeting_tool_fragment, LAYOUT_BUDGETINGTOOLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_activation_fragment, LAYOUT_CARDACTIVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_activity_fragment, LAYOUT_CARDACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_holder_faq_fragment, LAYOUT_CARDHOLDERFAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_order_summary_fragment, LAYOUT_CARDORDERSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_search_view, LAYOUT_CARDSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_selection_item, LAYOUT_CARDSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_to_savings_fragment, LAYOUT_CARDTOSAVINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_transaction_detail_fragment, LAYOUT_CARDTRANSACTIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_validation_fragment, LAYOUT_CARDVALIDATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_back_fragment, LAYOUT_CASHBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_pickup_fragment, LAYOUT_CASHPICKUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_codes_details_fragment, LAYOUT_CLAIMCODESDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_codes_details_item, LAYOUT_CLAIMCODESDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_codes_fragment, LAYOUT_CLAIMCODESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_codes_items, LAYOUT_CLAIMCODESITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coming_soon_fragment, LAYOUT_COMINGSOONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_layout, LAYOUT_COMPANYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_fragment, LAYOUT_CONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_card_confirmation_fragment, LAYOUT_CUSTOMCARDCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_card_landing_fragment, LAYOUT_CUSTOMCARDLANDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_card_main_fragment, LAYOUT_CUSTOMCARDMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_title_view, LAYOUT_CUSTOMTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_auto_transfer_dialog, LAYOUT_DELETEAUTOTRANSFERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direct_deposit_acc_item, LAYOUT_DIRECTDEPOSITACCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direct_deposit_fragment, LAYOUT_DIRECTDEPOSITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disbursement_fragment, LAYOUT_DISBURSEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disbursement_layout_items, LAYOUT_DISBURSEMENTLAYOUTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disbursement_transactions_item, LAYOUT_DISBURSEMENTTRANSACTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employer_search_fragment, LAYOUT_EMPLOYERSEARCHFRAGMENT);
    // R.layout.environment_fragment maps to 73. Every layout up to this point and through 100 is
    // resolved without any helper call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.environment_fragment, LAYOUT_ENVIRONMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_faq_fragment, LAYOUT_EXPANDABLEFAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expedite_delivery_item, LAYOUT_EXPEDITEDELIVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expired_rewards_fragment, LAYOUT_EXPIREDREWARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_fragment, LAYOUT_FAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fee_dialog, LAYOUT_FEEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_fragment, LAYOUT_FORGOTPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_factor_auth_dialog, LAYOUT_FRAGMENTTWOFACTORAUTHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_card_activation, LAYOUT_FRAGMENTVIRTUALCARDACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_card_org_disclosure, LAYOUT_FRAGMENTVIRTUALCARDORGDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_card_success, LAYOUT_FRAGMENTVIRTUALCARDSUCCESS);
    // R.layout.fragment_web_bundle_consent_dialog maps to 84, whose case builds
    // FragmentZalraVioConsentDialogBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_bundle_consent_dialog, LAYOUT_FRAGMENTWEBBUNDLECONSENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_fragment, LAYOUT_HISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_shimmer_effect, LAYOUT_HISTORYSHIMMEREFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.img_status_view, LAYOUT_IMGSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ingo_fragment, LAYOUT_INGOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instant_pay_fragment, LAYOUT_INSTANTPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.isolved_card_layout, LAYOUT_ISOLVEDCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiosk_profile_fragment, LAYOUT_KIOSKPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_fragment, LAYOUT_LANGUAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_profile_fragment, LAYOUT_LINKPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items, LAYOUT_LISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section, LAYOUT_LISTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.locator_fragment, LAYOUT_LOCATORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.locator_info_window, LAYOUT_LOCATORINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.locator_main_fragment, LAYOUT_LOCATORMAINFRAGMENT);
    // R.layout.locator_search_dialog maps to 100, the last number handled inside getDataBinder.
    // The next put begins the values that reach the helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.locator_search_dialog, LAYOUT_LOCATORSEARCHDIALOG);
    // From R.layout.login_esign_popup at 101 onward, the stored value also picks the helper.
    // getDataBinder computes (value - 1) / 50, so 101 reaches getDataBinder101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_esign_popup, LAYOUT_LOGINESIGNPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_accounts_fragment, LAYOUT_MANAGEACCOUNTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_payee_fragment, LAYOUT_MANAGEPAYEEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_payee_item, LAYOUT_MANAGEPAYEEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_wallet_fragment, LAYOUT_MOBILEWALLETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monthly_statement_fragment, LAYOUT_MONTHLYSTATEMENTFRAGMENT);
    // R.layout.nav_drawer_view maps to 108, giving (108 - 1) / 50 = 2 and a case in
    // getDataBinder101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_view, LAYOUT_NAVDRAWERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_item, LAYOUT_NAVHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_cb_offers_view, LAYOUT_NOCBOFFERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_header, LAYOUT_NOTIFICATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_preference_fragment, LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_types, LAYOUT_NOTIFICATIONTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_detail_view, LAYOUT_OFFERDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_confirmation_fragment, LAYOUT_ONDEMANDCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_detail_fragment, LAYOUT_ONDEMANDDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_detail_view, LAYOUT_ONDEMANDDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_fragment, LAYOUT_ONDEMANDFRAGMENT);
    // R.layout.on_demand_main_fragment maps to 119. Since (119 - 1) / 50 = 2, it reaches
    // getDataBinder101To150, which builds WelveVioBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_main_fragment, LAYOUT_ONDEMANDMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_pay_detail_view, LAYOUT_ONDEMANDPAYDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_refund_fragment, LAYOUT_ONDEMANDREFUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_demand_summary_fragment, LAYOUT_ONDEMANDSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fragment, LAYOUT_ONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ondemand_notification_item, LAYOUT_ONDEMANDNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_custom_card_fragment, LAYOUT_ORDERCUSTOMCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_box_view, LAYOUT_OTPBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_fragment, LAYOUT_OTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_rules, LAYOUT_PASSWORDRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_card_fragment, LAYOUT_PAYCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_card_main_fragment, LAYOUT_PAYCARDMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_card_profile_fragment, LAYOUT_PAYCARDPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paycard_service_types, LAYOUT_PAYCARDSERVICETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paycard_transaction_item, LAYOUT_PAYCARDTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_fragment, LAYOUT_PAYMENTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_preference_fragment, LAYOUT_PAYMENTPREFERENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_receipt_fragment, LAYOUT_PAYMENTRECEIPTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_receipt_item, LAYOUT_PAYMENTRECEIPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_search_view, LAYOUT_PAYMENTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_payment_type, LAYOUT_PREFERREDPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rapid_card_balance, LAYOUT_RAPIDCARDBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rapid_card_design, LAYOUT_RAPIDCARDDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rapid_card_detail_view, LAYOUT_RAPIDCARDDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rapid_card_selection_fragment, LAYOUT_RAPIDCARDSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_transactions_details_fragment, LAYOUT_RECENTTRANSACTIONSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_transactions_details_item, LAYOUT_RECENTTRANSACTIONSDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_transactions_fragment, LAYOUT_RECENTTRANSACTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_transactions_header, LAYOUT_RECENTTRANSACTIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_transactions_item, LAYOUT_RECENTTRANSACTIONSITEM);
    // R.layout.recipient_account_info maps to 150, the last value served by getDataBinder101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipient_account_info, LAYOUT_RECIPIENTACCOUNTINFO);
    // R.layout.recurring_payment_fragment maps to 151, and (151 - 1) / 50 = 3 sends it to
    // getDataBinder151To200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recurring_payment_fragment, LAYOUT_RECURRINGPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_accounts, LAYOUT_RECYCLERVIEWACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_payment_pref, LAYOUT_RECYCLERVIEWPAYMENTPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_payment_type, LAYOUT_RECYCLERVIEWPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_settings, LAYOUT_RECYCLERVIEWSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_settings_header, LAYOUT_RECYCLERVIEWSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeemed_rewards_fragment, LAYOUT_REDEEMEDREWARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeemed_rewards_item, LAYOUT_REDEEMEDREWARDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeemed_rewards_item_data, LAYOUT_REDEEMEDREWARDSITEMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_device_alert_view, LAYOUT_REGISTERDEVICEALERTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_device_fragment, LAYOUT_REGISTERDEVICEFRAGMENT);
    // R.layout.register_paycard_fragment maps to 162, whose case in getDataBinder151To200 builds
    // SytaZoBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_paycard_fragment, LAYOUT_REGISTERPAYCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reload_center_fragment, LAYOUT_RELOADCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replace_card_fragment, LAYOUT_REPLACECARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_rapid_card, LAYOUT_REQUESTRAPIDCARD);
    // R.layout.reset_account_pwd_fragment maps to 166, whose case builds TelsaRelBindingImpl.
    // reset_pwd_fragment on the next line is a separate entry, 167, with its own binding,
    // ResetPwdBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_account_pwd_fragment, LAYOUT_RESETACCOUNTPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_pwd_fragment, LAYOUT_RESETPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_offer_view, LAYOUT_REWARDOFFERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_fragment, LAYOUT_REWARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_main_fragment, LAYOUT_REWARDSMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_opt_in_out_view, LAYOUT_REWARDSOPTINOUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_card_view, LAYOUT_RPCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_input_dialog, LAYOUT_RPINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_selection_view, LAYOUT_RPSELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_update_popup, LAYOUT_RPUPDATEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_locators, LAYOUT_RVLOCATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_transfer_funds, LAYOUT_RVTRANSFERFUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_transfer_list, LAYOUT_RVTRANSFERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_transfer_type, LAYOUT_RVTRANSFERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_cards_selection_fragment, LAYOUT_SAVEDCARDSSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_cards_view, LAYOUT_SAVEDCARDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_activity_fragment, LAYOUT_SAVINGSACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_agreement_fragment, LAYOUT_SAVINGSAGREEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_auto_transfer_item, LAYOUT_SAVINGSAUTOTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_close_fragment, LAYOUT_SAVINGSCLOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_fragment, LAYOUT_SAVINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_fund_fragment, LAYOUT_SAVINGSFUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_information_fragment, LAYOUT_SAVINGSINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_profile_fragment, LAYOUT_SAVINGSPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_statement_fragment, LAYOUT_SAVINGSSTATEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.savings_transaction_fragment, LAYOUT_SAVINGSTRANSACTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheduled_bills_view, LAYOUT_SCHEDULEDBILLSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheduled_payment_fragment, LAYOUT_SCHEDULEDPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_tile_view, LAYOUT_SELECTIONTILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_message_layout, LAYOUT_SUCCESSMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_fragment, LAYOUT_TERMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_amount_view, LAYOUT_TRANSFERAMOUNTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_bank_details_fragment, LAYOUT_TRANSFERBANKDETAILSFRAGMENT);
    // R.layout.transfer_card_details_fragment maps to 200 and closes the range of
    // getDataBinder151To200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_card_details_fragment, LAYOUT_TRANSFERCARDDETAILSFRAGMENT);
    // R.layout.transfer_card_selection_fragment maps to 201, the first value handled by
    // getDataBinder201To216.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_card_selection_fragment, LAYOUT_TRANSFERCARDSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_confirmation_fragment, LAYOUT_TRANSFERCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_fragment, LAYOUT_TRANSFERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_fund_fragment, LAYOUT_TRANSFERFUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_fund_item, LAYOUT_TRANSFERFUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_header_view, LAYOUT_TRANSFERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_item_view, LAYOUT_TRANSFERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_method_fragment, LAYOUT_TRANSFERMETHODFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_savings_details_fragment, LAYOUT_TRANSFERSAVINGSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_savings_fragment, LAYOUT_TRANSFERSAVINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_pin_fragment, LAYOUT_UPDATEPINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_pwd_fragment, LAYOUT_UPDATEPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validate_field_layout, LAYOUT_VALIDATEFIELDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_savings_statement_fragment, LAYOUT_VIEWSAVINGSSTATEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_statement_fragment, LAYOUT_VIEWSTATEMENTFRAGMENT);
    // Last put: R.layout.wages_shimmer_effect maps to 216. If two R.layout constants ever held the
    // same value, SparseIntArray.put would keep only the later number. The earlier layout would
    // then resolve to the later layout's case and throw on its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wages_shimmer_effect, LAYOUT_WAGESSHIMMEREFFECT);
  }

  /**
   * Serves local numbers 101 to 150; getDataBinder calls it when (localizedLayoutId - 1) / 50 is
   * 2. Each case follows the same pattern as getDataBinder's own cases: compare the tag with one
   * literal, build the binding from view and component on a match, and otherwise throw
   * IllegalArgumentException. The method has no null check of its own on tag. getDataBinder throws
   * first for a null tag, and a direct caller passing null gets the IllegalArgumentException
   * ending in "Received: null".
   */
  public static ViewDataBinding getDataBinder101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Matching uses "literal".equals(tag), which is false for a null tag or a non-String tag, so
      // both fall through to the throw. No trimming or case folding is applied. This layout is
      // bound by OfferAgreeBinding.
      case  LAYOUT_LOGINESIGNPOPUP: {
        if ("layout/login_esign_popup_0".equals(tag)) {
          // A new binding object is built on every matching call. Nothing in this class caches or
          // reuses bindings, and component is passed to the constructor without being checked or
          // replaced.
          return new OfferAgreeBinding(view, component);
        }
        // The message is built by string concatenation, which converts the received tag to text. A
        // null tag or a non-String tag is therefore reported without a second exception.
        throw new IllegalArgumentException("The tag for login_esign_popup is invalid. Received: " + tag);
      }
      // Number 102 builds LoginBindingImpl from R.layout.login_fragment. A view tagged for
      // login_esign_popup but passed with this layoutId throws here, because each case accepts
      // only its own tag.
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      // Number 103 builds ManageAccountsBinding. Every branch in this switch either returns or
      // throws, so no case can fall through into the next.
      case  LAYOUT_MANAGEACCOUNTSFRAGMENT: {
        if ("layout/manage_accounts_fragment_0".equals(tag)) {
          return new ManageAccountsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for manage_accounts_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MANAGEPAYEEFRAGMENT: {
        if ("layout/manage_payee_fragment_0".equals(tag)) {
          return new ManagePayeeBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for manage_payee_fragment is invalid. Received: " + tag);
      }
      // Number 105 builds PayeeItemBinding for the tag "layout/manage_payee_item_0".
      // manage_payee_fragment at 104 is a different layout with its own binding,
      // ManagePayeeBindingImpl.
      case  LAYOUT_MANAGEPAYEEITEM: {
        if ("layout/manage_payee_item_0".equals(tag)) {
          return new PayeeItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for manage_payee_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOBILEWALLETFRAGMENT: {
        if ("layout/mobile_wallet_fragment_0".equals(tag)) {
          return new MobileWalletBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for mobile_wallet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHLYSTATEMENTFRAGMENT: {
        if ("layout/monthly_statement_fragment_0".equals(tag)) {
          return new MonthlyStatementBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for monthly_statement_fragment is invalid. Received: " + tag);
      }
      // nav_drawer_view is bound by CardBalanceBindingImpl. The pairing is kept only in this case.
      case  LAYOUT_NAVDRAWERVIEW: {
        if ("layout/nav_drawer_view_0".equals(tag)) {
          return new CardBalanceBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_view is invalid. Received: " + tag);
      }
      // Number 109 pairs R.layout.nav_header_item with CardInfoBinding.
      case  LAYOUT_NAVHEADERITEM: {
        if ("layout/nav_header_item_0".equals(tag)) {
          return new CardInfoBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for nav_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOCBOFFERSVIEW: {
        if ("layout/no_cb_offers_view_0".equals(tag)) {
          return new NoCbOffersViewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for no_cb_offers_view is invalid. Received: " + tag);
      }
      // Number 111 pairs R.layout.notification_header with SectionSubNameBinding, and 113 below
      // pairs notification_types with SwitchItemBinding. Each is reachable only through its own
      // tag.
      case  LAYOUT_NOTIFICATIONHEADER: {
        if ("layout/notification_header_0".equals(tag)) {
          return new SectionSubNameBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for notification_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT: {
        if ("layout/notification_preference_fragment_0".equals(tag)) {
          return new NotificationPreferenceBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for notification_preference_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONTYPES: {
        if ("layout/notification_types_0".equals(tag)) {
          return new SwitchItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for notification_types is invalid. Received: " + tag);
      }
      // Number 114 pairs R.layout.offer_detail_view with RedeemedOfferBinding.
      case  LAYOUT_OFFERDETAILVIEW: {
        if ("layout/offer_detail_view_0".equals(tag)) {
          return new RedeemedOfferBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for offer_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDCONFIRMATIONFRAGMENT: {
        if ("layout/on_demand_confirmation_fragment_0".equals(tag)) {
          return new OnDemandPayBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_confirmation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDDETAILFRAGMENT: {
        if ("layout/on_demand_detail_fragment_0".equals(tag)) {
          return new OnDemandDetailBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_detail_fragment is invalid. Received: " + tag);
      }
      // Number 117 builds AmountBindingImpl. This case belongs to this helper because (117 - 1) /
      // 50 = 2.
      case  LAYOUT_ONDEMANDDETAILVIEW: {
        if ("layout/on_demand_detail_view_0".equals(tag)) {
          return new AmountBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDFRAGMENT: {
        if ("layout/on_demand_fragment_0".equals(tag)) {
          return new OnDemandFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_fragment is invalid. Received: " + tag);
      }
      // Number 119 builds WelveVioBindingImpl for the tag "layout/on_demand_main_fragment_0".
      case  LAYOUT_ONDEMANDMAINFRAGMENT: {
        if ("layout/on_demand_main_fragment_0".equals(tag)) {
          return new WelveVioBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_main_fragment is invalid. Received: " + tag);
      }
      // Number 120 pairs R.layout.on_demand_pay_detail_view with DialogHeaderBinding.
      case  LAYOUT_ONDEMANDPAYDETAILVIEW: {
        if ("layout/on_demand_pay_detail_view_0".equals(tag)) {
          return new DialogHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_pay_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDREFUNDFRAGMENT: {
        if ("layout/on_demand_refund_fragment_0".equals(tag)) {
          return new OnDemandRefundFeeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_refund_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDSUMMARYFRAGMENT: {
        if ("layout/on_demand_summary_fragment_0".equals(tag)) {
          return new OnDemandSummaryBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for on_demand_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGFRAGMENT: {
        if ("layout/onboarding_fragment_0".equals(tag)) {
          return new OnboardingFragmentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for onboarding_fragment is invalid. Received: " + tag);
      }
      // Number 124 pairs R.layout.ondemand_notification_item with AmountInputBinding3. The tag
      // must match the layout name exactly as written, including "ondemand" without an underscore,
      // while neighbouring layouts use "on_demand".
      case  LAYOUT_ONDEMANDNOTIFICATIONITEM: {
        if ("layout/ondemand_notification_item_0".equals(tag)) {
          return new AmountInputBinding3(view, component);
        }
        throw new IllegalArgumentException("The tag for ondemand_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERCUSTOMCARDFRAGMENT: {
        if ("layout/order_custom_card_fragment_0".equals(tag)) {
          return new ThalesWebViewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for order_custom_card_fragment is invalid. Received: " + tag);
      }
      // Number 126 builds SearchFieldBinding for otp_box_view, while 127 below builds
      // OtpBindingImpl for otp_fragment. The shared prefix does not make the two tags
      // interchangeable.
      case  LAYOUT_OTPBOXVIEW: {
        if ("layout/otp_box_view_0".equals(tag)) {
          return new SearchFieldBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for otp_box_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OTPFRAGMENT: {
        if ("layout/otp_fragment_0".equals(tag)) {
          return new OtpBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for otp_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSWORDRULES: {
        if ("layout/password_rules_0".equals(tag)) {
          return new PasswordRulesBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for password_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYCARDFRAGMENT: {
        if ("layout/pay_card_fragment_0".equals(tag)) {
          return new PayCardFragmentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for pay_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYCARDMAINFRAGMENT: {
        if ("layout/pay_card_main_fragment_0".equals(tag)) {
          return new PayCardsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for pay_card_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYCARDPROFILEFRAGMENT: {
        if ("layout/pay_card_profile_fragment_0".equals(tag)) {
          return new PayCardProfileFormBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for pay_card_profile_fragment is invalid. Received: " + tag);
      }
      // Number 132 pairs R.layout.paycard_service_types with SettingsCardBinding.
      case  LAYOUT_PAYCARDSERVICETYPES: {
        if ("layout/paycard_service_types_0".equals(tag)) {
          return new SettingsCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for paycard_service_types is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYCARDTRANSACTIONITEM: {
        if ("layout/paycard_transaction_item_0".equals(tag)) {
          return new TransactionViewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for paycard_transaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTDETAILSFRAGMENT: {
        if ("layout/payment_details_fragment_0".equals(tag)) {
          return new FragmentPaymentDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for payment_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTPREFERENCEFRAGMENT: {
        if ("layout/payment_preference_fragment_0".equals(tag)) {
          return new PaymentPreferenceFragmentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for payment_preference_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTRECEIPTFRAGMENT: {
        if ("layout/payment_receipt_fragment_0".equals(tag)) {
          return new PaymentReceiptBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for payment_receipt_fragment is invalid. Received: " + tag);
      }
      // Number 137 pairs R.layout.payment_receipt_item with TwoLineTextBinding. The fragment
      // layout at 136 gets PaymentReceiptBindingImpl instead.
      case  LAYOUT_PAYMENTRECEIPTITEM: {
        if ("layout/payment_receipt_item_0".equals(tag)) {
          return new TwoLineTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for payment_receipt_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTSEARCHVIEW: {
        if ("layout/payment_search_view_0".equals(tag)) {
          return new BillSearchBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for payment_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERREDPAYMENTTYPE: {
        if ("layout/preferred_payment_type_0".equals(tag)) {
          return new PaymentCardBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for preferred_payment_type is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFormBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      // Number 141 builds CardBalanceBinding3, a class distinct from the CardBalanceBindingImpl
      // built at 108.
      case  LAYOUT_RAPIDCARDBALANCE: {
        if ("layout/rapid_card_balance_0".equals(tag)) {
          return new CardBalanceBinding3(view, component);
        }
        throw new IllegalArgumentException("The tag for rapid_card_balance is invalid. Received: " + tag);
      }
      // The rapid card design layout is bound by RapidCardBinding.
      case  LAYOUT_RAPIDCARDDESIGN: {
        if ("layout/rapid_card_design_0".equals(tag)) {
          return new RapidCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rapid_card_design is invalid. Received: " + tag);
      }
      // Number 143 pairs R.layout.rapid_card_detail_view with RecipientAccountInfoBinding, while
      // recipient_account_info at 150 builds RecipientAccountBindingImpl.
      case  LAYOUT_RAPIDCARDDETAILVIEW: {
        if ("layout/rapid_card_detail_view_0".equals(tag)) {
          return new RecipientAccountInfoBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rapid_card_detail_view is invalid. Received: " + tag);
      }
      // The card selection layout is bound by RapidCardDialogBinding.
      case  LAYOUT_RAPIDCARDSELECTIONFRAGMENT: {
        if ("layout/rapid_card_selection_fragment_0".equals(tag)) {
          return new RapidCardDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rapid_card_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTTRANSACTIONSDETAILSFRAGMENT: {
        if ("layout/recent_transactions_details_fragment_0".equals(tag)) {
          return new RecentTransactionsDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_transactions_details_fragment is invalid. Received: " + tag);
      }
      // Number 146 builds EditableTextBinding, and number 148 builds EditableTextBindingImpl.
      // Every case returns a ViewDataBinding built from the same two arguments, so the compiler
      // cannot catch two such classes being exchanged; only the tag pairing keeps them apart.
      case  LAYOUT_RECENTTRANSACTIONSDETAILSITEM: {
        if ("layout/recent_transactions_details_item_0".equals(tag)) {
          return new EditableTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_transactions_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTTRANSACTIONSFRAGMENT: {
        if ("layout/recent_transactions_fragment_0".equals(tag)) {
          return new RecentTransactionsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_transactions_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTTRANSACTIONSHEADER: {
        if ("layout/recent_transactions_header_0".equals(tag)) {
          return new EditableTextBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_transactions_header is invalid. Received: " + tag);
      }
      // Number 149 builds TransactionItemBindingImpl. disbursement_transactions_item at 70 uses
      // the separate TransactionItemBinding.
      case  LAYOUT_RECENTTRANSACTIONSITEM: {
        if ("layout/recent_transactions_item_0".equals(tag)) {
          return new TransactionItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_transactions_item is invalid. Received: " + tag);
      }
      // Number 150 is the last case here. Any larger number reaching this helper matches nothing
      // and returns null.
      case  LAYOUT_RECIPIENTACCOUNTINFO: {
        if ("layout/recipient_account_info_0".equals(tag)) {
          return new RecipientAccountBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recipient_account_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case between 101 and 150. Through getDataBinder that
    // cannot happen, because the group check sends only 101 to 150 here. A direct call with, for
    // example, 160 returns null without looking at the tag.
    return null;
  }

  /**
   * Serves local numbers 151 to 200; getDataBinder selects it when (localizedLayoutId - 1) / 50 is
   * 3. The contract matches getDataBinder101To150. A matching tag yields a new binding, a wrong or
   * null tag on a listed number throws IllegalArgumentException, and an unlisted number returns
   * null.
   */
  public static ViewDataBinding getDataBinder151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 151 builds RecurringPaymentBindingImpl for the tag
      // "layout/recurring_payment_fragment_0".
      case  LAYOUT_RECURRINGPAYMENTFRAGMENT: {
        if ("layout/recurring_payment_fragment_0".equals(tag)) {
          return new RecurringPaymentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recurring_payment_fragment is invalid. Received: " + tag);
      }
      // Number 152 pairs R.layout.recycler_view_accounts with AccountDetailBinding.
      case  LAYOUT_RECYCLERVIEWACCOUNTS: {
        if ("layout/recycler_view_accounts_0".equals(tag)) {
          return new AccountDetailBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recycler_view_accounts is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWPAYMENTPREF: {
        if ("layout/recycler_view_payment_pref_0".equals(tag)) {
          return new CardPaymentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recycler_view_payment_pref is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWPAYMENTTYPE: {
        if ("layout/recycler_view_payment_type_0".equals(tag)) {
          return new SimpleTextBinding3(view, component);
        }
        throw new IllegalArgumentException("The tag for recycler_view_payment_type is invalid. Received: " + tag);
      }
      // Number 155 builds SettingsBinding. The settings_fragment layout at 195 builds the separate
      // SettingsBinding2.
      case  LAYOUT_RECYCLERVIEWSETTINGS: {
        if ("layout/recycler_view_settings_0".equals(tag)) {
          return new SettingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recycler_view_settings is invalid. Received: " + tag);
      }
      // Number 156 pairs R.layout.recycler_view_settings_header with InputFieldBinding.
      case  LAYOUT_RECYCLERVIEWSETTINGSHEADER: {
        if ("layout/recycler_view_settings_header_0".equals(tag)) {
          return new InputFieldBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for recycler_view_settings_header is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEEMEDREWARDSFRAGMENT: {
        if ("layout/redeemed_rewards_fragment_0".equals(tag)) {
          return new RedeemedRewardsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for redeemed_rewards_fragment is invalid. Received: " + tag);
      }
      // Number 158 builds RedeemedRewardsBinding2 for the item layout, while 157 above builds
      // RedeemedRewardsBinding for the fragment layout.
      case  LAYOUT_REDEEMEDREWARDSITEM: {
        if ("layout/redeemed_rewards_item_0".equals(tag)) {
          return new RedeemedRewardsBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for redeemed_rewards_item is invalid. Received: " + tag);
      }
      // Number 159 pairs R.layout.redeemed_rewards_item_data with SimpleTextBinding.
      // recycler_view_payment_type at 154 uses SimpleTextBinding3.
      case  LAYOUT_REDEEMEDREWARDSITEMDATA: {
        if ("layout/redeemed_rewards_item_data_0".equals(tag)) {
          return new SimpleTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for redeemed_rewards_item_data is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERDEVICEALERTVIEW: {
        if ("layout/register_device_alert_view_0".equals(tag)) {
          return new TitleSubtitleBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for register_device_alert_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERDEVICEFRAGMENT: {
        if ("layout/register_device_fragment_0".equals(tag)) {
          return new FragmentRegisterDeviceBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for register_device_fragment is invalid. Received: " + tag);
      }
      // Number 162 builds SytaZoBindingImpl for the tag "layout/register_paycard_fragment_0".
      case  LAYOUT_REGISTERPAYCARDFRAGMENT: {
        if ("layout/register_paycard_fragment_0".equals(tag)) {
          return new SytaZoBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for register_paycard_fragment is invalid. Received: " + tag);
      }
      // Number 163 pairs R.layout.reload_center_fragment with LocationSearchBinding.
      case  LAYOUT_RELOADCENTERFRAGMENT: {
        if ("layout/reload_center_fragment_0".equals(tag)) {
          return new LocationSearchBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for reload_center_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLACECARDFRAGMENT: {
        if ("layout/replace_card_fragment_0".equals(tag)) {
          return new ReplaceCardBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for replace_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTRAPIDCARD: {
        if ("layout/request_rapid_card_0".equals(tag)) {
          return new RequestCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for request_rapid_card is invalid. Received: " + tag);
      }
      // Number 166 builds TelsaRelBindingImpl. The next case, 167, builds ResetPwdBinding for a
      // different tag.
      case  LAYOUT_RESETACCOUNTPWDFRAGMENT: {
        if ("layout/reset_account_pwd_fragment_0".equals(tag)) {
          return new TelsaRelBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for reset_account_pwd_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPWDFRAGMENT: {
        if ("layout/reset_pwd_fragment_0".equals(tag)) {
          return new ResetPwdBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for reset_pwd_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDOFFERVIEW: {
        if ("layout/reward_offer_view_0".equals(tag)) {
          return new OfferViewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for reward_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSFRAGMENT: {
        if ("layout/rewards_fragment_0".equals(tag)) {
          return new FragmentRewardsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rewards_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSMAINFRAGMENT: {
        if ("layout/rewards_main_fragment_0".equals(tag)) {
          return new RewardsMainBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rewards_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSOPTINOUTVIEW: {
        if ("layout/rewards_opt_in_out_view_0".equals(tag)) {
          return new OptInBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rewards_opt_in_out_view is invalid. Received: " + tag);
      }
      // Number 172 pairs R.layout.rp_card_view with PaymentCardBinding. PaymentCardBinding2 and
      // PaymentCardBinding3 serve preferred_payment_type at 139 and transfer_fund_item at 205.
      case  LAYOUT_RPCARDVIEW: {
        if ("layout/rp_card_view_0".equals(tag)) {
          return new PaymentCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rp_card_view is invalid. Received: " + tag);
      }
      // Number 173 pairs R.layout.rp_input_dialog with AmountInputBinding2.
      case  LAYOUT_RPINPUTDIALOG: {
        if ("layout/rp_input_dialog_0".equals(tag)) {
          return new AmountInputBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for rp_input_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RPSELECTIONVIEW: {
        if ("layout/rp_selection_view_0".equals(tag)) {
          return new CardSelectionBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rp_selection_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RPUPDATEPOPUP: {
        if ("layout/rp_update_popup_0".equals(tag)) {
          return new MonthYearPopupBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rp_update_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_RVLOCATORS: {
        if ("layout/rv_locators_0".equals(tag)) {
          return new LocationItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rv_locators is invalid. Received: " + tag);
      }
      case  LAYOUT_RVTRANSFERFUNDS: {
        if ("layout/rv_transfer_funds_0".equals(tag)) {
          return new SingleContainerBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rv_transfer_funds is invalid. Received: " + tag);
      }
      // Number 178 pairs R.layout.rv_transfer_list with TransferCardBinding2, which is distinct
      // from the TransferCardBinding built at 30.
      case  LAYOUT_RVTRANSFERLIST: {
        if ("layout/rv_transfer_list_0".equals(tag)) {
          return new TransferCardBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for rv_transfer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RVTRANSFERTYPE: {
        if ("layout/rv_transfer_type_0".equals(tag)) {
          return new FeeDetailBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for rv_transfer_type is invalid. Received: " + tag);
      }
      // Number 180 builds RecipientAccountBinding5 for saved_cards_selection_fragment, while
      // card_selection_item at 48 uses RecipientAccountBinding4.
      case  LAYOUT_SAVEDCARDSSELECTIONFRAGMENT: {
        if ("layout/saved_cards_selection_fragment_0".equals(tag)) {
          return new RecipientAccountBinding5(view, component);
        }
        throw new IllegalArgumentException("The tag for saved_cards_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVEDCARDSVIEW: {
        if ("layout/saved_cards_view_0".equals(tag)) {
          return new RecipientAccountCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for saved_cards_view is invalid. Received: " + tag);
      }
      // Number 182 builds SavingsStatementBinding, while 190 further down builds
      // SavingsStatementBindingImpl. The two tags, savings_activity_fragment and
      // savings_statement_fragment, keep them apart.
      case  LAYOUT_SAVINGSACTIVITYFRAGMENT: {
        if ("layout/savings_activity_fragment_0".equals(tag)) {
          return new SavingsStatementBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSAGREEMENTFRAGMENT: {
        if ("layout/savings_agreement_fragment_0".equals(tag)) {
          return new SavingsAgreementBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_agreement_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSAUTOTRANSFERITEM: {
        if ("layout/savings_auto_transfer_item_0".equals(tag)) {
          return new TransferAmountBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_auto_transfer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSCLOSEFRAGMENT: {
        if ("layout/savings_close_fragment_0".equals(tag)) {
          return new SavingsCloseBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_close_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSFRAGMENT: {
        if ("layout/savings_fragment_0".equals(tag)) {
          return new SavingsFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSFUNDFRAGMENT: {
        if ("layout/savings_fund_fragment_0".equals(tag)) {
          return new SavingsFundBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_fund_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSINFORMATIONFRAGMENT: {
        if ("layout/savings_information_fragment_0".equals(tag)) {
          return new SavingsInfoBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_information_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSPROFILEFRAGMENT: {
        if ("layout/savings_profile_fragment_0".equals(tag)) {
          return new SavingsProfileAddressBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSSTATEMENTFRAGMENT: {
        if ("layout/savings_statement_fragment_0".equals(tag)) {
          return new SavingsStatementBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_statement_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVINGSTRANSACTIONFRAGMENT: {
        if ("layout/savings_transaction_fragment_0".equals(tag)) {
          return new SavingsTransactionsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for savings_transaction_fragment is invalid. Received: " + tag);
      }
      // Number 192 pairs R.layout.scheduled_bills_view with BillPayPaymentBinding, and 193 pairs
      // scheduled_payment_fragment with BillPayDetailsBinding4.
      case  LAYOUT_SCHEDULEDBILLSVIEW: {
        if ("layout/scheduled_bills_view_0".equals(tag)) {
          return new BillPayPaymentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for scheduled_bills_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEDPAYMENTFRAGMENT: {
        if ("layout/scheduled_payment_fragment_0".equals(tag)) {
          return new BillPayDetailsBinding4(view, component);
        }
        throw new IllegalArgumentException("The tag for scheduled_payment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTIONTILEVIEW: {
        if ("layout/selection_tile_view_0".equals(tag)) {
          return new PaymentCardImageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for selection_tile_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSMESSAGELAYOUT: {
        if ("layout/success_message_layout_0".equals(tag)) {
          return new SuccessMessageLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for success_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TERMSFRAGMENT: {
        if ("layout/terms_fragment_0".equals(tag)) {
          return new TermsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for terms_fragment is invalid. Received: " + tag);
      }
      // Number 198 builds AmountInputBinding, one of three AmountInputBinding classes in this
      // mapper; the others serve 124 and 173.
      case  LAYOUT_TRANSFERAMOUNTVIEW: {
        if ("layout/transfer_amount_view_0".equals(tag)) {
          return new AmountInputBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_amount_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERBANKDETAILSFRAGMENT: {
        if ("layout/transfer_bank_details_fragment_0".equals(tag)) {
          return new FragmentTransferBankDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_bank_details_fragment is invalid. Received: " + tag);
      }
      // Number 200 is the final case here. Numbers 201 and above belong to getDataBinder201To216.
      case  LAYOUT_TRANSFERCARDDETAILSFRAGMENT: {
        if ("layout/transfer_card_details_fragment_0".equals(tag)) {
          return new TransferCardDetailsFragmentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_card_details_fragment is invalid. Received: " + tag);
      }
    }
    // Returned for a number this switch does not list. Through getDataBinder only 151 to 200
    // arrive, and each of those returns or throws above.
    return null;
  }

  /**
   * Serves local numbers 201 to 216; getDataBinder chooses it when (localizedLayoutId - 1) / 50 is
   * 4. Group 4 would cover up to 250, but only 16 numbers exist in it, so the switch lists 201 to
   * 216 and returns null for anything else.
   */
  public static ViewDataBinding getDataBinder201To216(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 201 builds TransferCardSelectionBindingImpl for the tag
      // "layout/transfer_card_selection_fragment_0".
      case  LAYOUT_TRANSFERCARDSELECTIONFRAGMENT: {
        if ("layout/transfer_card_selection_fragment_0".equals(tag)) {
          return new TransferCardSelectionBindingImpl(view, component);
        }
        // As in every case, a wrong tag throws IllegalArgumentException whose message names the
        // expected layout and quotes the received tag.
        throw new IllegalArgumentException("The tag for transfer_card_selection_fragment is invalid. Received: " + tag);
      }
      // Number 202 pairs R.layout.transfer_confirmation_fragment with TransferSuccessBinding.
      case  LAYOUT_TRANSFERCONFIRMATIONFRAGMENT: {
        if ("layout/transfer_confirmation_fragment_0".equals(tag)) {
          return new TransferSuccessBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_confirmation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERFRAGMENT: {
        if ("layout/transfer_fragment_0".equals(tag)) {
          return new TransferListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERFUNDFRAGMENT: {
        if ("layout/transfer_fund_fragment_0".equals(tag)) {
          return new TransferFundsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_fund_fragment is invalid. Received: " + tag);
      }
      // Number 205 pairs R.layout.transfer_fund_item with PaymentCardBinding3.
      case  LAYOUT_TRANSFERFUNDITEM: {
        if ("layout/transfer_fund_item_0".equals(tag)) {
          return new PaymentCardBinding3(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_fund_item is invalid. Received: " + tag);
      }
      // Number 206 pairs R.layout.transfer_header_view with NotificationToggleBinding, and 207
      // pairs transfer_item_view with AmountToggleBinding.
      case  LAYOUT_TRANSFERHEADERVIEW: {
        if ("layout/transfer_header_view_0".equals(tag)) {
          return new NotificationToggleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERITEMVIEW: {
        if ("layout/transfer_item_view_0".equals(tag)) {
          return new AmountToggleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERMETHODFRAGMENT: {
        if ("layout/transfer_method_fragment_0".equals(tag)) {
          return new TransferMethodBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_method_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERSAVINGSDETAILSFRAGMENT: {
        if ("layout/transfer_savings_details_fragment_0".equals(tag)) {
          return new TransferSavingsDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_savings_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERSAVINGSFRAGMENT: {
        if ("layout/transfer_savings_fragment_0".equals(tag)) {
          return new TransferSavingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for transfer_savings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEPINFRAGMENT: {
        if ("layout/update_pin_fragment_0".equals(tag)) {
          return new UpdatePinBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for update_pin_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEPWDFRAGMENT: {
        if ("layout/update_pwd_fragment_0".equals(tag)) {
          return new UpdatePasswordBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for update_pwd_fragment is invalid. Received: " + tag);
      }
      // Number 213 pairs R.layout.validate_field_layout with TextFieldBinding.
      case  LAYOUT_VALIDATEFIELDLAYOUT: {
        if ("layout/validate_field_layout_0".equals(tag)) {
          return new TextFieldBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for validate_field_layout is invalid. Received: " + tag);
      }
      // Number 214 builds ViewStatementBindingImpl for view_savings_statement_fragment, and 215
      // builds WebStatementBinding for view_statement_fragment. The two tags differ only by
      // "savings_".
      case  LAYOUT_VIEWSAVINGSSTATEMENTFRAGMENT: {
        if ("layout/view_savings_statement_fragment_0".equals(tag)) {
          return new ViewStatementBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for view_savings_statement_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTATEMENTFRAGMENT: {
        if ("layout/view_statement_fragment_0".equals(tag)) {
          return new WebStatementBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_statement_fragment is invalid. Received: " + tag);
      }
      // Number 216 builds ShimmerItemBinding for wages_shimmer_effect. history_shimmer_effect at
      // 86 uses ShimmerItemBinding2.
      case  LAYOUT_WAGESSHIMMEREFFECT: {
        if ("layout/wages_shimmer_effect_0".equals(tag)) {
          return new ShimmerItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for wages_shimmer_effect is invalid. Received: " + tag);
      }
    }
    // Reached only when the number is not between 201 and 216.
    return null;
  }

  /**
   * Returns the mappers this one depends on: a single new instance of the mapper from
   * androidx.databinding.library.baseAdapters. Each call makes a fresh list and a fresh mapper.
   * The list's capacity of 1 matches the one element added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layoutId is first reduced to a local number,
   * and 0 means the layout is not listed here, so the method returns null. For a listed layout the
   * view's tag must be non-null and equal "layout/<layout name>_0", or an exception is thrown.
   * Numbers 1 to 100 are resolved in the switch below, while 101 to 216 pass through it to the
   * group routing. Example: R.layout.otp_fragment gives 127, misses the switch, computes (127 - 1)
   * / 50 = 2, and getDataBinder101To150 returns an OtpBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, so an unknown layout yields 0
    // rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Rejects 0, the value for an unknown layoutId. The method then goes straight to returning
    // null, and neither the view nor its tag is read.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be listed here, so views from unlisted
      // layouts do not need to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose view has a null tag fails here with RuntimeException rather than
        // IllegalArgumentException, before any case compares strings.
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 100 each return or throw. A number above 100 matches none of them and leaves
      // the switch to reach the group routing below.
      switch(localizedLayoutId) {
        // Number 1: a tag equal to "layout/account_creation_fragment_0" yields
        // AccountCreationFragmentBinding, and any other non-null tag throws.
        case  LAYOUT_ACCOUNTCREATIONFRAGMENT: {
          if ("layout/account_creation_fragment_0".equals(tag)) {
            return new AccountCreationFragmentBinding(view, component);
          }
          // The message names the expected layout and quotes the received tag. A view passed with
          // the wrong layoutId therefore shows both names in the exception text.
          throw new IllegalArgumentException("The tag for account_creation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTYPEFRAGMENT: {
          if ("layout/account_type_fragment_0".equals(tag)) {
            return new AccountTypeFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_type_fragment is invalid. Received: " + tag);
        }
        // Number 3 pairs R.layout.account_type_item with FeeSummaryBindingImpl.
        case  LAYOUT_ACCOUNTTYPEITEM: {
          if ("layout/account_type_item_0".equals(tag)) {
            return new FeeSummaryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for account_type_item is invalid. Received: " + tag);
        }
        // Number 4 pairs R.layout.accounts_fragment with FragmentAccountsBindingImpl.
        case  LAYOUT_ACCOUNTSFRAGMENT: {
          if ("layout/accounts_fragment_0".equals(tag)) {
            return new FragmentAccountsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACHFRAGMENT: {
          if ("layout/ach_fragment_0".equals(tag)) {
            return new AchFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for ach_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVATECARDFRAGMENT: {
          if ("layout/activate_card_fragment_0".equals(tag)) {
            return new ActivateCardFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activate_card_fragment is invalid. Received: " + tag);
        }
        // Number 7 pairs R.layout.activate_rapid_card with CardActivationBinding2, while
        // card_activation_fragment at 43 builds CardActivateBinding.
        case  LAYOUT_ACTIVATERAPIDCARD: {
          if ("layout/activate_rapid_card_0".equals(tag)) {
            return new CardActivationBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activate_rapid_card is invalid. Received: " + tag);
        }
        // Number 8 builds MainActivityBinding for the tag "layout/activity_main_0".
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Number 9 pairs R.layout.add_account_fragment with AddAccountFragmentBinding.
        case  LAYOUT_ADDACCOUNTFRAGMENT: {
          if ("layout/add_account_fragment_0".equals(tag)) {
            return new AddAccountFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for add_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDEBITCARDFRAGMENT: {
          if ("layout/add_debit_card_fragment_0".equals(tag)) {
            return new AddDebitCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for add_debit_card_fragment is invalid. Received: " + tag);
        }
        // Number 11 builds FragmentAddPayeeBindingImpl for the tag "layout/add_payee_fragment_0".
        case  LAYOUT_ADDPAYEEFRAGMENT: {
          if ("layout/add_payee_fragment_0".equals(tag)) {
            return new FragmentAddPayeeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for add_payee_fragment is invalid. Received: " + tag);
        }
        // Number 12 pairs R.layout.add_profile_fragment with ConfirmProfileBinding.
        case  LAYOUT_ADDPROFILEFRAGMENT: {
          if ("layout/add_profile_fragment_0".equals(tag)) {
            return new ConfirmProfileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for add_profile_fragment is invalid. Received: " + tag);
        }
        // The add pay card layout is bound by AddRapidPayCardFragmentBinding.
        case  LAYOUT_ADDRAPIDPAYCARDFRAGMENT: {
          if ("layout/add_rapid_pay_card_fragment_0".equals(tag)) {
            return new AddRapidPayCardFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for add_rapid_pay_card_fragment is invalid. Received: " + tag);
        }
        // Number 14 pairs R.layout.address_fragment with AddressBinding, which is distinct from
        // the AddressFormBinding built at 100.
        case  LAYOUT_ADDRESSFRAGMENT: {
          if ("layout/address_fragment_0".equals(tag)) {
            return new AddressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for address_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTCARDID: {
          if ("layout/alert_card_id_0".equals(tag)) {
            return new CardIdNoteBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_card_id is invalid. Received: " + tag);
        }
        // Number 16 pairs R.layout.alert_device_setup_item with PushAddressBinding.
        case  LAYOUT_ALERTDEVICESETUPITEM: {
          if ("layout/alert_device_setup_item_0".equals(tag)) {
            return new PushAddressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_device_setup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTFRAGMENT: {
          if ("layout/alert_fragment_0".equals(tag)) {
            return new AlertSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_fragment is invalid. Received: " + tag);
        }
        // Number 18 pairs R.layout.alert_header with SingleTextBindingImpl.
        case  LAYOUT_ALERTHEADER: {
          if ("layout/alert_header_0".equals(tag)) {
            return new SingleTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTITEM: {
          if ("layout/alert_item_0".equals(tag)) {
            return new AlertItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTNOTIFICATIONITEM: {
          if ("layout/alert_notification_item_0".equals(tag)) {
            return new SwitchNotificationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTPREFFRAGMENT: {
          if ("layout/alert_pref_fragment_0".equals(tag)) {
            return new AlertPrefBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_pref_fragment is invalid. Received: " + tag);
        }
        // Number 22 builds AlertSettingsBinding2, while alert_fragment at 17 builds
        // AlertSettingsBinding. The tags, not the class names, decide which one is used.
        case  LAYOUT_ALERTWITHTHRESHOLD: {
          if ("layout/alert_with_threshold_0".equals(tag)) {
            return new AlertSettingsBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for alert_with_threshold is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONDOCUMENTITEM: {
          if ("layout/application_document_item_0".equals(tag)) {
            return new ConsentCheckBoxBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for application_document_item is invalid. Received: " + tag);
        }
        // Number 24 pairs R.layout.atm_fragment with SearchLocationBinding.
        case  LAYOUT_ATMFRAGMENT: {
          if ("layout/atm_fragment_0".equals(tag)) {
            return new SearchLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for atm_fragment is invalid. Received: " + tag);
        }
        // Number 25 pairs R.layout.authentication_fragment with EnrollBinding.
        case  LAYOUT_AUTHENTICATIONFRAGMENT: {
          if ("layout/authentication_fragment_0".equals(tag)) {
            return new EnrollBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for authentication_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOTRANSFERHEADER: {
          if ("layout/auto_transfer_header_0".equals(tag)) {
            return new TransferEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for auto_transfer_header is invalid. Received: " + tag);
        }
        // Number 27 pairs R.layout.auto_transfer_item with TransferDetailBinding, and 26 above
        // pairs auto_transfer_header with TransferEditBinding.
        case  LAYOUT_AUTOTRANSFERITEM: {
          if ("layout/auto_transfer_item_0".equals(tag)) {
            return new TransferDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for auto_transfer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOTRANSFERMAINFRAGMENT: {
          if ("layout/auto_transfer_main_fragment_0".equals(tag)) {
            return new AutoTransferMainBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for auto_transfer_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOTRANSFERPRIORITYFRAGMENT: {
          if ("layout/auto_transfer_priority_fragment_0".equals(tag)) {
            return new AutoTransferPriorityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for auto_transfer_priority_fragment is invalid. Received: " + tag);
        }
        // Number 30 pairs R.layout.auto_transfer_priority_item with TransferCardBinding.
        case  LAYOUT_AUTOTRANSFERPRIORITYITEM: {
          if ("layout/auto_transfer_priority_item_0".equals(tag)) {
            return new TransferCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for auto_transfer_priority_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOMATICTRANSFERFRAGMENT: {
          if ("layout/automatic_transfer_fragment_0".equals(tag)) {
            return new AutomaticTransferFragmentBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for automatic_transfer_fragment is invalid. Received: " + tag);
        }
        // Number 32 builds PellaTorFragmentBinding for the tag
        // "layout/balance_sneak_peak_fragment_0".
        case  LAYOUT_BALANCESNEAKPEAKFRAGMENT: {
          if ("layout/balance_sneak_peak_fragment_0".equals(tag)) {
            return new PellaTorFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for balance_sneak_peak_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYDETAILSFRAGMENT: {
          if ("layout/bill_pay_details_fragment_0".equals(tag)) {
            return new BillPayDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bill_pay_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYFRAGMENT: {
          if ("layout/bill_pay_fragment_0".equals(tag)) {
            return new BillPayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bill_pay_fragment is invalid. Received: " + tag);
        }
        // Number 35 builds BillPayOnBoardingBindingImpl. The tag spells "on_boarding" with an
        // underscore, so "onboarding" would not match.
        case  LAYOUT_BILLPAYONBOARDINGFRAGMENT: {
          if ("layout/bill_pay_on_boarding_fragment_0".equals(tag)) {
            return new BillPayOnBoardingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bill_pay_on_boarding_fragment is invalid. Received: " + tag);
        }
        // Number 36 builds BillPayDetailsBinding3, and number 38 builds BillPayPaymentBinding3.
        // bill_pay_details_fragment at 33 uses BillPayDetailsBindingImpl, a separate class.
        case  LAYOUT_BILLPAYPAYMENTFRAGMENT: {
          if ("layout/bill_pay_payment_fragment_0".equals(tag)) {
            return new BillPayDetailsBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for bill_pay_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYSEARCHFRAGMENT: {
          if ("layout/bill_pay_search_fragment_0".equals(tag)) {
            return new BillPaySearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bill_pay_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYPAYMENTITEM: {
          if ("layout/billpay_payment_item_0".equals(tag)) {
            return new BillPayPaymentBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for billpay_payment_item is invalid. Received: " + tag);
        }
        // Number 39 pairs R.layout.billpay_search_view with PayeeBindingImpl.
        case  LAYOUT_BILLPAYSEARCHVIEW: {
          if ("layout/billpay_search_view_0".equals(tag)) {
            return new PayeeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for billpay_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICLOGINFRAGMENT: {
          if ("layout/biometric_login_fragment_0".equals(tag)) {
            return new BiometricLoginBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for biometric_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICTERMSFRAGMENT: {
          if ("layout/biometric_terms_fragment_0".equals(tag)) {
            return new BiometricTermsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for biometric_terms_fragment is invalid. Received: " + tag);
        }
        // Number 42 builds LorsaLioBindingImpl for the tag "layout/budgeting_tool_fragment_0".
        case  LAYOUT_BUDGETINGTOOLFRAGMENT: {
          if ("layout/budgeting_tool_fragment_0".equals(tag)) {
            return new LorsaLioBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for budgeting_tool_fragment is invalid. Received: " + tag);
        }
        // Number 43 builds CardActivateBinding for card_activation_fragment, which is not the
        // layout at 6, activate_card_fragment.
        case  LAYOUT_CARDACTIVATIONFRAGMENT: {
          if ("layout/card_activation_fragment_0".equals(tag)) {
            return new CardActivateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_activation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDACTIVITYFRAGMENT: {
          if ("layout/card_activity_fragment_0".equals(tag)) {
            return new CardActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for card_activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDHOLDERFAQFRAGMENT: {
          if ("layout/card_holder_faq_fragment_0".equals(tag)) {
            return new CardHolderFaqFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_holder_faq_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDORDERSUMMARYFRAGMENT: {
          if ("layout/card_order_summary_fragment_0".equals(tag)) {
            return new CardOrderSummaryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_order_summary_fragment is invalid. Received: " + tag);
        }
        // Number 47 pairs R.layout.card_search_view with TransactionSearchBindingImpl, and 48
        // pairs card_selection_item with RecipientAccountBinding4.
        case  LAYOUT_CARDSEARCHVIEW: {
          if ("layout/card_search_view_0".equals(tag)) {
            return new TransactionSearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for card_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSELECTIONITEM: {
          if ("layout/card_selection_item_0".equals(tag)) {
            return new RecipientAccountBinding4(view, component);
          }
          throw new IllegalArgumentException("The tag for card_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTOSAVINGSFRAGMENT: {
          if ("layout/card_to_savings_fragment_0".equals(tag)) {
            return new CardToSavingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_to_savings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRANSACTIONDETAILFRAGMENT: {
          if ("layout/card_transaction_detail_fragment_0".equals(tag)) {
            return new CardTransactionDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_transaction_detail_fragment is invalid. Received: " + tag);
        }
        // Number 51 builds CardValidationBindingImpl and is the first case of the second block of
        // 50, still inside this switch.
        case  LAYOUT_CARDVALIDATIONFRAGMENT: {
          if ("layout/card_validation_fragment_0".equals(tag)) {
            return new CardValidationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for card_validation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHBACKFRAGMENT: {
          if ("layout/cash_back_fragment_0".equals(tag)) {
            return new CashBackOffersBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cash_back_fragment is invalid. Received: " + tag);
        }
        // Number 53 builds SyroLioFragmentBinding for the tag "layout/cash_pickup_fragment_0".
        case  LAYOUT_CASHPICKUPFRAGMENT: {
          if ("layout/cash_pickup_fragment_0".equals(tag)) {
            return new SyroLioFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cash_pickup_fragment is invalid. Received: " + tag);
        }
        // Numbers 54 to 57 cover the claim_codes layouts. In that order they build
        // SelleLiaDetailsBindingImpl, TextPairInputBinding, SelleLiaBinding and
        // CashSelleLiaBindingImpl.
        case  LAYOUT_CLAIMCODESDETAILSFRAGMENT: {
          if ("layout/claim_codes_details_fragment_0".equals(tag)) {
            return new SelleLiaDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for claim_codes_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLAIMCODESDETAILSITEM: {
          if ("layout/claim_codes_details_item_0".equals(tag)) {
            return new TextPairInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for claim_codes_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLAIMCODESFRAGMENT: {
          if ("layout/claim_codes_fragment_0".equals(tag)) {
            return new SelleLiaBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for claim_codes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLAIMCODESITEMS: {
          if ("layout/claim_codes_items_0".equals(tag)) {
            return new CashSelleLiaBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for claim_codes_items is invalid. Received: " + tag);
        }
        // Number 58 pairs R.layout.coming_soon_fragment with ComingSoonFragmentBinding.
        case  LAYOUT_COMINGSOONFRAGMENT: {
          if ("layout/coming_soon_fragment_0".equals(tag)) {
            return new ComingSoonFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for coming_soon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYLAYOUT: {
          if ("layout/company_layout_0".equals(tag)) {
            return new EditCompanyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for company_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFRAGMENT: {
          if ("layout/contact_fragment_0".equals(tag)) {
            return new ContactFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for contact_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCARDCONFIRMATIONFRAGMENT: {
          if ("layout/custom_card_confirmation_fragment_0".equals(tag)) {
            return new CustomCardConfirmationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_card_confirmation_fragment is invalid. Received: " + tag);
        }
        // Number 62 builds CustomCardLandingBindingImpl. Neighbouring custom_card layouts at 61
        // and 63 each have their own binding class.
        case  LAYOUT_CUSTOMCARDLANDINGFRAGMENT: {
          if ("layout/custom_card_landing_fragment_0".equals(tag)) {
            return new CustomCardLandingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_card_landing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCARDMAINFRAGMENT: {
          if ("layout/custom_card_main_fragment_0".equals(tag)) {
            return new CustomCardMainFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_card_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTITLEVIEW: {
          if ("layout/custom_title_view_0".equals(tag)) {
            return new SettingsHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_title_view is invalid. Received: " + tag);
        }
        // Number 65 pairs R.layout.delete_auto_transfer_dialog with CvvDialogBinding.
        case  LAYOUT_DELETEAUTOTRANSFERDIALOG: {
          if ("layout/delete_auto_transfer_dialog_0".equals(tag)) {
            return new CvvDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for delete_auto_transfer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRECTDEPOSITACCITEM: {
          if ("layout/direct_deposit_acc_item_0".equals(tag)) {
            return new TextPairBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for direct_deposit_acc_item is invalid. Received: " + tag);
        }
        // Number 67 builds DirectDepositBinding, while direct_deposit_acc_item at 66 builds
        // TextPairBinding.
        case  LAYOUT_DIRECTDEPOSITFRAGMENT: {
          if ("layout/direct_deposit_fragment_0".equals(tag)) {
            return new DirectDepositBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for direct_deposit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISBURSEMENTFRAGMENT: {
          if ("layout/disbursement_fragment_0".equals(tag)) {
            return new DisbursementFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for disbursement_fragment is invalid. Received: " + tag);
        }
        // Number 69 pairs R.layout.disbursement_layout_items with CardNameBinding.
        case  LAYOUT_DISBURSEMENTLAYOUTITEMS: {
          if ("layout/disbursement_layout_items_0".equals(tag)) {
            return new CardNameBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for disbursement_layout_items is invalid. Received: " + tag);
        }
        case  LAYOUT_DISBURSEMENTTRANSACTIONSITEM: {
          if ("layout/disbursement_transactions_item_0".equals(tag)) {
            return new TransactionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for disbursement_transactions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILEFRAGMENT: {
          if ("layout/edit_profile_fragment_0".equals(tag)) {
            return new EditProfileFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
        }
        // Number 72 pairs R.layout.employer_search_fragment with EmployerSearchBinding.
        case  LAYOUT_EMPLOYERSEARCHFRAGMENT: {
          if ("layout/employer_search_fragment_0".equals(tag)) {
            return new EmployerSearchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for employer_search_fragment is invalid. Received: " + tag);
        }
        // Number 73 builds EnvironmentSelectorBindingImpl for the tag
        // "layout/environment_fragment_0".
        case  LAYOUT_ENVIRONMENTFRAGMENT: {
          if ("layout/environment_fragment_0".equals(tag)) {
            return new EnvironmentSelectorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for environment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLEFAQFRAGMENT: {
          if ("layout/expandable_faq_fragment_0".equals(tag)) {
            return new ExpandableFaqBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for expandable_faq_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPEDITEDELIVERYITEM: {
          if ("layout/expedite_delivery_item_0".equals(tag)) {
            return new RadioItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for expedite_delivery_item is invalid. Received: " + tag);
        }
        // Number 76 pairs R.layout.expired_rewards_fragment with ExpiredRewardsBinding.
        case  LAYOUT_EXPIREDREWARDSFRAGMENT: {
          if ("layout/expired_rewards_fragment_0".equals(tag)) {
            return new ExpiredRewardsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for expired_rewards_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQFRAGMENT: {
          if ("layout/faq_fragment_0".equals(tag)) {
            return new FaqBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for faq_fragment is invalid. Received: " + tag);
        }
        // Number 78 pairs R.layout.fee_dialog with TransferFeesBinding.
        case  LAYOUT_FEEDIALOG: {
          if ("layout/fee_dialog_0".equals(tag)) {
            return new TransferFeesBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fee_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDFRAGMENT: {
          if ("layout/forgot_password_fragment_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for forgot_password_fragment is invalid. Received: " + tag);
        }
        // Number 80 pairs R.layout.fragment_two_factor_auth_dialog with VerifyCodeBinding.
        case  LAYOUT_FRAGMENTTWOFACTORAUTHDIALOG: {
          if ("layout/fragment_two_factor_auth_dialog_0".equals(tag)) {
            return new VerifyCodeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_two_factor_auth_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALCARDACTIVATION: {
          if ("layout/fragment_virtual_card_activation_0".equals(tag)) {
            return new VirtualCardActivationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_card_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALCARDORGDISCLOSURE: {
          if ("layout/fragment_virtual_card_org_disclosure_0".equals(tag)) {
            return new VirtualCardOrgBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_card_org_disclosure is invalid. Received: " + tag);
        }
        // Number 83 builds VirtualCardSuccessBindingImpl. The three virtual card layouts, 81 to
        // 83, each map to a different class.
        case  LAYOUT_FRAGMENTVIRTUALCARDSUCCESS: {
          if ("layout/fragment_virtual_card_success_0".equals(tag)) {
            return new VirtualCardSuccessBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_card_success is invalid. Received: " + tag);
        }
        // Number 84 builds FragmentZalraVioConsentDialogBinding for the tag
        // "layout/fragment_web_bundle_consent_dialog_0".
        case  LAYOUT_FRAGMENTWEBBUNDLECONSENTDIALOG: {
          if ("layout/fragment_web_bundle_consent_dialog_0".equals(tag)) {
            return new FragmentZalraVioConsentDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_web_bundle_consent_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYFRAGMENT: {
          if ("layout/history_fragment_0".equals(tag)) {
            return new HistoryListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYSHIMMEREFFECT: {
          if ("layout/history_shimmer_effect_0".equals(tag)) {
            return new ShimmerItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for history_shimmer_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        // Number 88 pairs R.layout.img_status_view with CustomCardStatusBinding.
        case  LAYOUT_IMGSTATUSVIEW: {
          if ("layout/img_status_view_0".equals(tag)) {
            return new CustomCardStatusBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for img_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INGOFRAGMENT: {
          if ("layout/ingo_fragment_0".equals(tag)) {
            return new IngoFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ingo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTPAYFRAGMENT: {
          if ("layout/instant_pay_fragment_0".equals(tag)) {
            return new InstantPayFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for instant_pay_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ISOLVEDCARDLAYOUT: {
          if ("layout/isolved_card_layout_0".equals(tag)) {
            return new SavingsBalanceBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for isolved_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KIOSKPROFILEFRAGMENT: {
          if ("layout/kiosk_profile_fragment_0".equals(tag)) {
            return new KioskProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for kiosk_profile_fragment is invalid. Received: " + tag);
        }
        // Number 93 pairs R.layout.language_fragment with LanguageBindingImpl.
        case  LAYOUT_LANGUAGEFRAGMENT: {
          if ("layout/language_fragment_0".equals(tag)) {
            return new LanguageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for language_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKPROFILEFRAGMENT: {
          if ("layout/link_profile_fragment_0".equals(tag)) {
            return new LinkProfileFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for link_profile_fragment is invalid. Received: " + tag);
        }
        // Number 95 pairs R.layout.list_items with CardDetailBinding, and 96 pairs list_section
        // with NoteBinding.
        case  LAYOUT_LISTITEMS: {
          if ("layout/list_items_0".equals(tag)) {
            return new CardDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSECTION: {
          if ("layout/list_section_0".equals(tag)) {
            return new NoteBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_section is invalid. Received: " + tag);
        }
        // Number 97 builds LocatorFragmentBinding, while locator_main_fragment at 99 builds
        // LocatorsBinding.
        case  LAYOUT_LOCATORFRAGMENT: {
          if ("layout/locator_fragment_0".equals(tag)) {
            return new LocatorFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for locator_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATORINFOWINDOW: {
          if ("layout/locator_info_window_0".equals(tag)) {
            return new NameItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for locator_info_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATORMAINFRAGMENT: {
          if ("layout/locator_main_fragment_0".equals(tag)) {
            return new LocatorsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for locator_main_fragment is invalid. Received: " + tag);
        }
        // Number 100 is the last case in this switch. It builds AddressFormBinding for the tag
        // "layout/locator_search_dialog_0".
        case  LAYOUT_LOCATORSEARCHDIALOG: {
          if ("layout/locator_search_dialog_0".equals(tag)) {
            return new AddressFormBinding(view, component);
          }
          // A wrong tag on layout 100 throws here. It never reaches the group routing, which only
          // handles numbers the switch did not list.
          throw new IllegalArgumentException("The tag for locator_search_dialog is invalid. Received: " + tag);
        }
      }
      // layouts above 100 are resolved by helpers in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Group 2 covers 101 to 150. The helper's result is returned as is, and an exception it
      // throws for a wrong tag propagates from here.
      if (group == 2) {
        return getDataBinder101To150(component, view, localizedLayoutId, tag);
      }
      // Group 3 covers 151 to 200. For example, 190 for savings_statement_fragment gives (190 - 1)
      // / 50 = 3.
      if (group == 3) {
        return getDataBinder151To200(component, view, localizedLayoutId, tag);
      }
      // Group 4 covers 201 to 250, of which only 201 to 216 exist. Groups 0 and 1 are not tested,
      // because their numbers never leave the switch above.
      if (group == 4) {
        return getDataBinder201To216(component, view, localizedLayoutId, tag);
      }
    }
    // Returned when layoutId is unknown, that is, when its local number is 0. It would also be
    // reached by a listed number in an untested group, but no current number falls in one.
    return null;
  }

  /**
   * Variant for a layout whose content spans several root views. Only views[0] is inspected, and
   * for a listed layout its tag must be non-null. No case here builds a multi-view binding, so
   * every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout is looked up, which guarantees that
    // views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view getDataBinder: 0 for a layoutId never put into
    // INTERNAL_LAYOUT_ID_LOOKUP.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A listed layout whose first view has no tag throws RuntimeException, as in the single-view
      // variant. The tags of the other views are not checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: takes a tag string and returns the layoutId it
   * belongs to, or 0. For "layout/otp_fragment_0" it returns R.layout.otp_fragment.
   * INTERNAL_LAYOUT_ID_LOOKUP turns that into 127, whose case accepts exactly the same tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTagMap, so a null lookup never triggers that
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap runs its static initializer, so the map is built on first
    // use, possibly during this very call, rather than together with the outer class.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // A tag with no entry gives null, which is mapped to 0 rather than unboxed; unboxing null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an integer id into its name through BrIdStrings. Every id from 0 to 301 has a name. Any
   * other id returns null, because SparseArray.get yields null for an absent key and no fallback
   * is applied.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // As with LayoutTagMap, the first access to BrIdStrings builds the table.
    String tmpVal = BrIdStrings.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-layoutId table used by getLayoutId. As a separate nested class it is
   * initialized on its own first use, not as part of DataBinderMapperImpl's initialization.
   */
  public static final class LayoutTagMap {
    /**
     * Keys are the same tag strings the switch cases compare against, and values are the R.layout
     * constants. The map holds one key per LAYOUT_ constant, 216 in all.
     */
    public static final HashMap<String, Integer> layoutTags ;

    static {
      // The map is filled through a local variable and assigned to the final field only after the
      // last put. Once the class is initialized, the field therefore holds the complete map.
      final HashMap<String, Integer> tmpMap = new HashMap<String, Integer>(216);
      // Each key must equal, character for character, the literal in the matching getDataBinder
      // case. If a key were spelled differently, getLayoutId would return a layoutId for a string
      // that the corresponding case then rejects.
      tmpMap.put("layout/account_creation_fragment_0", R.layout.account_creation_fragment);
      tmpMap.put("layout/account_type_fragment_0", R.layout.account_type_fragment);
      tmpMap.put("layout/account_type_item_0", R.layout.account_type_item);
      tmpMap.put("layout/accounts_fragment_0", R.layout.accounts_fragment);
      // Round-trip example: "layout/ach_fragment_0" gives R.layout.ach_fragment here,
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 5, and case 5 accepts the same string.
      tmpMap.put("layout/ach_fragment_0", R.layout.ach_fragment);
      tmpMap.put("layout/activate_card_fragment_0", R.layout.activate_card_fragment);
      tmpMap.put("layout/activate_rapid_card_0", R.layout.activate_rapid_card);
      tmpMap.put("layout/activity_main_0", R.layout.activity_main);
      tmpMap.put("layout/add_account_fragment_0", R.layout.add_account_fragment);
      tmpMap.put("layout/add_debit_card_fragment_0", R.layout.add_debit_card_fragment);
      tmpMap.put("layout/add_payee_fragment_0", R.layout.add_payee_fragment);
      tmpMap.put("layout/add_profile_fragment_0", R.layout.add_profile_fragment);
      tmpMap.put("layout/add_rapid_pay_card_fragment_0", R.layout.add_rapid_pay_card_fragment);
      tmpMap.put("layout/address_fragment_0", R.layout.address_fragment);
      tmpMap.put("layout/alert_card_id_0", R.layout.alert_card_id);
      tmpMap.put("layout/alert_device_setup_item_0", R.layout.alert_device_setup_item);
      tmpMap.put("layout/alert_fragment_0", R.layout.alert_fragment);
      tmpMap.put("layout/alert_header_0", R.layout.alert_header);
      tmpMap.put("layout/alert_item_0", R.layout.alert_item);
      tmpMap.put("layout/alert_notification_item_0", R.layout.alert_notification_item);
      tmpMap.put("layout/alert_pref_fragment_0", R.layout.alert_pref_fragment);
      tmpMap.put("layout/alert_with_threshold_0", R.layout.alert_with_threshold);
      tmpMap.put("layout/application_document_item_0", R.layout.application_document_item);
      tmpMap.put("layout/atm_fragment_0", R.layout.atm_fragment);
      tmpMap.put("layout/authentication_fragment_0", R.layout.authentication_fragment);
      tmpMap.put("layout/auto_transfer_header_0", R.layout.auto_transfer_header);
      tmpMap.put("layout/auto_transfer_item_0", R.layout.auto_transfer_item);
      tmpMap.put("layout/auto_transfer_main_fragment_0", R.layout.auto_transfer_main_fragment);
      tmpMap.put("layout/auto_transfer_priority_fragment_0", R.layout.auto_transfer_priority_fragment);
      tmpMap.put("layout/auto_transfer_priority_item_0", R.layout.auto_transfer_priority_item);
      tmpMap.put("layout/automatic_transfer_fragment_0", R.layout.automatic_transfer_fragment);
      // This key names balance_sneak_peak_fragment. The binding case 32 builds for it is
      // PellaTorFragmentBinding, a class this map never mentions.
      tmpMap.put("layout/balance_sneak_peak_fragment_0", R.layout.balance_sneak_peak_fragment);
      tmpMap.put("layout/bill_pay_details_fragment_0", R.layout.bill_pay_details_fragment);
      tmpMap.put("layout/bill_pay_fragment_0", R.layout.bill_pay_fragment);
      tmpMap.put("layout/bill_pay_on_boarding_fragment_0", R.layout.bill_pay_on_boarding_fragment);
      tmpMap.put("layout/bill_pay_payment_fragment_0", R.layout.bill_pay_payment_fragment);
      tmpMap.put("layout/bill_pay_search_fragment_0", R.layout.bill_pay_search_fragment);
      tmpMap.put("layout/billpay_payment_item_0", R.layout.billpay_payment_item);
      tmpMap.put("layout/billpay_search_view_0", R.layout.billpay_search_view);
      tmpMap.put("layout/biometric_login_fragment_0", R.layout.biometric_login_fragment);
      tmpMap.put("layout/biometric_terms_fragment_0", R.layout.biometric_terms_fragment);
      tmpMap.put("layout/budgeting_tool_fragment_0", R.layout.budgeting_tool_fragment);
      tmpMap.put("layout/card_activation_fragment_0", R.layout.card_activation_fragment);
      tmpMap.put("layout/card_activity_fragment_0", R.layout.card_activity_fragment);
      tmpMap.put("layout/card_holder_faq_fragment_0", R.layout.card_holder_faq_fragment);
      tmpMap.put("layout/card_order_summary_fragment_0", R.layout.card_order_summary_fragment);
      tmpMap.put("layout/card_search_view_0", R.layout.card_search_view);
      tmpMap.put("layout/card_selection_item_0", R.layout.card_selection_item);
      tmpMap.put("layout/card_to_savings_fragment_0", R.layout.card_to_savings_fragment);
      tmpMap.put("layout/card_transaction_detail_fragment_0", R.layout.card_transaction_detail_fragment);
      tmpMap.put("layout/card_validation_fragment_0", R.layout.card_validation_fragment);
      tmpMap.put("layout/cash_back_fragment_0", R.layout.cash_back_fragment);
      tmpMap.put("layout/cash_pickup_fragment_0", R.layout.cash_pickup_fragment);
      tmpMap.put("layout/claim_codes_details_fragment_0", R.layout.claim_codes_details_fragment);
      tmpMap.put("layout/claim_codes_details_item_0", R.layout.claim_codes_details_item);
      tmpMap.put("layout/claim_codes_fragment_0", R.layout.claim_codes_fragment);
      tmpMap.put("layout/claim_codes_items_0", R.layout.claim_codes_items);
      tmpMap.put("layout/coming_soon_fragment_0", R.layout.coming_soon_fragment);
      tmpMap.put("layout/company_layout_0", R.layout.company_layout);
      tmpMap.put("layout/contact_fragment_0", R.layout.contact_fragment);
      tmpMap.put("layout/custom_card_confirmation_fragment_0", R.layout.custom_card_confirmation_fragment);
      tmpMap.put("layout/custom_card_landing_fragment_0", R.layout.custom_card_landing_fragment);
      tmpMap.put("layout/custom_card_main_fragment_0", R.layout.custom_card_main_fragment);
      tmpMap.put("layout/custom_title_view_0", R.layout.custom_title_view);
      tmpMap.put("layout/delete_auto_transfer_dialog_0", R.layout.delete_auto_transfer_dialog);
      tmpMap.put("layout/direct_deposit_acc_item_0", R.layout.direct_deposit_acc_item);
      tmpMap.put("layout/direct_deposit_fragment_0", R.layout.direct_deposit_fragment);
      tmpMap.put("layout/disbursement_fragment_0", R.layout.disbursement_fragment);
      tmpMap.put("layout/disbursement_layout_items_0", R.layout.disbursement_layout_items);
      tmpMap.put("layout/disbursement_transactions_item_0", R.layout.disbursement_transactions_item);
      tmpMap.put("layout/edit_profile_fragment_0", R.layout.edit_profile_fragment);
      tmpMap.put("layout/employer_search_fragment_0", R.layout.employer_search_fragment);
      tmpMap.put("layout/environment_fragment_0", R.layout.environment_fragment);
      tmpMap.put("layout/expandable_faq_fragment_0", R.layout.expandable_faq_fragment);
      tmpMap.put("layout/expedite_delivery_item_0", R.layout.expedite_delivery_item);
      tmpMap.put("layout/expired_rewards_fragment_0", R.layout.expired_rewards_fragment);
      tmpMap.put("layout/faq_fragment_0", R.layout.faq_fragment);
      tmpMap.put("layout/fee_dialog_0", R.layout.fee_dialog);
      tmpMap.put("layout/forgot_password_fragment_0", R.layout.forgot_password_fragment);
      tmpMap.put("layout/fragment_two_factor_auth_dialog_0", R.layout.fragment_two_factor_auth_dialog);
      tmpMap.put("layout/fragment_virtual_card_activation_0", R.layout.fragment_virtual_card_activation);
      tmpMap.put("layout/fragment_virtual_card_org_disclosure_0", R.layout.fragment_virtual_card_org_disclosure);
      tmpMap.put("layout/fragment_virtual_card_success_0", R.layout.fragment_virtual_card_success);
      tmpMap.put("layout/fragment_web_bundle_consent_dialog_0", R.layout.fragment_web_bundle_consent_dialog);
      tmpMap.put("layout/history_fragment_0", R.layout.history_fragment);
      tmpMap.put("layout/history_shimmer_effect_0", R.layout.history_shimmer_effect);
      tmpMap.put("layout/home_fragment_0", R.layout.home_fragment);
      tmpMap.put("layout/img_status_view_0", R.layout.img_status_view);
      tmpMap.put("layout/ingo_fragment_0", R.layout.ingo_fragment);
      tmpMap.put("layout/instant_pay_fragment_0", R.layout.instant_pay_fragment);
      tmpMap.put("layout/isolved_card_layout_0", R.layout.isolved_card_layout);
      tmpMap.put("layout/kiosk_profile_fragment_0", R.layout.kiosk_profile_fragment);
      tmpMap.put("layout/language_fragment_0", R.layout.language_fragment);
      tmpMap.put("layout/link_profile_fragment_0", R.layout.link_profile_fragment);
      tmpMap.put("layout/list_items_0", R.layout.list_items);
      tmpMap.put("layout/list_section_0", R.layout.list_section);
      tmpMap.put("layout/locator_fragment_0", R.layout.locator_fragment);
      tmpMap.put("layout/locator_info_window_0", R.layout.locator_info_window);
      tmpMap.put("layout/locator_main_fragment_0", R.layout.locator_main_fragment);
      // Last key for a layout served by getDataBinder's own switch, number 100.
      tmpMap.put("layout/locator_search_dialog_0", R.layout.locator_search_dialog);
      // The keys from here lead to layouts numbered 101 and above. getLayoutId ignores the
      // grouping and only returns the layoutId.
      tmpMap.put("layout/login_esign_popup_0", R.layout.login_esign_popup);
      tmpMap.put("layout/login_fragment_0", R.layout.login_fragment);
      tmpMap.put("layout/manage_accounts_fragment_0", R.layout.manage_accounts_fragment);
      tmpMap.put("layout/manage_payee_fragment_0", R.layout.manage_payee_fragment);
      tmpMap.put("layout/manage_payee_item_0", R.layout.manage_payee_item);
      tmpMap.put("layout/mobile_wallet_fragment_0", R.layout.mobile_wallet_fragment);
      tmpMap.put("layout/monthly_statement_fragment_0", R.layout.monthly_statement_fragment);
      // Lookups are exact. A tag such as "layout/nav_drawer_view_1" finds no key, and getLayoutId
      // returns 0 for it.
      tmpMap.put("layout/nav_drawer_view_0", R.layout.nav_drawer_view);
      tmpMap.put("layout/nav_header_item_0", R.layout.nav_header_item);
      tmpMap.put("layout/no_cb_offers_view_0", R.layout.no_cb_offers_view);
      tmpMap.put("layout/notification_header_0", R.layout.notification_header);
      tmpMap.put("layout/notification_preference_fragment_0", R.layout.notification_preference_fragment);
      tmpMap.put("layout/notification_types_0", R.layout.notification_types);
      tmpMap.put("layout/offer_detail_view_0", R.layout.offer_detail_view);
      tmpMap.put("layout/on_demand_confirmation_fragment_0", R.layout.on_demand_confirmation_fragment);
      tmpMap.put("layout/on_demand_detail_fragment_0", R.layout.on_demand_detail_fragment);
      tmpMap.put("layout/on_demand_detail_view_0", R.layout.on_demand_detail_view);
      tmpMap.put("layout/on_demand_fragment_0", R.layout.on_demand_fragment);
      tmpMap.put("layout/on_demand_main_fragment_0", R.layout.on_demand_main_fragment);
      tmpMap.put("layout/on_demand_pay_detail_view_0", R.layout.on_demand_pay_detail_view);
      tmpMap.put("layout/on_demand_refund_fragment_0", R.layout.on_demand_refund_fragment);
      tmpMap.put("layout/on_demand_summary_fragment_0", R.layout.on_demand_summary_fragment);
      tmpMap.put("layout/onboarding_fragment_0", R.layout.onboarding_fragment);
      tmpMap.put("layout/ondemand_notification_item_0", R.layout.ondemand_notification_item);
      tmpMap.put("layout/order_custom_card_fragment_0", R.layout.order_custom_card_fragment);
      tmpMap.put("layout/otp_box_view_0", R.layout.otp_box_view);
      tmpMap.put("layout/otp_fragment_0", R.layout.otp_fragment);
      tmpMap.put("layout/password_rules_0", R.layout.password_rules);
      tmpMap.put("layout/pay_card_fragment_0", R.layout.pay_card_fragment);
      tmpMap.put("layout/pay_card_main_fragment_0", R.layout.pay_card_main_fragment);
      tmpMap.put("layout/pay_card_profile_fragment_0", R.layout.pay_card_profile_fragment);
      tmpMap.put("layout/paycard_service_types_0", R.layout.paycard_service_types);
      tmpMap.put("layout/paycard_transaction_item_0", R.layout.paycard_transaction_item);
      tmpMap.put("layout/payment_details_fragment_0", R.layout.payment_details_fragment);
      tmpMap.put("layout/payment_preference_fragment_0", R.layout.payment_preference_fragment);
      tmpMap.put("layout/payment_receipt_fragment_0", R.layout.payment_receipt_fragment);
      tmpMap.put("layout/payment_receipt_item_0", R.layout.payment_receipt_item);
      tmpMap.put("layout/payment_search_view_0", R.layout.payment_search_view);
      tmpMap.put("layout/preferred_payment_type_0", R.layout.preferred_payment_type);
      tmpMap.put("layout/profile_fragment_0", R.layout.profile_fragment);
      tmpMap.put("layout/rapid_card_balance_0", R.layout.rapid_card_balance);
      tmpMap.put("layout/rapid_card_design_0", R.layout.rapid_card_design);
      tmpMap.put("layout/rapid_card_detail_view_0", R.layout.rapid_card_detail_view);
      tmpMap.put("layout/rapid_card_selection_fragment_0", R.layout.rapid_card_selection_fragment);
      tmpMap.put("layout/recent_transactions_details_fragment_0", R.layout.recent_transactions_details_fragment);
      tmpMap.put("layout/recent_transactions_details_item_0", R.layout.recent_transactions_details_item);
      tmpMap.put("layout/recent_transactions_fragment_0", R.layout.recent_transactions_fragment);
      tmpMap.put("layout/recent_transactions_header_0", R.layout.recent_transactions_header);
      tmpMap.put("layout/recent_transactions_item_0", R.layout.recent_transactions_item);
      // The keys for 150 and 151 sit next to each other here. The boundary between helpers exists
      // only in the local numbers, not in this map.
      tmpMap.put("layout/recipient_account_info_0", R.layout.recipient_account_info);
      tmpMap.put("layout/recurring_payment_fragment_0", R.layout.recurring_payment_fragment);
      tmpMap.put("layout/recycler_view_accounts_0", R.layout.recycler_view_accounts);
      tmpMap.put("layout/recycler_view_payment_pref_0", R.layout.recycler_view_payment_pref);
      tmpMap.put("layout/recycler_view_payment_type_0", R.layout.recycler_view_payment_type);
      tmpMap.put("layout/recycler_view_settings_0", R.layout.recycler_view_settings);
      tmpMap.put("layout/recycler_view_settings_header_0", R.layout.recycler_view_settings_header);
      tmpMap.put("layout/redeemed_rewards_fragment_0", R.layout.redeemed_rewards_fragment);
      tmpMap.put("layout/redeemed_rewards_item_0", R.layout.redeemed_rewards_item);
      tmpMap.put("layout/redeemed_rewards_item_data_0", R.layout.redeemed_rewards_item_data);
      tmpMap.put("layout/register_device_alert_view_0", R.layout.register_device_alert_view);
      tmpMap.put("layout/register_device_fragment_0", R.layout.register_device_fragment);
      tmpMap.put("layout/register_paycard_fragment_0", R.layout.register_paycard_fragment);
      tmpMap.put("layout/reload_center_fragment_0", R.layout.reload_center_fragment);
      tmpMap.put("layout/replace_card_fragment_0", R.layout.replace_card_fragment);
      tmpMap.put("layout/request_rapid_card_0", R.layout.request_rapid_card);
      tmpMap.put("layout/reset_account_pwd_fragment_0", R.layout.reset_account_pwd_fragment);
      tmpMap.put("layout/reset_pwd_fragment_0", R.layout.reset_pwd_fragment);
      tmpMap.put("layout/reward_offer_view_0", R.layout.reward_offer_view);
      tmpMap.put("layout/rewards_fragment_0", R.layout.rewards_fragment);
      tmpMap.put("layout/rewards_main_fragment_0", R.layout.rewards_main_fragment);
      tmpMap.put("layout/rewards_opt_in_out_view_0", R.layout.rewards_opt_in_out_view);
      tmpMap.put("layout/rp_card_view_0", R.layout.rp_card_view);
      tmpMap.put("layout/rp_input_dialog_0", R.layout.rp_input_dialog);
      tmpMap.put("layout/rp_selection_view_0", R.layout.rp_selection_view);
      tmpMap.put("layout/rp_update_popup_0", R.layout.rp_update_popup);
      tmpMap.put("layout/rv_locators_0", R.layout.rv_locators);
      tmpMap.put("layout/rv_transfer_funds_0", R.layout.rv_transfer_funds);
      tmpMap.put("layout/rv_transfer_list_0", R.layout.rv_transfer_list);
      tmpMap.put("layout/rv_transfer_type_0", R.layout.rv_transfer_type);
      tmpMap.put("layout/saved_cards_selection_fragment_0", R.layout.saved_cards_selection_fragment);
      tmpMap.put("layout/saved_cards_view_0", R.layout.saved_cards_view);
      tmpMap.put("layout/savings_activity_fragment_0", R.layout.savings_activity_fragment);
      tmpMap.put("layout/savings_agreement_fragment_0", R.layout.savings_agreement_fragment);
      tmpMap.put("layout/savings_auto_transfer_item_0", R.layout.savings_auto_transfer_item);
      tmpMap.put("layout/savings_close_fragment_0", R.layout.savings_close_fragment);
      tmpMap.put("layout/savings_fragment_0", R.layout.savings_fragment);
      tmpMap.put("layout/savings_fund_fragment_0", R.layout.savings_fund_fragment);
      tmpMap.put("layout/savings_information_fragment_0", R.layout.savings_information_fragment);
      tmpMap.put("layout/savings_profile_fragment_0", R.layout.savings_profile_fragment);
      tmpMap.put("layout/savings_statement_fragment_0", R.layout.savings_statement_fragment);
      tmpMap.put("layout/savings_transaction_fragment_0", R.layout.savings_transaction_fragment);
      tmpMap.put("layout/scheduled_bills_view_0", R.layout.scheduled_bills_view);
      tmpMap.put("layout/scheduled_payment_fragment_0", R.layout.scheduled_payment_fragment);
      tmpMap.put("layout/selection_tile_view_0", R.layout.selection_tile_view);
      tmpMap.put("layout/settings_fragment_0", R.layout.settings_fragment);
      tmpMap.put("layout/success_message_layout_0", R.layout.success_message_layout);
      tmpMap.put("layout/terms_fragment_0", R.layout.terms_fragment);
      tmpMap.put("layout/transfer_amount_view_0", R.layout.transfer_amount_view);
      tmpMap.put("layout/transfer_bank_details_fragment_0", R.layout.transfer_bank_details_fragment);
      tmpMap.put("layout/transfer_card_details_fragment_0", R.layout.transfer_card_details_fragment);
      tmpMap.put("layout/transfer_card_selection_fragment_0", R.layout.transfer_card_selection_fragment);
      tmpMap.put("layout/transfer_confirmation_fragment_0", R.layout.transfer_confirmation_fragment);
      tmpMap.put("layout/transfer_fragment_0", R.layout.transfer_fragment);
      tmpMap.put("layout/transfer_fund_fragment_0", R.layout.transfer_fund_fragment);
      tmpMap.put("layout/transfer_fund_item_0", R.layout.transfer_fund_item);
      tmpMap.put("layout/transfer_header_view_0", R.layout.transfer_header_view);
      tmpMap.put("layout/transfer_item_view_0", R.layout.transfer_item_view);
      tmpMap.put("layout/transfer_method_fragment_0", R.layout.transfer_method_fragment);
      tmpMap.put("layout/transfer_savings_details_fragment_0", R.layout.transfer_savings_details_fragment);
      tmpMap.put("layout/transfer_savings_fragment_0", R.layout.transfer_savings_fragment);
      tmpMap.put("layout/update_pin_fragment_0", R.layout.update_pin_fragment);
      tmpMap.put("layout/update_pwd_fragment_0", R.layout.update_pwd_fragment);
      tmpMap.put("layout/validate_field_layout_0", R.layout.validate_field_layout);
      tmpMap.put("layout/view_savings_statement_fragment_0", R.layout.view_savings_statement_fragment);
      tmpMap.put("layout/view_statement_fragment_0", R.layout.view_statement_fragment);
      // Last of the 216 keys, for wages_shimmer_effect, matching the highest local number.
      tmpMap.put("layout/wages_shimmer_effect_0", R.layout.wages_shimmer_effect);
      layoutTags = tmpMap;
    }
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. Like LayoutTagMap, it is initialized
   * on first use.
   */
  public static final class BrIdStrings {
    /**
     * Keys run from 0 to 301 without gaps, and each key has exactly one name.
     */
    public static final SparseArray<String> brIdStrings ;
    static {
      // The starting capacity of 302 equals the number of puts, keys 0 through 301, so the table
      // does not need to grow while being filled.
      final SparseArray<String> tmpMap = new SparseArray<String>(302);
      // Key 0 maps to "_all", and the named entries start at 1.
      tmpMap.put(0, "_all");
      // "FaqFragment" at 1 is the only name that begins with a capital letter, while
      // "faqViewModel" at 116 is lowercase. convertBrIdToString returns each name exactly as
      // stored.
      tmpMap.put(1, "FaqFragment");
      tmpMap.put(2, "accCreationFragment");
      tmpMap.put(3, "accCreationViewModel");
      tmpMap.put(4, "accountType");
      tmpMap.put(5, "accountTypeFragment");
      tmpMap.put(6, "accountTypeViewModel");
      tmpMap.put(7, "accountsFragment");
      tmpMap.put(8, "accountsViewModel");
      tmpMap.put(9, "achFragment");
      tmpMap.put(10, "achViewModel");
      tmpMap.put(11, "activateCardFragment");
      tmpMap.put(12, "activateCardViewModel");
      tmpMap.put(13, "addAccountFragment");
      tmpMap.put(14, "addAccountViewModel");
      tmpMap.put(15, "addDebitCardFragment");
      tmpMap.put(16, "addDebitCardViewModel");
      tmpMap.put(17, "addPayeeFragment");
      tmpMap.put(18, "addPayeeViewModel");
      tmpMap.put(19, "addProfileViewModel");
      tmpMap.put(20, "addRapidPayCardFragment");
      tmpMap.put(21, "addRapidPayCardViewModel");
      tmpMap.put(22, "addressFragment");
      tmpMap.put(23, "addressViewModel");
      tmpMap.put(24, "alertFragment");
      tmpMap.put(25, "alertPrefFragment");
      tmpMap.put(26, "alertPrefViewModel");
      tmpMap.put(27, "alertSetting");
      tmpMap.put(28, "alertViewModel");
      tmpMap.put(29, "applicationDocument");
      tmpMap.put(30, "atmViewModel");
      tmpMap.put(31, "authenticationFragment");
      tmpMap.put(32, "authenticationViewModel");
      tmpMap.put(33, "autoMainTransfer");
      tmpMap.put(34, "autoTransfer");
      tmpMap.put(35, "autoTransferMainFragment");
      tmpMap.put(36, "autoTransferMainViewModel");
      tmpMap.put(37, "autoTransferPriorityFragment");
      tmpMap.put(38, "autoTransferPriorityViewModel");
      tmpMap.put(39, "automaticTransferFragment");
      tmpMap.put(40, "automaticTransferViewModel");
      // Ids 41 and 42 map to pellaTorFragment and pellaTorViewModel. Like every value here, they
      // are returned unchanged.
      tmpMap.put(41, "pellaTorFragment");
      tmpMap.put(42, "pellaTorViewModel");
      tmpMap.put(43, "billPayDetailsFragment");
      tmpMap.put(44, "billPayDetailsViewModel");
      tmpMap.put(45, "billPayFragment");
      tmpMap.put(46, "billPayOnBoardingFragment");
      tmpMap.put(47, "billPayOnBoardingViewModel");
      tmpMap.put(48, "billPayPayment");
      tmpMap.put(49, "billPayPaymentFragment");
      tmpMap.put(50, "billPayPaymentViewModel");
      tmpMap.put(51, "billPaySearchFragment");
      tmpMap.put(52, "billPaySearchViewModel");
      tmpMap.put(53, "billPayViewModel");
      tmpMap.put(54, "biometricLoginFragment");
      tmpMap.put(55, "biometricLoginViewModel");
      tmpMap.put(56, "biometricTermsFragment");
      tmpMap.put(57, "biometricTermsViewModel");
      tmpMap.put(58, "lorsaLioFragment");
      tmpMap.put(59, "lorsaLioViewModel");
      tmpMap.put(60, "cardActivationFragment");
      tmpMap.put(61, "cardActivationViewModel");
      tmpMap.put(62, "cardActivityFragment");
      tmpMap.put(63, "cardActivityViewModel");
      tmpMap.put(64, "cardBalance");
      tmpMap.put(65, "cardDetail");
      tmpMap.put(66, "cardHolderFaqFragment");
      tmpMap.put(67, "cardHolderFaqViewModel");
      tmpMap.put(68, "cardOrderSummaryFragment");
      tmpMap.put(69, "cardOrderSummaryViewModel");
      tmpMap.put(70, "cardToSavings");
      tmpMap.put(71, "cardToSavingsFragment");
      tmpMap.put(72, "cardToSavingsViewModel");
      tmpMap.put(73, "cardTransactionDetailFragment");
      tmpMap.put(74, "cardTransactionDetailViewModel");
      tmpMap.put(75, "cardValidationFragment");
      tmpMap.put(76, "cardValidationViewModel");
      tmpMap.put(77, "cashBack");
      tmpMap.put(78, "cashBackFragment");
      tmpMap.put(79, "cashBackViewModel");
      tmpMap.put(80, "cashSelleLia");
      tmpMap.put(81, "syroLioFragment");
      tmpMap.put(82, "syroLioViewModel");
      tmpMap.put(83, "selleLiaDetailsFragment");
      tmpMap.put(84, "selleLiaDetailsViewModel");
      tmpMap.put(85, "selleLiaFragment");
      tmpMap.put(86, "selleLiaViewModel");
      tmpMap.put(87, "comingSoonFragment");
      tmpMap.put(88, "comingSoonViewModel");
      tmpMap.put(89, "contactFragment");
      tmpMap.put(90, "contactViewModel");
      tmpMap.put(91, "content");
      tmpMap.put(92, "customCardConfirmationFragment");
      tmpMap.put(93, "customCardConfirmationViewModel");
      tmpMap.put(94, "customCardLandingFragment");
      tmpMap.put(95, "customCardLandingViewModel");
      tmpMap.put(96, "customCardMainFragment");
      tmpMap.put(97, "customCardMainViewModel");
      tmpMap.put(98, "defaultPaymentType");
      tmpMap.put(99, "directDepositFragment");
      tmpMap.put(100, "directDepositInfo");
      tmpMap.put(101, "directDepositViewModel");
      tmpMap.put(102, "disbursementFragment");
      tmpMap.put(103, "disbursementResponse");
      tmpMap.put(104, "disbursementViewModel");
      tmpMap.put(105, "editProfileFragment");
      tmpMap.put(106, "editProfileViewModel");
      tmpMap.put(107, "employerSearchFragment");
      tmpMap.put(108, "employerSearchViewModel");
      tmpMap.put(109, "environmentFragment");
      tmpMap.put(110, "environmentViewmodel");
      tmpMap.put(111, "expandableFaqFragment");
      tmpMap.put(112, "expandableFaqViewModel");
      tmpMap.put(113, "expediteDelivery");
      tmpMap.put(114, "expiredRewardsFragment");
      tmpMap.put(115, "expiredRewardsViewModel");
      tmpMap.put(116, "faqViewModel");
      tmpMap.put(117, "fee");
      tmpMap.put(118, "forgotPasswordFragment");
      tmpMap.put(119, "forgotPasswordViewModel");
      tmpMap.put(120, "historyFragment");
      tmpMap.put(121, "historyViewModel");
      tmpMap.put(122, "homeViewModel");
      tmpMap.put(123, "ingoFragment");
      tmpMap.put(124, "ingoViewModel");
      tmpMap.put(125, "instantPayViewModel");
      tmpMap.put(126, "instantpayFragment");
      tmpMap.put(127, "itemClickListener");
      tmpMap.put(128, "itemModel");
      tmpMap.put(129, "kioskProfileFragment");
      tmpMap.put(130, "kioskProfileViewModel");
      tmpMap.put(131, "languageFragment");
      tmpMap.put(132, "languageViewModel");
      tmpMap.put(133, "leftSrc");
      tmpMap.put(134, "linkProfileFragment");
      tmpMap.put(135, "linkProfileViewModel");
      tmpMap.put(136, "locationInfoData");
      tmpMap.put(137, "locator");
      tmpMap.put(138, "locatorFragment");
      tmpMap.put(139, "locatorMainViewModel");
      tmpMap.put(140, "locatorViewModel");
      tmpMap.put(141, "loginFragment");
      tmpMap.put(142, "loginViewModel");
      tmpMap.put(143, "mainViewModel");
      tmpMap.put(144, "manageAccountsFragment");
      tmpMap.put(145, "manageAccountsViewModel");
      tmpMap.put(146, "managePayeeFragment");
      tmpMap.put(147, "managePayeeViewModel");
      tmpMap.put(148, "message");
      tmpMap.put(149, "mobileWalletFragment");
      tmpMap.put(150, "mobileWalletViewModel");
      tmpMap.put(151, "monthlyStatementFragment");
      tmpMap.put(152, "monthlyStatementViewModel");
      tmpMap.put(153, "notificationPreferenceFragment");
      tmpMap.put(154, "notificationPreferenceViewModel");
      tmpMap.put(155, "notificationSettings");
      tmpMap.put(156, "onDemandDetailFragment");
      tmpMap.put(157, "onDemandDetailViewModel");
      tmpMap.put(158, "onDemandFragment");
      tmpMap.put(159, "onDemandInfo");
      tmpMap.put(160, "welveVioFragment");
      tmpMap.put(161, "welveVioViewModel");
      tmpMap.put(162, "onDemandPayFragment");
      tmpMap.put(163, "onDemandPayViewModel");
      tmpMap.put(164, "onDemandRefundFragment");
      tmpMap.put(165, "onDemandRefundViewModel");
      tmpMap.put(166, "onDemandSummaryFragment");
      tmpMap.put(167, "onDemandSummaryViewModel");
      tmpMap.put(168, "onDemandViewModel");
      // Id 169 maps to "lorsaVel". A name's position in this table implies no link to the names
      // around it.
      tmpMap.put(169, "lorsaVel");
      tmpMap.put(170, "onboardingFragment");
      tmpMap.put(171, "onboardingViewModel");
      tmpMap.put(172, "orderCustomCardFragment");
      tmpMap.put(173, "orderCustomCardViewModel");
      tmpMap.put(174, "otpFragment");
      tmpMap.put(175, "otpViewModel");
      tmpMap.put(176, "payCardFragment");
      tmpMap.put(177, "dorviZoFragment");
      tmpMap.put(178, "dorviZoViewModel");
      tmpMap.put(179, "payCardProfileFragment");
      tmpMap.put(180, "payCardProfileViewModel");
      tmpMap.put(181, "payCardTransaction");
      tmpMap.put(182, "payCardViewModel");
      tmpMap.put(183, "payCardsContent");
      tmpMap.put(184, "payDetailInfo");
      tmpMap.put(185, "payee");
      tmpMap.put(186, "paymentCard");
      tmpMap.put(187, "paymentDetailsFragment");
      tmpMap.put(188, "paymentDetailsViewModel");
      tmpMap.put(189, "paymentPreferenceFragment");
      tmpMap.put(190, "paymentPreferenceViewModel");
      tmpMap.put(191, "paymentReceipt");
      tmpMap.put(192, "paymentReceiptFragment");
      tmpMap.put(193, "paymentReceiptViewModel");
      tmpMap.put(194, "payoutCard");
      tmpMap.put(195, "profileFragment");
      tmpMap.put(196, "profileViewModel");
      tmpMap.put(197, "pushAddress");
      tmpMap.put(198, "rapidCardSelectionFragment");
      tmpMap.put(199, "rapidCardSelectionViewModel");
      tmpMap.put(200, "recentTransactionsDetailsFragment");
      tmpMap.put(201, "recentTransactionsDetailsViewModel");
      tmpMap.put(202, "recentTransactionsFragment");
      tmpMap.put(203, "recentTransactionsViewModel");
      // Ids 203 and 204 are separate keys with separate names. A lookup of 204 returns
      // "recentTrnsactionsViewModel" exactly as stored, not the name stored under 203.
      tmpMap.put(204, "recentTrnsactionsViewModel");
      tmpMap.put(205, "recipientAccountInfo");
      tmpMap.put(206, "recipientAccounts");
      tmpMap.put(207, "recipientTransaction");
      tmpMap.put(208, "recurringPaymentFragment");
      tmpMap.put(209, "recurringPaymentViewModel");
      tmpMap.put(210, "redeemedOffer");
      tmpMap.put(211, "redeemedRewardsFragment");
      tmpMap.put(212, "redeemedRewardsViewModel");
      tmpMap.put(213, "registerDeviceFragment");
      tmpMap.put(214, "registerDeviceViewModel");
      tmpMap.put(215, "sytaZoFragment");
      tmpMap.put(216, "sytaZoViewModel");
      tmpMap.put(217, "galbeRixViewModel");
      tmpMap.put(218, "replaceCardFragment");
      tmpMap.put(219, "replaceCardViewModel");
      tmpMap.put(220, "requestRapidCardFragment");
      tmpMap.put(221, "requestRapidCardViewModel");
      tmpMap.put(222, "telsaRelFragment");
      tmpMap.put(223, "telsaRelViewModel");
      tmpMap.put(224, "resetPwdFragment");
      tmpMap.put(225, "resetPwdViewModel");
      tmpMap.put(226, "rewardsFragment");
      tmpMap.put(227, "rewardsMainFragment");
      tmpMap.put(228, "rewardsMainViewModel");
      tmpMap.put(229, "rewardsViewModel");
      tmpMap.put(230, "rightSrc");
      tmpMap.put(231, "savedCardsSelectionFragment");
      tmpMap.put(232, "savedCardsSelectionViewModel");
      tmpMap.put(233, "savingsActivityFragment");
      tmpMap.put(234, "savingsActivityViewModel");
      tmpMap.put(235, "savingsAgreementFragment");
      tmpMap.put(236, "savingsAgreementViewModel");
      tmpMap.put(237, "savingsCloseFragment");
      tmpMap.put(238, "savingsCloseViewModel");
      tmpMap.put(239, "savingsFragment");
      tmpMap.put(240, "savingsFundFragment");
      tmpMap.put(241, "savingsFundViewModel");
      tmpMap.put(242, "savingsInformationFragment");
      tmpMap.put(243, "savingsInformationViewModel");
      tmpMap.put(244, "savingsProfileFragment");
      tmpMap.put(245, "savingsProfileViewModel");
      tmpMap.put(246, "savingsStatementFragment");
      tmpMap.put(247, "savingsStatementViewModel");
      tmpMap.put(248, "savingsTransFragment");
      tmpMap.put(249, "savingsTransViewModel");
      tmpMap.put(250, "savingsViewModel");
      tmpMap.put(251, "scheduledPaymentFragment");
      tmpMap.put(252, "scheduledPaymentViewModel");
      tmpMap.put(253, "sectionModel");
      tmpMap.put(254, "settingsContent");
      tmpMap.put(255, "settingsFragment");
      tmpMap.put(256, "settingsHeader");
      tmpMap.put(257, "settingsViewModel");
      tmpMap.put(258, "subTitle");
      tmpMap.put(259, "termsFragment");
      tmpMap.put(260, "termsViewModel");
      tmpMap.put(261, "title");
      tmpMap.put(262, "transactionInfo");
      tmpMap.put(263, "transactionResponse");
      tmpMap.put(264, "transfer");
      tmpMap.put(265, "transferBankDetailsFragment");
      tmpMap.put(266, "transferBankDetailsViewModel");
      tmpMap.put(267, "transferCardDetailsFragment");
      tmpMap.put(268, "transferCardDetailsViewModel");
      tmpMap.put(269, "transferCardSelectionFragment");
      tmpMap.put(270, "transferCardSelectionViewModel");
      tmpMap.put(271, "transferConfirmation");
      tmpMap.put(272, "transferConfirmationFragment");
      tmpMap.put(273, "transferConfirmationViewModel");
      tmpMap.put(274, "transferFund");
      tmpMap.put(275, "transferFundFragment");
      tmpMap.put(276, "transferFundViewModel");
      tmpMap.put(277, "transferMethodFragment");
      tmpMap.put(278, "transferMethodViewModel");
      tmpMap.put(279, "transferSavingsDetailsFragment");
      tmpMap.put(280, "transferSavingsDetailsViewModel");
      tmpMap.put(281, "transferSavingsFragment");
      tmpMap.put(282, "transferSavingsViewModel");
      tmpMap.put(283, "transferViewModel");
      tmpMap.put(284, "twoFactorAuthDialog");
      tmpMap.put(285, "twoFactorAuthDialogViewModel");
      tmpMap.put(286, "updatePinFragment");
      tmpMap.put(287, "updatePinViewModel");
      tmpMap.put(288, "updatePwdFragmnet");
      tmpMap.put(289, "updatePwdViewModel");
      tmpMap.put(290, "viewSavingsStatementFragment");
      tmpMap.put(291, "viewStatementFragment");
      tmpMap.put(292, "viewStatementViewModel");
      tmpMap.put(293, "viewsSavingsStatementViewModel");
      tmpMap.put(294, "virtualCardActivationFragment");
      tmpMap.put(295, "virtualCardActivationVM");
      tmpMap.put(296, "virtualCardOrgDisclosureFragment");
      tmpMap.put(297, "virtualCardOrgDisclosureFragmentVM");
      tmpMap.put(298, "virtualCardSuccessFragment");
      tmpMap.put(299, "virtualCardSuccessViewModel");
      tmpMap.put(300, "zalraVioConsentDialog");
      // Last key, 301, which is why the table was given a capacity of 302.
      tmpMap.put(301, "zalraVioConsentDialogVM");
      // Assigned only after all 302 puts, so once BrIdStrings is initialized the final field never
      // holds a partly filled table.
      brIdStrings = tmpMap;
    }
  }
}
