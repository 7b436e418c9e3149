/*
 * Routes a dialog button press to a screen-specific response chosen by an integer action code,
 * with obj holding the fragment, activity or callback that the code expects. Each branch casts obj
 * to its expected type, then navigates back, moves to a home or accounts destination, updates
 * view-model state, resets session data or starts a follow-up request. Several branches build the
 * accounts destination from the current AccountType in AccountTypeViewModel.accountTypesLiveData,
 * so that value must be set before those dialogs are clicked. The button index is not consulted,
 * so every button of a dialog built with this listener runs the same branch.
 */
package app.util2

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import accounttype2.AccountTypeViewModel
import ach.ActionAchToAccounts
import ach.ActionAchToHome
import app.account.AccountType
import app.debitcard.screen.ActionInstantPayToAccounts
import app.debitcard.screen.ActionInstantPayToHome
import app.debitcard.screen.ActionRapidPayToAccounts
import app.feature.PaymentMethodType
import app.session.SessionState
import androidx.lifecycle.viewModelScope
import syrolio.listeners.ActionSyroLioToAccounts
import syrolio.listeners.ActionSyroLioToHome
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import com.belrarix.rapidpay.screen.ach.AchFragment
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import com.belrarix.rapidpay.screen.sytazo.SytaZoFragment
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment
import app.sytazo.ActionSytaZoToAccounts
import app.sytazo.ActionSytaZoToHome
import account.password.login
import account.password.PasswordViewModel
import kotlinx.coroutines.launch
import replacecard.DismissAction
import replacecard.UpdateCardAction

/**
 * obj must match the type the chosen action casts to; a mismatch throws ClassCastException when
 * the button is pressed.
 */
