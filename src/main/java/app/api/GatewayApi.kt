/*
 * Declares the gateway's HTTP endpoints as a Retrofit interface. Each annotated function maps one
 * HTTP method and relative path to typed request and response classes, and the short functions at
 * the end forward to them under other names. Retrofit builds the implementation at runtime: @Path
 * arguments fill the braces, @Query arguments form the query string, @Body objects go through the
 * converter registered on the Retrofit instance, and each header map entry becomes a request
 * header. Every request function returns Deferred, so the Retrofit instance needs a call adapter
 * that produces Deferred, and callers await it in a coroutine. Nothing is stored here, so callers
 * must pass the headers on every call.
 */
package app.api

import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountDetailResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountTypeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.DefaultAccountResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.DivisionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.MissedAccountResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.accrual.AccrualResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.accrual.TipAccrualResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertRemoveRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.NetworkCarriersResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.announcement.AnnouncementResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.appupdate.AppUpdateResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.PayCardBalanceRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.PayCardBalanceResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankTransferRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankTransferResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankTransferDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferRecipientRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferRecipientResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.AddPaperCheckPayeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.EvaluatePaymentRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.EvaluatePaymentResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ProcessPaymentRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ProcessPaymentResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.RecurringPaymentRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ViewRecurringPlanResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.CardTransferRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer.CardTransferResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.CardTransferDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.CardTransferDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferRecipientRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferRecipientResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.SyroLioRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.SyroLioResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd.ChangeTempPwdRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd.ChangeTempPwdResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.changepassword.ChangePasswordRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.changepassword.ChangePasswordResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.SelleLiaResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.common.StateResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.constant.ConstantResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardCancelResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardImageStatusResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardOrderResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.defaultdivision.DefaultDivisionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.deleterecipient.DeleteRecipientResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.document.ApplicationDocumentResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeDetailResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword.ForgotPwdRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword.ForgotPwdResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvoauth.FsvOauthResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile.FsvUpdateProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile.FsvUpdateProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskDisclosureResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskDivisionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskTermsAndConditionsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.NonMelmeTixRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.NonMelmeTixResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocatorResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.locators.FsvLocatorRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.locators.LocatorResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.locators.GalbeRixResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.UpdateNotificationResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.FlexWageDetailResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout.PayoutRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout.PayoutResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee.PredictFeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee.PredictFeeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund.RefundTransferRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund.RefundTransferResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentTypeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferredPayoutRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferredPayoutResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.payouttypes.PayoutTypeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.profile.ProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.GetWalletTokenResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.SaveWalletTokenRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.SaveWalletTokenResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.NewPayCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.NewPayCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.RegisterCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.RegisterCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplaceClientCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplacementFeeRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.ReplacementFeeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCardRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.VirtualCardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.CashBackRewardResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardActivateRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersOptInResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersStartSessionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsEnrollRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsTransactionResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition.SelfAcquisitionTermsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition.SelfAcquisitionTermsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.zalravio.SaveZalraVioConsentRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.zalravio.SaveZalraVioConsentResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them beneath the base URL's own path, and that
 * base URL must end in a slash. Each path is sent with its letter case exactly as written, so
 * Recipient and recipient, or Fsv and fsv, stay distinct in the request.
 */
interface GatewayApi {

