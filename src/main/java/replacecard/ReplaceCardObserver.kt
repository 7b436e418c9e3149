/*
 * Reacts to LiveData emissions for the replace-card screen, with each instance fixed to one branch
 * by the kind number it was built with. Each branch casts the emitted value to the type that
 * branch expects, then drives the fragment or its replaceCardViewModel. Branches that receive an
 * Event act only when its contentIfNotHandled is non-null. Many branches clear loadingState before
 * showing a result, an error or navigating back.
 */
package replacecard

import app.delivery.DeliveryTypeAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.Observer
import app.cardproduct.CardProductType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.replacecard.UpgradeCardRequest
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment
import app.cardtype.ReplaceCardType
import app.session.SessionState
import app.util2.AppConstants.AppUtils

/**
 * Casts such as Event<String> are unchecked because generic arguments are erased at runtime; only
 * the Event part of the cast is checked.
 */
@Suppress("UNCHECKED_CAST")
class ReplaceCardObserver(
    private val fragment: ReplaceCardFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Whatever type o1 has must match the type the branch for kind expects, or the cast throws
     * ClassCastException; a branch cast to a nullable type also accepts null.
     */
    override fun onChanged(
        o1: Any?
    ) {
        // Kind never changes after construction, so one observer always runs the same branch on
        // every emission.
        when (kind) {
            // Kind 0 ignores the emitted value and asks the user to confirm the billing address
            // before going on.
            0 -> {
                // Inflated with no parent and attachToRoot false, so the dialog owns the view that
                // is passed to it.
                val view = LayoutInflater.from(
                    fragment.context
                ).inflate(R.layout.replace_card_confirm_address, null, false)
                view.findViewById<TextView>(R.id.txt_address1).text = fragment.replaceCardViewModel.billingAddressLine
                view.findViewById<TextView>(R.id.txt_address2).text = fragment.replaceCardViewModel.billingCityLine
                // OK runs ResetCardAction for this fragment, while Cancel runs NoOpAction.
                AppUtils.showConfirmDialog(fragment.requireContext(), view, fragment.resources.getString(R.string.txt_confirm_address), fragment.resources.getString(R.string.ok), ResetCardAction(fragment), fragment.resources.getString(R.string.cancel), NoOpAction)
            }
            // Kinds 1 and 2 do the same thing: they stop the loader and then leave the screen
            // through the activity's back handling.
            1 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    fragment.requireActivity().onBackPressed()
                }
            }
            2 -> {
                val evt = o1 as Event<String>
                if (evt.contentIfNotHandled != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    fragment.requireActivity().onBackPressed()
                }
            }
            // Kind 3 passes a non-null event on to the view model's PIN update.
            3 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) fragment.replaceCardViewModel.updatePin()
            }
            // Kind 4 hands control back to the fragment to run its wallet check and replacement.
            4 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) fragment.checkWalletAndReplace()
            }
            // Kind 5 shows a success message and exits the screen.
            5 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    // For example, when accountType equals CardProductType.PB.value the
                    // PB-specific text is shown; every other account type gets the generic
                    // replace-success text.
                    val message = if (fragment.replaceCardViewModel.accountType == CardProductType.PB.value) {
                        fragment.resources.getString(R.string.card_replace_success_pb)
                    } else {
                        fragment.resources.getString(R.string.card_replace_success)
                    }
                    fragment.showSuccessAndExit(message)
                }
            }
            // Kinds 6, 23, 25 and 28 share this pattern: a non-null error string stops the loader
            // and appears in a snackbar on the fragment's root view.
            6 -> {
                val evt = o1 as Event<String>
                val errMsg = evt.contentIfNotHandled
                if (errMsg != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errMsg)
                }
            }
            // Kind 7 picks IIB-specific success text in the same way that kind 5 picks PB text,
            // but it leaves loadingState as it is.
            7 -> {
                val evt = o1 as Event<String>
                if (evt.contentIfNotHandled != null) {
                    val message = if (fragment.replaceCardViewModel.accountType == CardProductType.IIB.value) {
                        fragment.resources.getString(R.string.card_replace_success_iib)
                    } else {
                        fragment.resources.getString(R.string.card_replace_success)
                    }
                    fragment.showSuccessAndExit(message)
                }
            }
            // Kind 8 handles a successful fee load: it enables the action button, reveals the
            // fifth section and refreshes the note text.
            8 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    fragment.setButtonState(R.color.brand_primary, true)
                    fragment.replaceCardFragmentBinding.layoutFifth.visibility = View.VISIBLE
                    fragment.updateNoteText()
                    // IIB accounts get a $0.00 total and the first section, while other types add
                    // the first fee item's fee and show the fourth section in its place.
                    if (fragment.replaceCardViewModel.accountType == CardProductType.IIB.value) {
                        fragment.addToTotal("$0.00")
                        fragment.replaceCardFragmentBinding.layoutFourth.visibility = View.GONE
                        fragment.replaceCardFragmentBinding.layoutFirst.visibility = View.VISIBLE
                    } else {
                        fragment.addToTotal(fragment.replaceCardViewModel.feeItems[0].fee)
                        fragment.replaceCardFragmentBinding.layoutFirst.visibility = View.GONE
                        fragment.replaceCardFragmentBinding.layoutFourth.visibility = View.VISIBLE
                    }
                    // The third section is hidden only for non-IIB types; for IIB its visibility
                    // is left untouched.
                    if (fragment.replaceCardViewModel.accountType != CardProductType.IIB.value) {
                        fragment.replaceCardFragmentBinding.layoutThird.visibility = View.GONE
                    }
                    // The delivery list is built only when fee items exist, and NON_EXPEDITED is
                    // set as the starting expediteType before the user picks anything.
                    if (fragment.replaceCardViewModel.feeItems.size != 0) {
                        fragment.replaceCardViewModel.expediteType = ReplaceCardType.NON_EXPEDITED.type
                        fragment.replaceCardFragmentBinding.transferRecycler.adapter = DeliveryTypeAdapter(
                            fragment.replaceCardViewModel.feeItems,
                            DeliveryTypeSelector(fragment)
                        )
                    }
                    // The loader is cleared last, after the fee layout has been filled.
                    fragment.replaceCardViewModel.loadingState.value = false
                }
            }
            // Kind 9 handles a failed fee load: it disables the button with the disabled colour
            // and hides the fifth section before showing the error.
            9 -> {
                val evt = o1 as Event<String>
                val errMsg = evt.contentIfNotHandled
                if (errMsg != null) {
                    fragment.setButtonState(R.color.brand_primary_disabled, false)
                    fragment.replaceCardFragmentBinding.layoutFifth.visibility = View.GONE
                    fragment.replaceCardViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errMsg)
                }
            }
            // Kinds 10 and 12 to 15 pass a nullable string resource id on to showLayoutError, each
            // for a different input layout.
            10 -> {
                val errRes = o1 as Int?
                fragment.showLayoutError(fragment.replaceCardFragmentBinding.layoutInputSeventh, errRes)
            }
            // Kind 11 resolves the emitted string resource id and stores the resulting text as the
            // view model's accountId.
            11 -> {
                val string = o1 as Int
                fragment.replaceCardViewModel.accountId = fragment.resources.getString(string)
            }
            12 -> {
                val errRes = o1 as Int?
                fragment.showLayoutError(fragment.replaceCardFragmentBinding.layoutInputFirst, errRes)
            }
            13 -> {
                val errRes = o1 as Int?
                fragment.showLayoutError(fragment.replaceCardFragmentBinding.layoutInputSecond, errRes)
            }
            14 -> {
                val errRes = o1 as Int?
                fragment.showLayoutError(fragment.replaceCardFragmentBinding.layoutInputEighth, errRes)
            }
            15 -> {
                val errRes = o1 as Int?
                fragment.showLayoutError(fragment.replaceCardFragmentBinding.layoutInputNinth, errRes)
            }
            // Kinds 16 to 20 handle the error inline: null clears the error text and turns error
            // display off, and a resource id sets its resolved text as the error.
            16 -> {
                val errRes = o1 as Int?
                if (errRes == null) {
                    fragment.replaceCardFragmentBinding.layoutInputTenth.error = null
                    fragment.replaceCardFragmentBinding.layoutInputTenth.isErrorEnabled = false
                } else {
                    fragment.replaceCardFragmentBinding.layoutInputTenth.error = fragment.resources.getString(errRes)
                }
            }
            17 -> {
                val errRes = o1 as Int?
                if (errRes == null) {
                    fragment.replaceCardFragmentBinding.layoutInputFourth.error = null
                    fragment.replaceCardFragmentBinding.layoutInputFourth.isErrorEnabled = false
                } else {
                    fragment.replaceCardFragmentBinding.layoutInputFourth.error = fragment.resources.getString(errRes)
                }
            }
            18 -> {
                val errRes = o1 as Int?
                if (errRes == null) {
                    fragment.replaceCardFragmentBinding.layoutInputFifth.error = null
                    fragment.replaceCardFragmentBinding.layoutInputFifth.isErrorEnabled = false
                } else {
                    fragment.replaceCardFragmentBinding.layoutInputFifth.error = fragment.resources.getString(errRes)
                }
            }
            19 -> {
                val errRes = o1 as Int?
                if (errRes == null) {
                    fragment.replaceCardFragmentBinding.layoutInputThird.error = null
                    fragment.replaceCardFragmentBinding.layoutInputThird.isErrorEnabled = false
                } else {
                    fragment.replaceCardFragmentBinding.layoutInputThird.error = fragment.resources.getString(errRes)
                }
            }
            20 -> {
                val errRes = o1 as Int?
                if (errRes == null) {
                    fragment.replaceCardFragmentBinding.layoutInputSixth.error = null
                    fragment.replaceCardFragmentBinding.layoutInputSixth.isErrorEnabled = false
                } else {
                    fragment.replaceCardFragmentBinding.layoutInputSixth.error = fragment.resources.getString(errRes)
                }
            }
            // Kind 21 fills the third dropdown from stateList once it has loaded; stateList.value
            // must be non-null at that point or the !! throws.
            21 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    val adapter = ArrayAdapter(
                        fragment.requireContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        fragment.replaceCardViewModel.stateList.value!!
                    )
                    fragment.replaceCardFragmentBinding.dropdownThird.setAdapter(adapter)
                    // The listener is built with 2, which selects its own branch inside
                    // ReplaceCardItemClickListener.
                    fragment.replaceCardFragmentBinding.dropdownThird.setOnItemClickListener(
                        ReplaceCardItemClickListener(
                            fragment,
                            2
                        )
                    )
                    // The progress dialog is dismissed only after the adapter and listener are in
                    // place.
                    fragment.dismissProgressDialog()
                }
            }
            // Kind 22 switches between sections depending on whether a recipient card is present.
            22 -> {
                val info = o1 as RecipientCardInfo?
                if (info == null) {
                    // With no recipient card the first section is hidden and the second is shown.
                    fragment.setSectionVisibility(View.GONE, View.VISIBLE)
                } else {
                    fragment.setSectionVisibility(View.VISIBLE, View.GONE)
                    // With a card, the loader is turned on and the dashboard is refreshed before
                    // the toolbar switches to its details layout.
                    fragment.replaceCardViewModel.loadingState.value = true
                    fragment.replaceCardViewModel.refreshDashboard()
                    fragment.replaceCardFragmentBinding.includedToolbar.contentLayout.visibility = View.GONE
                    fragment.replaceCardFragmentBinding.includedToolbar.detailsLayout.visibility = View.VISIBLE
                    fragment.replaceCardFragmentBinding.includedToolbar.bankIcon.visibility = View.VISIBLE
                    fragment.replaceCardFragmentBinding.includedToolbar.statusIcon.setImageResource(R.drawable.ic_rapid_card_icon)
                    fragment.replaceCardFragmentBinding.includedToolbar.bankIcon.setImageResource(R.drawable.ic_dropdown_menu)
                    // numberText shows info.toString(), and nameText puts accountLast4 into the
                    // account_detail_2 format string.
                    fragment.replaceCardFragmentBinding.includedToolbar.numberText.text = info.toString()
                    fragment.replaceCardFragmentBinding.includedToolbar.nameText.text = String.format(
                        fragment.resources.getString(R.string.account_detail_2),
                        info.accountLast4
                    )
                }
            }
            23 -> {
                val evt = o1 as Event<String>
                val errMsg = evt.contentIfNotHandled
                if (errMsg != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errMsg)
                }
            }
            // Kind 24 restores the cursor position after an address edit.
            24 -> {
                val cursorPlace = o1 as Int?
                with(fragment) {
                    when {
                        // For "line1" the selection goes to sixthInput and for "line2" it goes to
                        // firstInput, each only when that address value is non-null; any other
                        // lastEditedField does nothing.
                        replaceCardViewModel.lastEditedField == "line1" && replaceCardViewModel.addressLine1.value != null -> replaceCardFragmentBinding.sixthInput.setSelection(cursorPlace!!)
                        replaceCardViewModel.lastEditedField == "line2" && replaceCardViewModel.addressLine2.value != null -> replaceCardFragmentBinding.firstInput.setSelection(cursorPlace!!)
                    }
                }
            }
            25 -> {
                val evt = o1 as Event<String>
                val errMsg = evt.contentIfNotHandled
                if (errMsg != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errMsg)
                }
            }
            // Kind 26 builds an upgrade request from the selected recipient card's id and
            // inventory key together with the old card's external id.
            26 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    val request = UpgradeCardRequest()
                    request.virtualCardId = fragment.replaceCardViewModel.selectedRecipientCard.cardId
                    request.cardInventoryKey = fragment.replaceCardViewModel.selectedRecipientCard.cardInventoryKey
                    // oldCardId stays null when selectedCard holds no value, because of the safe
                    // call.
                    request.oldCardId = fragment.replaceCardViewModel.selectedCard.value?.cardExternalID
                    fragment.replaceCardViewModel.upgradeCard(request)
                }
            }
            // Kind 27 sets hasDashboard to true before requesting account details.
            27 -> {
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    fragment.replaceCardViewModel.hasDashboard = true
                    fragment.replaceCardViewModel.getAccountDetails()
                }
            }
            28 -> {
                val evt = o1 as Event<String>
                val errMsg = evt.contentIfNotHandled
                if (errMsg != null) {
                    fragment.replaceCardViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errMsg)
                }
            }
            // Event<Unit>
            else -> {
                // Any kind not listed above lands here, including kinds above 28 and negative
                // values.
                val evt = o1 as Event<*>
                if (evt.contentIfNotHandled != null) {
                    // The branch looks for a session account whose cardExternalId equals the
                    // selected recipient card's id; when SessionState.accounts is null the safe
                    // call makes account null.
                    val account = SessionState.accounts?.firstOrNull { it.cardExternalId == fragment.replaceCardViewModel.selectedRecipientCard.cardId }
                    // For example, if the accounts hold a match for that cardId, the account
                    // details are updated; if there is no match or no list at all, a new
                    // replacement is started instead.
                    if (account != null) {
                        fragment.replaceCardViewModel.updateRapidCardAccountDetails()
                    } else {
                        fragment.replaceCardViewModel.initiateReplacement()
                    }
                }
            }
        }
    }
}