class DialogClickListener2(val obj: Any, val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        when (action) {
            0 -> {
                // Clearing the flag first lets the alert be shown again later. Only the function
                // type is checked at the cast, so a lambda taking another parameter type fails
                // when it is invoked.
                WalletHelper.alertShown = false
                (obj as (Intent) -> Unit)(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            1 -> {
                val f = (obj as AccountsFragment)
                f.accountsViewModel.defaultUpdated = false
            }

            2 -> {
                val f = (obj as AchFragment)
                // A profileType of 0 returns home; otherwise the current AccountType gives the
                // payment type key and id for the accounts route, and a null or non-AccountType
                // value makes the cast throw.
                if (f.achViewModel.profileType == 0)
                    f.navigateTo(ActionAchToHome(true))
                else {
                    val achType =
                        (AccountTypeViewModel.accountTypesLiveData.value as AccountType).paymentTypeKey
                    val accountType =
                        (AccountTypeViewModel.accountTypesLiveData.value as AccountType).id
                    f.navigateTo(
                        ActionAchToAccounts(achType, accountType)
                    )
                }
            }
            3 -> {
                val f = (obj as AutoTransferPriorityFragment)
                f.requireActivity().onBackPressed()
            }
            4 -> {
                val f = (obj as AutomaticTransferFragment)
                f.requireActivity().onBackPressed()
            }
            5 -> {
                val f = (obj as CardToSavingsFragment)
                val isEdit = f.cardToSavingsViewModel.isAllCancel
                // While isAllCancel is true, the screen stays and becomes editable only if at
                // least one item is active, e.g. items [inactive, active] give noneSelected false
                // and isEditable true; otherwise the screen is left.
                when (isEdit) {
                    true -> {
                        val noneSelected = f.cardToSavingsViewModel.items.none { it.isActive }
                        f.cardToSavingsViewModel.isEditable.value = !noneSelected
                    }
                    false -> {
                        f.requireActivity().onBackPressed()
                    }
                }
            }
            6 -> {
                val f = (obj as SyroLioFragment)
                // Same choice as action 2, keyed on maxYearOffset instead of profileType.
                if (f.syroLioViewModel.maxYearOffset == 0) {
                    f.navigateTo(ActionSyroLioToHome(true))
                } else {
                    val achType =
                        (AccountTypeViewModel.accountTypesLiveData.value as AccountType).paymentTypeKey
                    val accountType =
                        (AccountTypeViewModel.accountTypesLiveData.value as AccountType).id
                    f.navigateTo(
                        ActionSyroLioToAccounts(achType, accountType)
                    )
                }
            }
            7 -> {
                val f = (obj as InstantPayFragment)
                // Loading is cleared before any navigation so the spinner does not stay on.
                f.instantPayViewModel.isLoading.value = false
                if (f.instantPayViewModel.accountId == 0) {
                    f.navigateTo(ActionInstantPayToHome(true))     //from instantPay to Home
                } else {
                    // When not editing, the route uses the current AccountType; when editing, both
                    // routes use the SIXTEEN_DIGIT_RAPID key and index and differ only in the
                    // action class chosen by isRapidCard.
                    if (!f.instantPayViewModel.isEditing) { //from add-money to Add payment method
                        val achType =
                            (AccountTypeViewModel.accountTypesLiveData.value as AccountType).paymentTypeKey
                        val accountType =
                            (AccountTypeViewModel.accountTypesLiveData.value as AccountType).id
                        f.navigateTo(ActionInstantPayToAccounts(achType, accountType))
                    } else if (f.instantPayViewModel.isEditing) {       //from edit payment method to manage payment method
                        if (f.instantPayViewModel.isRapidCard) {
                            val achType =
                                PaymentMethodType.SIXTEEN_DIGIT_RAPID.getPaymentTypeKey()
                            val accountType =
                                PaymentMethodType.SIXTEEN_DIGIT_RAPID.getAccountTypeIndex()
                            f.navigateTo(ActionRapidPayToAccounts(achType, accountType))
                        } else {
                            val achType =
                                PaymentMethodType.SIXTEEN_DIGIT_RAPID.getPaymentTypeKey()
                            val accountType =
                                PaymentMethodType.SIXTEEN_DIGIT_RAPID.getAccountTypeIndex()
                            f.navigateTo(ActionInstantPayToAccounts(achType, accountType))
                        }
                    }
                }
            }
            8 -> {
                val activity = (obj as MainActivity)
                // The session and the cached token, phone and email are all cleared before the
                // login screen opens, so it starts with no stored credentials.
                SessionState.reset()
                // clear the cached login details
                common.token = ""
                common.phone = ""
                common.email = ""
                activity.navigateToLogin()
            }

            9 -> {
                val f = (obj as PayCardProfileFragment)
                if (SessionState.isAddingPayCard)
                    PayCardProfileFragment.navigateAfterAdd(f)
                else {
                    // the result shown after Make primary? YES stands over Card activity, the profile
                    // gone (YES made the card primary): its Ok only closes it
                    if (!f.isAdded) return

                    // With exactly one card in the session, that card's recipientAccountKey is
                    // marked primary; the key may be null.
                    if (SessionState.cardInfos != null && SessionState.cardInfos!!.isNotEmpty() && SessionState.cardInfos!= null && SessionState.cardInfos!!.size == 1) {
                        val id : Int? =  SessionState.cardInfos?.get(0)?.recipientAccountKey
                        f.markPrimary(id)
                    }else {
                        // A null matchedCards does not equal 0, so it falls to the else branch,
                        // where the safe get yields null, isAllPrimary is false and the Make
                        // primary dialog is shown.
                        if (f.payCardProfileViewModel.matchedCards?.size == 0) {
                            f.showMarkPrimaryDialog()
                        } else {
                            // Only the first matched card decides this flag.
                            val isAllPrimary =
                                if (f.payCardProfileViewModel.matchedCards?.get(0)?.isPrimary == true) true else false

                            when (isAllPrimary) {
                                true -> {
                                    f.markPrimary(f.payCardProfileViewModel.selectedCardId)
                                }
                                false -> {
                                    f.showMarkPrimaryDialog()
                                }
                            }
                        }
                    }
                }
            }

            10 -> {
                val f = (obj as EditProfileFragment)
                f.requireActivity().onBackPressed()
            }

            11 -> {
                val f = (obj as SytaZoFragment)
                // An accountId of 0 returns home; any other value opens accounts on the
                // RapidInstant account type index.
                if (f.sytaZoViewModel.accountId == 0)
                    f.navigateTo(ActionSytaZoToHome(true))     //from Sytazo to Home
                else {
                    val accountType =
                        PaymentMethodType.RapidInstant.getAccountTypeIndex()
                    f.navigateTo(ActionSytaZoToAccounts(accountType))
                }
            }

            12 -> {
                val f = (obj as ReplaceCardFragment)
                // An empty list leaves the screen; a null list falls to the else branch and ends
                // in the Make primary dialog, because the first-card check yields false.
                if (f.replaceCardViewModel.matchingCards?.size == 0) {
                    f.requireActivity().onBackPressed()
                } else {
                    val isAllPrimary =
                        if (f.replaceCardViewModel.matchingCards?.get(0)?.isPrimary == true) true else false

                    when (isAllPrimary) {
                        true -> {
                            f.markPrimary(f.replaceCardViewModel.selectedCardId)
                        }
                        false -> {
                            // YES runs UpdateCardAction and NO runs DismissAction, both bound to
                            // this fragment.
                            AppConstants.AppUtils.showMessageDialog(
                                f.requireContext(),
                                f.resources.getString(R.string.mark_primary_title),
                                f.resources.getString(R.string.mark_primary_message),
                                f.resources.getString(R.string.txt_caps_yes),
                                UpdateCardAction(f),
                                f.resources.getString(R.string.txt_caps_no),
                                DismissAction(f)
                            )
                        }
                    }
                }

            }

            13 -> {
                val f = (obj as TransferSavingsDetailsFragment)
                // The transfer is started again with false as its argument.
                f.transferSavingsDetailsViewModel.performTransfer(false)
            }
            else -> {
                // Every action code not matched above is treated as the password screen.
                val f = (obj as UpdatePwdFragment)
                val viewModel: PasswordViewModel = f.updatePwdViewModel
                viewModel.loading.value = true
                // Loading is set before the launch so the screen shows progress at once;
                // viewModelScope cancels the login if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.login()
                }
            }
        }
    }


}