   /**
    * Takes no path, query or body arguments, so only the fixed path and the supplied headers
    * identify the request. The parsed AccountTypeResponse is available once the Deferred is
    * awaited.
    */
   @GET("v1/api/recipient/accountType")
   fun getAccountTypes(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountTypeResponse>

   @GET("v1/api/Recipient/accountDetails/{userDetailKey}/{organizationKey}/{divisionKey}/false")
   fun getRecipientAccountDetails(
      @Path("userDetailKey")
      userDetailKey: Int,
      @Path("organizationKey")
      organizationKey: Int,
      @Path("divisionKey")
      divisionKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountDetailResponse>

   /**
    * Uses the same path as postRegisterCardAccountCreation further down. The two calls differ only
    * in their body and response classes, so one endpoint is read through two pairs of models.
    */
   @POST("v1/api/recipient/accountCreation")
   fun postAccountCreation(
      @Body
      body: AccountCreationRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountCreationResponse>

   /**
    * The AccountReplacementRequest body is serialized by the converter registered on the Retrofit
    * instance. The response class decides which fields of the reply are kept.
    */
   @POST("v1/api/recipient/account/replacement")
   fun postAccountReplacement(
      @Body
      body: AccountReplacementRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountReplacementResponse>

   /**
    * Takes a DeleteAccountRequest body on the status-update path and parses the reply as
    * DefaultAccountResponse, the same class getDefaultAccounts returns. A change to that class
    * therefore affects both calls.
    */
   @POST("v1/api/recipient/account/status/update")
   fun postAccountStatusUpdate(
      @Body
      body: DeleteAccountRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DefaultAccountResponse>

   /**
    * View models reach this through the updateCardDetails wrapper at the end of the interface, so
    * renaming it means updating that wrapper too.
    */
   @POST("v1/api/recipient/account/update")
   fun postUpdateAccount(
      @Body
      body: UpdateCardDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpdateCardDetailsResponse>

   /**
    * The updateDefaultAccount wrapper forwards here. The path has no key, so the body alone says
    * which account becomes the default.
    */
   @POST("v1/api/recipient/updateDefaultAccount")
   fun postUpdateDefaultAccount(
      @Body
      body: UpdateDefaultAccountRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpdateDefaultAccountResponse>

   /**
    * The cardbrandinfo segment is all that separates this save from the other Recipient/account
    * calls. It takes an AccountSaveRequest body and reads an AccountSaveResponse.
    */
   @POST("v1/api/Recipient/account/save/cardbrandinfo")
   fun postSaveCardBrandInfo(
      @Body
      body: AccountSaveRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountSaveResponse>

   /**
    * Shares AlertResponse with postSubscribeAlerts, so both alert changes are parsed into one
    * class.
    */
   @POST("v1/api/Fsv/notification/device/remove")
   fun postRemoveNotificationDevice(
      @Body
      body: AlertRemoveRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AlertResponse>

   /**
    * Posts the AlertSubscribeRequest and parses the reply as the same AlertResponse that the
    * device-removal call above uses.
    */
   @POST("v1/api/Fsv/alerts/subscribe")
   fun postSubscribeAlerts(
      @Body
      body: AlertSubscribeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AlertResponse>

   /**
    * Reads alert details through a POST, so the AlertDetailsRequest body carries the lookup values
    * rather than path or query arguments.
    */
   @POST("v1/api/Fsv/alerts/details")
   fun postAlertDetails(
      @Body
      body: AlertDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AlertDetailsResponse>

   /**
    * Takes no arguments besides headers, so only the headers vary from one call to the next.
    */
   @GET("v1/api/Fsv/accountmanagement/alerts/networkcarriers")
   fun getNetworkCarriers(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<NetworkCarriersResponse>

   /**
    * Posts an AccountCopyRequest. The path has no keys, so the body alone describes what is
    * copied.
    */
   @POST("v1/api/Recipient/account/copy")
   fun postCopyAccount(
      @Body
      body: AccountCopyRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccountCopyResponse>

   /**
    * Mixes an Int key and a String id in the path. For example, 9 and "D-4" give
    * v1/api/Recipient/9/other-divisions-accounts/D-4. Retrofit URL-encodes path values by default,
    * so a slash inside the id is escaped rather than starting a new segment.
    */
   @GET("v1/api/Recipient/{recipientUserDetailKey}/other-divisions-accounts/{currentdivisionId}")
   fun getOtherDivisionsAccounts(
      @Path("recipientUserDetailKey")
      recipientUserDetailKey: Int,
      @Path("currentdivisionId")
      currentdivisionId: String,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<MissedAccountResponse>

   /**
    * Takes the organization as an Int key, whereas getTipAccruals takes it as a String id. The two
    * accrual calls therefore cannot share the same argument at the call site without a conversion.
    */
   @GET("v1/api/recipient/accrual/organization/{organizationKey}")
   fun getAccrualsForOrganization(
      @Path("organizationKey")
      organizationKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AccrualResponse>

   /**
    * organizationId is inserted as text, so an id "77" yields
    * v1/api/Recipient/tipAccrual/organization/77.
    */
   @GET("v1/api/Recipient/tipAccrual/organization/{organizationId}")
   fun getTipAccruals(
      @Path("organizationId")
      organizationId: String,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<TipAccrualResponse>

   /**
    * Fills {organizationKey} with the Int argument. For key 5 the path is
    * v1/api/common/payoutTypes/5.
    */
   @GET("v1/api/common/payoutTypes/{organizationKey}")
   fun getPayoutTypes(
      @Path("organizationKey")
      organizationKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PayoutTypeResponse>

   /**
    * postAccruedTipsPayout takes the same PayoutRequest class but posts to accruedTips. The body
    * type therefore does not decide what is paid out; the function called does. The
    * payPeriodPayout wrapper forwards here.
    */
   @POST("v1/api/recipient/payout/accruedwages")
   fun postAccruedWagesPayout(
      @Body
      body: PayoutRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PayoutResponse>

   /**
    * The tipsPayout wrapper forwards here. The path keeps its capital T in accruedTips, unlike the
    * lower-case accruedwages above.
    */
   @POST("v1/api/recipient/payout/accruedTips")
   fun postAccruedTipsPayout(
      @Body
      body: PayoutRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PayoutResponse>

   /**
    * Shares TransferSavingsRequest and TransferSavingsResponse with postTransferToSavingsCard. The
    * only difference is the last path segment, transfersavings versus transfercard.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/transfersavings")
   fun postTransferToSavings(
      @Body
      body: TransferSavingsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<TransferSavingsResponse>

   /**
    * Reads savings details by posting a TransferSavingsDetailsRequest, under the same savings
    * prefix as the two transfer calls around it.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/details")
   fun postSavingsDetails(
      @Body
      body: TransferSavingsDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<TransferSavingsDetailsResponse>

   /**
    * Counterpart of postTransferToSavings that ends in transfercard. The body and response types
    * are identical, so calling the wrong one of the two still compiles and sends the same body to
    * the other endpoint.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/transfercard")
   fun postTransferToSavingsCard(
      @Body
      body: TransferSavingsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<TransferSavingsResponse>

   /**
    * Posts a card-to-bank transfer. The matching details, recipients and recipient-removal calls
    * sit further down under the same cardtobank/transfer prefix.
    */
   @POST("v1/api/Fsv/moneymovement/cardtobank/transfer")
   fun postCardToBankTransfer(
      @Body
      body: BankTransferRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BankTransferResponse>

   /**
    * Returns CalculateFeeResponse, the class postCalculateRefundFee also returns, so both fee
    * calculations parse into one shape.
    */
   @POST("v1/api/recipient/payout/calculatefee")
   fun postCalculatePayoutFee(
      @Body
      body: CalculateFeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CalculateFeeResponse>

   /**
    * Both keys are Int path values. Organization 3 and division 8 give
    * v1/api/recipient/feetables/organization/3/division/8.
    */
   @GET("v1/api/recipient/feetables/organization/{organizationKey}/division/{divisionKey}")
   fun getFeeTables(
      @Path("organizationKey")
      organizationKey: Int,
      @Path("divisionKey")
      divisionKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FeeDetailResponse>

   /**
    * The reply is parsed as FlexWageDetailResponse even though the path names business flags. The
    * response class, not the path, decides which fields are read.
    */
   @GET("v1/api/recipient/BusinessFlags/organization/{organizationKey}")
   fun getBusinessFlagsForOrganization(
      @Path("organizationKey")
      organizationKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FlexWageDetailResponse>

   /**
    * Reads settings with a GET and headers only. postSaveUserSettings writes them and returns the
    * same UserSettingsResponse class.
    */
   @GET("v1/api/user/settings")
   fun getUserSettings(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UserSettingsResponse>

   /**
    * Posts a UserSettingsRequest and reads back a UserSettingsResponse, the same class
    * getUserSettings returns. A change to that class therefore affects both reading and saving.
    */
   @POST("v1/api/user/settings/save")
   fun postSaveUserSettings(
      @Body
      body: UserSettingsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UserSettingsResponse>

   /**
    * First of four reward-offer calls that post the same RewardOffersRequest class. Offers,
    * opt-in, start-session and opt-out each send it to a different path and parse a different
    * response.
    */
   @POST("v1/api/fsv/cbr/reward-offers/offers")
   fun postRewardOffers(
      @Body
      body: RewardOffersRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RewardOffersResponse>

   /**
    * Uses the same body class as postRewardOffers and reads the reply as
    * RewardOffersOptInResponse.
    */
   @POST("v1/api/fsv/cbr/reward-offers/opt-in")
   fun postRewardOffersOptIn(
      @Body
      body: RewardOffersRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RewardOffersOptInResponse>

   /**
    * Posts the same body class again and reads the session result as
    * RewardOffersStartSessionResponse.
    */
   @POST("v1/api/fsv/cbr/reward-offers/start-session")
   fun postRewardOffersStartSession(
      @Body
      body: RewardOffersRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RewardOffersStartSessionResponse>

   /**
    * Parses the opt-out reply as CashBackRewardResponse, the class postActivateCashBackReward also
    * returns.
    */
   @POST("v1/api/fsv/cbr/reward-offers/opt-out")
   fun postRewardOffersOptOut(
      @Body
      body: RewardOffersRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CashBackRewardResponse>

   /**
    * Unlike the four reward-offer calls above, it takes RewardActivateRequest, but it returns the
    * shared CashBackRewardResponse.
    */
   @POST("v1/api/fsv/cbr/reward-offers/activate")
   fun postActivateCashBackReward(
      @Body
      body: RewardActivateRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CashBackRewardResponse>

   /**
    * divisionId and isSupportMissingDisclosure fill the braces on either side of a literal true
    * segment. For example, "12" and false give v1/api/recipient/defaultAccounts/12/true/false,
    * with the Boolean written as the text true or false.
    */
   @GET("v1/api/recipient/defaultAccounts/{divisionId}/true/{isSupportMissingDisclosure} ")
   fun getDefaultAccounts(
      @Path("divisionId")
      divisionId: String,
      @Path("isSupportMissingDisclosure")
      isSupportMissingDisclosure: Boolean?,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DefaultAccountResponse>

   /**
    * Shares StateResponse with getStatesOne below. The two differ only in that call's literal /1
    * segment.
    */
   @GET("v1/api/Common/states")
   fun getStates(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<StateResponse>

   /**
    * The trailing 1 is fixed in the path, so callers cannot request any other value through this
    * function.
    */
   @GET("v1/api/Common/states/1")
   fun getStatesOne(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<StateResponse>

   /**
    * Takes headers only, so the divisions returned depend on nothing but the fixed path and those
    * headers.
    */
   @GET("v1/api/Recipient/divisions")
   fun getDivisions(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DivisionResponse>

   /**
    * Posts a ChangePasswordRequest. postChangeTempPassword is a separate endpoint with its own
    * request and response classes.
    */
   @POST("v1/api/changePassword")
   fun postChangePassword(
      @Body
      body: ChangePasswordRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ChangePasswordResponse>

   /**
    * Posts a LogoutRequest under users/logout and parses a LogoutResponse.
    */
   @POST("v1/api/users/logout")
   fun postLogout(
      @Body
      body: LogoutRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<LogoutResponse>

   @PUT("v1/api/users/forgotpassword")
   fun putForgotPassword(
      @Body
      body: ForgotPwdRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ForgotPwdResponse>

   /**
    * Posts a ChangeTempPwdRequest to changeTempPassword, separate from postChangePassword, which
    * takes a different request class.
    */
   @POST("v1/api/changeTempPassword")
   fun postChangeTempPassword(
      @Body
      body: ChangeTempPwdRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ChangeTempPwdResponse>

   /**
    * Has no body, path or query arguments, so the token request is built from the fixed path and
    * the header map alone. Any value sent with it has to travel in those headers.
    */
   @POST("v1/api/Fsv/oauth/oauth20/token")
   fun postOauthToken(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FsvOauthResponse>

   /**
    * Posts an FsvAccountCreationRequest under forMobile/rapid. This is a different endpoint from
    * the recipient/accountCreation path used by postAccountCreation.
    */
   @POST("v1/api/Recipient/forMobile/rapid/accountCreation")
   fun postRapidAccountCreation(
      @Body
      body: FsvAccountCreationRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FsvAccountCreationResponse>

   /**
    * The fetchFsvProfile wrapper forwards here. The profile lookup is a POST, so the
    * FsvProfileRequest body selects what is returned.
    */
   @POST("v1/api/Recipient/forMobile/profileInfo")
   fun postFsvProfileInfo(
      @Body
      body: FsvProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FsvProfileResponse>

   /**
    * Reads a monthly statement summary through a POST with a MonthlyStatementRequest body.
    */
   @POST("v1/api/Fsv/getMonthlyStatementSummary")
   fun postMonthlyStatementSummary(
      @Body
      body: MonthlyStatementRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<MonthlyStatementResponse>

   /**
    * Posts dashboard lookups under Fsv/accountmanagement, the prefix the savings, PIN and
    * card-activation calls also use.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/dashboard/details")
   fun postDashboardDetails(
      @Body
      body: DashBoardDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DashBoardDetailsResponse>

   /**
    * Posts the device-token binding request to recipient/devicetoken/binding and parses the reply
    * into its own response class.
    */
   @POST("v1/api/recipient/devicetoken/binding")
   fun postDeviceTokenBinding(
      @Body
      body: SFMCBindingRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SFMCBindingResponse>

   /** The disclosures a new pay card needs (AddRapidPayCardViewModel.fetchDisclosure). */
   @GET("v1/api/Recipient/rapidPayCard/provisioning-information")
   fun getProvisioningInformation(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<com.belrarix.rapidpay.core.data.repository.gateway.provisioning.ProvisioningInformationResponse>

   /** The organization's stock of one pay-card type (AddRapidPayCardViewModel.fetchCardInventory). */
   @POST("v1/api/Recipient/rapidPayCard/inventory/{organizationKey}")
   fun postCardInventory(
      @Body
      body: com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryRequest,
      @Path("organizationKey")
      organizationKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryResponse>

   /**
    * Registers a pay card by posting a NewPayCardRequest to rapidPayCard/register. postSytaZo
    * below posts a different class to paycard/register.
    */
   @POST("v1/api/Recipient/rapidPayCard/register")
   fun postRegisterRapidPayCard(
      @Body
      body: NewPayCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<NewPayCardResponse>

   /**
    * Posts an FsvSytaZoRequest to Recipient/paycard/register. Its path differs from
    * postRegisterRapidPayCard only in paycard versus rapidPayCard, so the two are easy to mix up.
    */
   @POST("v1/api/Recipient/paycard/register")
   fun postSytaZo(
      @Body
      body: FsvSytaZoRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FsvSytaZoResponse>

   /**
    * Fetches the balance with a POST body rather than a path key, so the PayCardBalanceRequest
    * identifies the card.
    */
   @POST("v1/api/Recipient/rapidPayCard/balance")
   fun postPayCardBalance(
      @Body
      body: PayCardBalanceRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PayCardBalanceResponse>

   /**
    * Uses the lower-case fsv prefix. Paths keep their case, so this is not the same prefix text as
    * the Fsv in most neighbouring calls.
    */
   @POST("v1/api/fsv/recipient/rapidcard/detail")
   fun postRapidPayCardDetails(
      @Body
      body: RapidPayCardDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RapidPayCardDetailsResponse>

   /**
    * programId is a Long, so values beyond the Int range still fit. For 123456789012 the path ends
    * card-art/programId/123456789012.
    */
   @GET("v1/api/card-management/rapid-paycard/card-art/programId/{programId}")
   fun getCardArt(
      @Path("programId")
      programId: Long,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CardArtResponse>

   /**
    * Reads pay card activity with a POST, so the PayCardTransactionRequest body selects what is
    * returned.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/transactions/activities")
   fun postPayCardTransactionActivities(
      @Body
      body: PayCardTransactionRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PayCardTransactionResponse>

   /**
    * Posts an UpdatePinRequest to cards/pin and reads the reply as UpdatePinResponse.
    */
   @POST("v1/api/Fsv/accountmanagement/cards/pin")
   fun postCardPin(
      @Body
      body: UpdatePinRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpdatePinResponse>

   /**
    * Posts to activation/activateCard. postValidationMethods and postValidateAnswers share the
    * same activation prefix.
    */
   @POST("v1/api/Fsv/accountmanagement/cards/activation/activateCard")
   fun postActivateCard(
      @Body
      body: ActivateCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ActivateCardResponse>

   /**
    * userdetailkey goes into the query string, in lower case as written. Key 42 gives
    * v1/api/common/notification/setting?userdetailkey=42. postNotificationSetting uses the same
    * path with POST, so only the HTTP method tells the two apart.
    */
   @GET("v1/api/common/notification/setting")
   fun getNotificationSetting(
      @Query("userdetailkey")
      userdetailkey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<NotificationPreferenceResponse>

   /**
    * Uses the same path as getNotificationSetting. The POST body carries the preferences, and the
    * reply is parsed as a different class, UpdateNotificationResponse.
    */
   @POST("v1/api/common/notification/setting")
   fun postNotificationSetting(
      @Body
      body: NotificationPreferenceRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpdateNotificationResponse>

   /**
    * Reads card-to-bank transfer details one segment below the path of postCardToBankTransfer.
    */
   @POST("v1/api/Fsv/moneymovement/cardtobank/transfer/details")
   fun postCardToBankTransferDetails(
      @Body
      body: BankTransferDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BankTransferDetailsResponse>

   /**
    * Lists card-to-bank recipients. Removing one is a separate call one segment deeper.
    */
   @POST("v1/api/Fsv/moneymovement/cardtobank/transfer/recipients")
   fun postCardToBankTransferRecipients(
      @Body
      body: BankTransferRecipientRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BankTransferRecipientResponse>

   /**
    * Shares RemoveRecipientCardRequest and RemoveRecipientCardResponse with
    * postRemoveCardToCardRecipient. Only the cardtobank versus card2card prefix differs.
    */
   @POST("v1/api/Fsv/moneymovement/cardtobank/transfer/recipients/remove")
   fun postRemoveCardToBankRecipient(
      @Body
      body: RemoveRecipientCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RemoveRecipientCardResponse>

   /**
    * The card2card calls sit under Fsv/prepaid/moneyMovement, with a capital M, a different prefix
    * from the cardtobank calls.
    */
   @POST("v1/api/Fsv/prepaid/moneyMovement/card2card/transfer/details")
   fun postCardToCardTransferDetails(
      @Body
      body: CardTransferDetailsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CardTransferDetailsResponse>

   /**
    * Lists card2card recipients by posting a CardTransferRecipientRequest.
    */
   @POST("v1/api/Fsv/prepaid/moneyMovement/card2card/transfer/recipients")
   fun postCardToCardRecipients(
      @Body
      body: CardTransferRecipientRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CardTransferRecipientResponse>

   /**
    * Uses the same request and response classes as postRemoveCardToBankRecipient. Which function
    * is called decides which recipient list changes, and both type-check with the same body.
    */
   @POST("v1/api/Fsv/prepaid/moneyMovement/card2card/transfer/recipients/remove")
   fun postRemoveCardToCardRecipient(
      @Body
      body: RemoveRecipientCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RemoveRecipientCardResponse>

   /**
    * Posts the card-to-card transfer itself with a CardTransferRequest.
    */
   @POST("v1/api/Fsv/prepaid/moneyMovement/card2card/transfer")
   fun postCardToCardTransfer(
      @Body
      body: CardTransferRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CardTransferResponse>

   /**
    * The three query values are appended in parameter order. programId "P1", subcompanyId "S2" and
    * issuingBankId 3 give ?programId=P1&subcompanyId=S2&issuingBankId=3. Retrofit URL-encodes
    * query values unless they are marked as encoded.
    */
   @GET("v1/api/common/application-document")
   fun getApplicationDocument(
      @Query("programId")
      programId: String,
      @Query("subcompanyId")
      subcompanyId: String,
      @Query("issuingBankId")
      issuingBankId: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ApplicationDocumentResponse>

   /**
    * Saves a preregistration profile. postConfirmPreregistration and postLinkProfile share the
    * same preregistration prefix.
    */
   @POST("v1/api/Recipient/preregistration/profile")
   fun postSavePreregistrationProfile(
      @Body
      body: SaveProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SaveProfileResponse>

   /**
    * Fetches the validation methods for card activation. The answers are posted through
    * postValidateAnswers.
    */
   @POST("v1/api/Fsv/accountmanagement/cards/activation/ValidationMethods")
   fun postValidationMethods(
      @Body
      body: ValidationMethodRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ValidationMethodResponse>

   /**
    * Posts a ValidationAnswerRequest to ValidateAnswers, with the capitals kept as written.
    */
   @POST("v1/api/Fsv/accountmanagement/cards/activation/ValidateAnswers")
   fun postValidateAnswers(
      @Body
      body: ValidationAnswerRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ValidationAnswerResponse>

   /**
    * Sends a GET despite its name. Key 4 gives v1/api/common/paymentTypes/4.
    */
   @GET("v1/api/common/paymentTypes/{organizationKey}")
   fun postPaymentTypes(
      @Path("organizationKey")
      organizationKey: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PaymentTypeResponse>

   /**
    * The savePreferredPayout wrapper forwards here. It posts the PreferredPayoutRequest to
    * payout/account/preference.
    */
   @POST("v1/api/recipient/payout/account/preference")
   fun postPreferredPayoutAccount(
      @Body
      body: PreferredPayoutRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PreferredPayoutResponse>

   /**
    * Sends a POST that carries both a path id and a body. organizationId "55" gives
    * v1/api/Recipient/organization/55, and the KioskProfileRequest is serialized as the body.
    */
   @POST("v1/api/Recipient/organization/{organizationId}")
   fun getPreregistrationProfile(
      @Path("organizationId")
      organizationId: String,
      @Body
      body: KioskProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<KioskProfileResponse>

   /**
    * Shares KioskLocationRequest with postFindDivision. The same search body finds locations here
    * and divisions there, each parsed into its own response class. getKioskLocations forwards
    * here.
    */
   @POST("v1/api/location/find")
   fun postFindLocation(
      @Body
      body: KioskLocationRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<KioskLocationResponse>

   /**
    * The getKioskDivisions wrapper forwards here, using the same body class as postFindLocation.
    */
   @POST("v1/api/division/find")
   fun postFindDivision(
      @Body
      body: KioskLocationRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<KioskDivisionResponse>

   /**
    * Returns KioskDisclosureResponse for the sign-up terms. getKioskDisclosure forwards here.
    */
   @POST("v1/api/Disclosure/signUpTermsAndConditions")
   fun postSignUpTermsAndConditions(
      @Body
      body: KioskTermsAndConditionsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<KioskDisclosureResponse>

   /**
    * Confirms a preregistration by posting a KioskUpdateStatusRequest.
    */
   @POST("v1/api/Recipient/preregistration/confirm")
   fun postConfirmPreregistration(
      @Body
      body: KioskUpdateStatusRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<KioskUpdateStatusResponse>

   /**
    * Posts a SyroLioRequest to cash/account. The addSyroLioAccount wrapper forwards here.
    */
   @POST("v1/api/cash/account")
   fun postSyroLioAccount(
      @Body
      body: SyroLioRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SyroLioResponse>

   /**
    * typeName is placed in the path as URL-encoded text, so "colors" would give
    * v1/api/common/constants/colors.
    */
   @GET("v1/api/common/constants/{typeName}")
   fun getConstants(
      @Path("typeName")
      typeName: String,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ConstantResponse>

   /**
    * Shares FsvLocatorRequest with postGalbeRixLocations; the endpoint and response class differ.
    * The getAtmLocations wrapper forwards here.
    */
   @POST("v1/api/Fsv/customerManagement/utilities/atmLocator")
   fun postAtmLocator(
      @Body
      body: FsvLocatorRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AtmLocatorResponse>

   /**
    * Longitude comes before latitude, and both are Double, so swapping the arguments still
    * compiles. Longitude 10.5 and latitude 20.25 give ?longitude=10.5&latitude=20.25.
    */
   @GET("v1/api/common/walmart/stores")
   fun getWalmartStores(
      @Query("longitude")
      longitude: Double,
      @Query("latitude")
      latitude: Double,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<LocatorResponse>

   /**
    * divisionKey goes in the path, while height, isVertical and scale are query parameters. For
    * example, divisionKey 7, height 200, isVertical true and scale 2 give
    * "sellelia/7?height=200&isVertical=true&scale=2".
    */
   @GET("v1/api/cash/sellelia/{divisionKey}")
   fun getSelleLia(
      @Path("divisionKey")
      divisionKey: Int,
      @Query("height")
      height: Int,
      @Query("isVertical")
      isVertical: Boolean,
      @Query("scale")
      scale: Int,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SelleLiaResponse>

   /**
    * The findReloadCenters wrapper forwards here. It posts the same FsvLocatorRequest class as
    * postAtmLocator.
    */
   @POST("v1/api/Fsv/reloadcenters/locations")
   fun postGalbeRixLocations(
      @Body
      body: FsvLocatorRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<GalbeRixResponse>

   /**
    * Parses into AnnouncementResponse. getSuperAdminAnnouncement reads a different path into
    * AppUpdateResponse.
    */
   @GET("v1/api/common/announcement")
   fun getAnnouncement(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AnnouncementResponse>

   /**
    * Shares SavingsRequest with postCloseSavings. The buildSavingsTransactions wrapper forwards
    * here.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/transactions")
   fun postSavingsTransactions(
      @Body
      body: SavingsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SavingsTransactionResponse>

   /**
    * Enrolment takes its own SavingsEnrollRequest but returns SavingsResponse, the class
    * postCloseSavings also returns. The path spells accountManagement with a capital M, and it is
    * sent as written.
    */
   @POST("v1/api/Fsv/accountManagement/accounts/savings/enroll")
   fun postEnrollSavings(
      @Body
      body: SavingsEnrollRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SavingsResponse>

   /**
    * Closing reuses SavingsRequest from postSavingsTransactions and SavingsResponse from
    * postEnrollSavings. The buildSavingsClose wrapper forwards here.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/close")
   fun postCloseSavings(
      @Body
      body: SavingsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SavingsResponse>

   /**
    * Savings statements use their own SavingsStatementRequest and SavingsStatementResponse
    * classes.
    */
   @POST("v1/api/Fsv/accountmanagement/accounts/savings/statement")
   fun postSavingsStatement(
      @Body
      body: SavingsStatementRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SavingsStatementResponse>

   /**
    * Reads the auto-transfer configuration. postAutoTransferConfigurationUpdate returns the same
    * AutoTransferResponse class.
    */
   @POST("v1/api/Fsv/moneymovement/autotransfer/configurations/details")
   fun postAutoTransferConfigurationDetails(
      @Body
      body: AutoTransferRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AutoTransferResponse>

   /**
    * Writes the configuration with an AutoTransferUpdateRequest and parses the reply as
    * AutoTransferResponse, like the details call.
    */
   @POST("v1/api/Fsv/moneymovement/autotransfer/configurations/update")
   fun postAutoTransferConfigurationUpdate(
      @Body
      body: AutoTransferUpdateRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AutoTransferResponse>

   /**
    * First of three recurring-payment calls that post RecurringPaymentRequest: set-up here, view
    * and cancel below. setupRecurringPayment forwards here. The prefix is Fsv/billpay, without the
    * moneymovement segment that most bill pay calls below carry.
    */
   @POST("v1/api/Fsv/billpay/payees/recurring-payment")
   fun postRecurringPayment(
      @Body
      body: RecurringPaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * Posts to the lower-case fsv prefix, which differs in text from the Fsv used by the set-up and
    * cancel calls. The reply is a ViewRecurringPlanResponse.
    */
   @POST("v1/api/fsv/billpay/payees/recurring-payment/view")
   fun postViewRecurringPlan(
      @Body
      body: RecurringPaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ViewRecurringPlanResponse>

   /**
    * Cancels with the same body class. The cancelRecurringPayment wrapper forwards here, and the
    * reply is BillPayResponse, as for set-up.
    */
   @POST("v1/api/Fsv/billpay/payees/recurring-payment/cancel")
   fun postCancelRecurringPayment(
      @Body
      body: RecurringPaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * Searches billers by posting a BillerSearchRequest. Payee search is the next call.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/billers/search")
   fun postSearchBillers(
      @Body
      body: BillerSearchRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillerSearchResponse>

   /**
    * Searches payees with a SearchPayeeRequest and reads the reply as SearchPayeeResponse.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/search")
   fun postSearchBillPayees(
      @Body
      body: SearchPayeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SearchPayeeResponse>

   /**
    * Add, update and delete all post PayeeRequest and read BillPayResponse. The addPayee wrapper
    * forwards here.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/add")
   fun postAddBillPayee(
      @Body
      body: PayeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * Paper-check payees use their own AddPaperCheckPayeeRequest but share BillPayResponse.
    * addPaperCheckPayee forwards here.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/paperCheck")
   fun postAddPaperCheckPayee(
      @Body
      body: AddPaperCheckPayeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * Sits under Fsv/billpay rather than Fsv/moneymovement/billpay, unlike the add and delete
    * calls. The updatePayee wrapper forwards here.
    */
   @POST("v1/api/Fsv/billpay/payees/update")
   fun postUpdateBillPayee(
      @Body
      body: PayeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * The deletePayee wrapper forwards here, with the same PayeeRequest class as add and update.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/delete")
   fun postDeleteBillPayee(
      @Body
      body: PayeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * The evaluatePayment wrapper forwards here. The EvaluatePaymentRequest body goes to
    * payees/pendingamount.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/pendingamount")
   fun postEvaluatePendingAmount(
      @Body
      body: EvaluatePaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<EvaluatePaymentResponse>

   /**
    * Returns BillPayResponse, which the payee and recurring calls also use, so a change to that
    * class affects all of them.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/profile")
   fun postBillPayProfile(
      @Body
      body: BillPayProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayResponse>

   /**
    * The processPayment wrapper forwards here. Cancelling a payment goes through
    * postCancelBillPayment, which has its own classes.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/payment")
   fun postProcessBillPayment(
      @Body
      body: ProcessPaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ProcessPaymentResponse>

   /**
    * Posts a CancelPaymentRequest to payees/cancelPayment.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/cancelPayment")
   fun postCancelBillPayment(
      @Body
      body: CancelPaymentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CancelPaymentResponse>

   /**
    * Lists payments. The path ends in payments, one letter away from the single payment call
    * above, so the two are easy to confuse.
    */
   @POST("v1/api/Fsv/moneymovement/billpay/payees/payments")
   fun postBillPayPayments(
      @Body
      body: BillPayPaymentsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<BillPayPaymentsResponse>

   /**
    * Reads payout payment history by posting a TransactionsRequest and parsing a
    * TransactionsResponse.
    */
   @POST("v1/api/recipient/payout/payment/history")
   fun postPaymentHistory(
      @Body
      body: TransactionsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<TransactionsResponse>

   /**
    * Posts an UpdateProfileRequest to recipient/profileUpdate. postFsvProfileUpdate posts a
    * different class under forMobile.
    */
   @POST("v1/api/recipient/profileUpdate")
   fun postProfileUpdate(
      @Body
      body: UpdateProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpdateProfileResponse>

   /**
    * Reads the recipient profile using headers only.
    */
   @GET("v1/api/Recipient/profile")
   fun getRecipientProfile(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ProfileResponse>

   /**
    * Posts a SetPayCardPrimaryRequest to recipient/primaryAccount.
    */
   @POST("v1/api/recipient/primaryAccount")
   fun postSetPrimaryPayCard(
      @Body
      body: SetPayCardPrimaryRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SetPayCardPrimaryResponse>

   @POST("v1/api/Recipient/delete")
   fun postDeleteRecipient(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DeleteRecipientResponse>

   /**
    * Posts a DisclosureRequest and parses the reply as DisclosureResponse.
    */
   @POST("v1/api/recipient/disclosure")
   fun postRecipientDisclosure(
      @Body
      body: DisclosureRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DisclosureResponse>

   /**
    * Reads direct deposit information through a POST with a DirectDepositRequest body.
    */
   @POST("v1/api/Recipient/getDirectDepositInfo")
   fun postDirectDepositInfo(
      @Body
      body: DirectDepositRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<DirectDepositResponse>

   /**
    * Posts a ProvisionCardRequest for wallet card data. postSaveWalletToken and
    * getWalletProvisioningToken share the same wallet/provisioning prefix.
    */
   @POST("v1/api/Recipient/wallet/provisioning/card-data")
   fun postProvisionCardData(
      @Body
      body: ProvisionCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ProvisionCardResponse>

   /**
    * Saves a wallet token by posting a SaveWalletTokenRequest. The GET under the same token path
    * is getWalletProvisioningToken.
    */
   @POST("v1/api/Recipient/wallet/provisioning/token")
   fun postSaveWalletToken(
      @Body
      body: SaveWalletTokenRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SaveWalletTokenResponse>

   /**
    * Fills four path values around fixed segments. Account key 10, wallet type 2, device id "d1"
    * and wallet id "w1" give
    * v1/api/Recipient/wallet/provisioning/token/10/2/deviceId/d1/walletId/w1. Both ids are
    * URL-encoded by default.
    */
   @GET("v1/api/Recipient/wallet/provisioning/token/{recipientAccountKey}/{walletType}/deviceId/{deviceId}/walletId/{walletId}")
   fun getWalletProvisioningToken(
      @Path("recipientAccountKey")
      recipientAccountKey: Int,
      @Path("walletType")
      walletType: Int,
      @Path("deviceId")
      deviceId: String,
      @Path("walletId")
      walletId: String,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<GetWalletTokenResponse>

   /**
    * Reads the super-admin announcement into AppUpdateResponse, a different class from the
    * AnnouncementResponse that getAnnouncement returns.
    */
   @GET("v1/api/super-admin/announcement")
   fun getSuperAdminAnnouncement(
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<AppUpdateResponse>

   /**
    * The linkProfile wrapper forwards here. It posts a LinkProfileRequest under the
    * preregistration prefix.
    */
   @POST("v1/api/Recipient/preregistration/linkProfile")
   fun postLinkProfile(
      @Body
      body: LinkProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<LinkProfileResponse>

   /**
    * Posts a NonMelmeTixRequest to enroll/validate. The enrollNonKiosk wrapper forwards here.
    */
   @POST("v1/api/Recipient/enroll/validate")
   fun postValidateEnrollment(
      @Body
      body: NonMelmeTixRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<NonMelmeTixResponse>

   /**
    * The searchKioskEmployers wrapper forwards here. It posts an EmployerSearchRequest to
    * Organization/find.
    */
   @POST("v1/api/Organization/find")
   fun postFindEmployer(
      @Body
      body: EmployerSearchRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<EmployerSearchResponse>

   /**
    * Fetches a single terms document by posting a SelfAcquisitionTermsRequest.
    */
   @POST("v1/api/Organization/document/terms-conditions/single-term")
   fun postSingleTermDocument(
      @Body
      body: SelfAcquisitionTermsRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SelfAcquisitionTermsResponse>

   /**
    * Posts a SaveZalraVioConsentRequest under recipient-management/web-bundle/consent.
    */
   @POST("v1/api/recipient-management/web-bundle/consent")
   fun postZalraVioConsent(
      @Body
      body: SaveZalraVioConsentRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<SaveZalraVioConsentResponse>

   /**
    * Posts a VerifyDeviceRequest to risk-management/device/verify.
    */
   @POST("v1/api/risk-management/device/verify")
   fun postVerifyDevice(
      @Body
      body: VerifyDeviceRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<VerifyDeviceResponse>

   /**
    * The three custom-card calls all post CustomCardRequest: the fee charge here, then image
    * status and cancel below. Each reads its own response class.
    */
   @POST("v1/api/fsv/custom-card/order/fee/charge")
   fun postCustomCardFeeCharge(
      @Body
      body: CustomCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CustomCardOrderResponse>

   /**
    * Uses the same body class as the fee charge. The reply is a CustomCardImageStatusResponse.
    */
   @POST("v1/api/fsv/custom-card/order/image-status/view")
   fun postCustomCardImageStatus(
      @Body
      body: CustomCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CustomCardImageStatusResponse>

   /**
    * Cancels the order with the same CustomCardRequest class and reads a CustomCardCancelResponse.
    */
   @POST("v1/api/fsv/custom-card/order/cancel")
   fun postCancelCustomCardOrder(
      @Body
      body: CustomCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CustomCardCancelResponse>

   /**
    * Uses the same path as postAccountCreation but with RegisterCardRequest and
    * RegisterCardResponse. Which function is called decides the shape of the serialized body.
    */
   @POST("v1/api/recipient/accountCreation")
   fun postRegisterCardAccountCreation(
      @Body
      body: RegisterCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RegisterCardResponse>

   /**
    * Has no body, so only the division key in the path and the headers are sent. Key 6 gives
    * v1/api/recipient/6/defaultDivision.
    */
   @POST("v1/api/recipient/{divisionKey}/defaultDivision")
   fun postDefaultDivision(
      @Path("divisionKey")
      divisionKey: Int?,
      @HeaderMap
      header: Map<String, String>
   ): Deferred<DefaultDivisionResponse>

   /**
    * Shares ReplaceCardRequest and ReplaceCardResponse with the personalized-card replacement.
    * Only the path segment chooses the kind of card.
    */
   @POST("v1/api/Fsv/cancelorreplacecard/replacewithnewcustomcard")
   fun postReplaceWithNewCustomCard(
      @Body
      body: ReplaceCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ReplaceCardResponse>

   /**
    * Uses the same classes as the custom-card replacement above, posted to
    * replacewithnewpersonalizedcard.
    */
   @POST("v1/api/Fsv/cancelorreplacecard/replacewithnewpersonalizedcard")
   fun postReplaceWithNewPersonalizedCard(
      @Body
      body: ReplaceCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ReplaceCardResponse>

   /**
    * Client-issued replacements take ReplaceClientCardRequest but return the shared
    * ReplaceCardResponse.
    */
   @POST("v1/api/Fsv/cancelorreplacecard/replacewithnewclientissuedcard")
   fun postReplaceWithNewClientIssuedCard(
      @Body
      body: ReplaceClientCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ReplaceCardResponse>

   /**
    * The upgradeCard wrapper forwards here. It posts an UpgradeCardRequest to
    * virtualInstant/upgrade.
    */
   @POST("v1/api/fsv/virtualInstant/upgrade")
   fun postUpgradeVirtualCard(
      @Body
      body: UpgradeCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<UpgradeCardResponse>

   /**
    * Virtual-card replacement uses its own VirtualCardRequest and VirtualCardResponse classes.
    */
   @POST("v1/api/fsv/cancelorreplacecard/replaceWithVirtualCard")
   fun postReplaceWithVirtualCard(
      @Body
      body: VirtualCardRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<VirtualCardResponse>

   /**
    * Reads the replacement fee by posting a ReplacementFeeRequest.
    */
   @POST("v1/api/Fsv/cancelorreplacecard/replacementfee")
   fun postReplacementFee(
      @Body
      body: ReplacementFeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<ReplacementFeeResponse>

   /**
    * The updateFsvProfile wrapper forwards here. It posts under forMobile, alongside
    * postFsvProfileInfo.
    */
   @POST("v1/api/Recipient/forMobile/profileUpdate")
   fun postFsvProfileUpdate(
      @Body
      body: FsvUpdateProfileRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<FsvUpdateProfileResponse>

   /**
    * The predictFee wrapper forwards here. It posts a PredictFeeRequest to payout/predictfee.
    */
   @POST("v1/api/recipient/payout/predictfee")
   fun postPredictPayoutFee(
      @Body
      body: PredictFeeRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<PredictFeeResponse>

   /**
    * Shares RefundTransferRequest with postRefundTransfer and CalculateFeeResponse with
    * postCalculatePayoutFee.
    */
   @POST("v1/api/recipient/transfer/refund/calculatefee")
   fun postCalculateRefundFee(
      @Body
      body: RefundTransferRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<CalculateFeeResponse>

   /**
    * Posts the same RefundTransferRequest class as the refund fee calculation above.
    */
   @POST("v1/api/recipient/transfer/refund")
   fun postRefundTransfer(
      @Body
      body: RefundTransferRequest,
      @HeaderMap
      headers: Map<String, String>
   ): Deferred<RefundTransferResponse>

   /**
    * The same calls under the names that the view models use; each passes its arguments to the
    * annotated function above.
    */
   fun setupRecurringPayment(body: RecurringPaymentRequest, headers: Map<String, String>) = postRecurringPayment(body, headers)
   /**
    * Reaches the view path, which uses the lower-case fsv prefix.
    */
   fun viewRecurringPlan(body: RecurringPaymentRequest, headers: Map<String, String>) = postViewRecurringPlan(body, headers)
   /**
    * Shares the RecurringPaymentRequest body with the two wrappers above it.
    */
   fun cancelRecurringPayment(body: RecurringPaymentRequest, headers: Map<String, String>) = postCancelRecurringPayment(body, headers)
   /**
    * addPayee, updatePayee and deletePayee take the same PayeeRequest; only the function they
    * forward to differs.
    */
   fun addPayee(body: PayeeRequest, headers: Map<String, String>) = postAddBillPayee(body, headers)
   /**
    * Forwards the paper-check body unchanged.
    */
   fun addPaperCheckPayee(body: AddPaperCheckPayeeRequest, headers: Map<String, String>) = postAddPaperCheckPayee(body, headers)
   fun updatePayee(body: PayeeRequest, headers: Map<String, String>) = postUpdateBillPayee(body, headers)
   /**
    * Goes to payees/pendingamount.
    */
   fun evaluatePayment(body: EvaluatePaymentRequest, headers: Map<String, String>) = postEvaluatePendingAmount(body, headers)
   /**
    * Goes to payees/payment, not payees/payments.
    */
   fun processPayment(body: ProcessPaymentRequest, headers: Map<String, String>) = postProcessBillPayment(body, headers)
   fun linkProfile(body: LinkProfileRequest, headers: Map<String, String>) = postLinkProfile(body, headers)
   /**
    * Goes to Recipient/enroll/validate.
    */
   fun enrollNonKiosk(body: NonMelmeTixRequest, headers: Map<String, String>) = postValidateEnrollment(body, headers)
   fun searchKioskEmployers(body: EmployerSearchRequest, headers: Map<String, String>) = postFindEmployer(body, headers)
   /**
    * Takes the same KioskLocationRequest class as getKioskDivisions on the next line.
    */
   fun getKioskLocations(body: KioskLocationRequest, headers: Map<String, String>) = postFindLocation(body, headers)
   fun getKioskDivisions(body: KioskLocationRequest, headers: Map<String, String>) = postFindDivision(body, headers)
   /**
    * Goes to Disclosure/signUpTermsAndConditions.
    */
   fun getKioskDisclosure(body: KioskTermsAndConditionsRequest, headers: Map<String, String>) = postSignUpTermsAndConditions(body, headers)
   fun addSyroLioAccount(body: SyroLioRequest, headers: Map<String, String>) = postSyroLioAccount(body, headers)
   /**
    * Takes only headers, matching postDeleteRecipient, which has no body.
    */
   fun deleteRecipient(headers: Map<String, String>) = postDeleteRecipient(headers)
   fun fetchFsvProfile(body: FsvProfileRequest, headers: Map<String, String>) = postFsvProfileInfo(body, headers)
   fun updateFsvProfile(body: FsvUpdateProfileRequest, headers: Map<String, String>) = postFsvProfileUpdate(body, headers)
   /**
    * Goes to Fsv/reloadcenters/locations and shares its body class with getAtmLocations.
    */
   fun findReloadCenters(body: FsvLocatorRequest, headers: Map<String, String>) = postGalbeRixLocations(body, headers)
   fun getAtmLocations(body: FsvLocatorRequest, headers: Map<String, String>) = postAtmLocator(body, headers)
   /**
    * Sends a PUT, not a POST, because it forwards to putForgotPassword.
    */
   fun forgotPassword(body: ForgotPwdRequest, headers: Map<String, String>) = putForgotPassword(body, headers)
   /**
    * Goes to accruedTips.
    */
   fun tipsPayout(body: PayoutRequest, headers: Map<String, String>) = postAccruedTipsPayout(body, headers)
   /**
    * Goes to accruedwages, with the same PayoutRequest class as tipsPayout.
    */
   fun payPeriodPayout(body: PayoutRequest, headers: Map<String, String>) = postAccruedWagesPayout(body, headers)
   fun predictFee(body: PredictFeeRequest, headers: Map<String, String>) = postPredictPayoutFee(body, headers)
   fun savePreferredPayout(body: PreferredPayoutRequest, headers: Map<String, String>) = postPreferredPayoutAccount(body, headers)
   /**
    * Goes to recipient/account/update.
    */
   fun updateCardDetails(body: UpdateCardDetailsRequest, headers: Map<String, String>) = postUpdateAccount(body, headers)
   fun updateDefaultAccount(body: UpdateDefaultAccountRequest, headers: Map<String, String>) = postUpdateDefaultAccount(body, headers)
   fun deletePayee(body: PayeeRequest, headers: Map<String, String>) = postDeleteBillPayee(body, headers)
   /**
    * Goes to virtualInstant/upgrade.
    */
   fun upgradeCard(body: UpgradeCardRequest, headers: Map<String, String>) = postUpgradeVirtualCard(body, headers)
   /**
    * Names its body parameter request rather than body; the value is passed on as it is.
    */
   fun buildSavingsTransactions(request: SavingsRequest, headers: Map<String, String>) = postSavingsTransactions(request, headers)
   /**
    * Goes to savings/close with the same SavingsRequest class as buildSavingsTransactions.
    */
   fun buildSavingsClose(request: SavingsRequest, headers: Map<String, String>) = postCloseSavings(request, headers)
}
