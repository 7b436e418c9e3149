/*
 * Drives the card replacement screen, where the user picks a card, a replacement reason and a
 * delivery option, enters an address or card details, and submits. The view model and data binding
 * are created in onCreateView; onActivityCreated then registers observers that turn view model
 * LiveData into dialogs, snackbars, toasts, field errors and navigation, and onStart fills the
 * expiry dropdowns. Many events go to ReplaceCardObserver with a case number, and both radio
 * groups apply local field changes before handing off to ReplaceCardRadioListener. loadingState
 * gates the submit button: it is set true before any request and cleared by error handling or the
 * wallet check. Once a replacement completes, checkWalletAndReplace reads wallet status and either
 * navigates to the virtual card success screen or shows a result dialog whose OK leaves the
 * screen.
 */
package com.belrarix.rapidpay.screen.replacecard

import paycard.viewmodel.DorviZoViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.IntegerRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cardproduct.CardProductType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import app.databinding.ReplaceCardBinding
import replacecard.ActionReplaceCardToVirtualCardSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.CardIssueReason as ReplacementReason
import app.session.SessionState
import app.util2.CardAvailableInWalletCoroutine
import android.content.Context
import replacecard.ReplaceCardObserver
import replacecard.ReplaceCardRadioListener
import app.util2.AppConstants.AppUtils
import app.util2.WalletHelper
import app.replacecard.coroutines.ReplaceCardViewModel
import app.replacecard.coroutines.ReplaceCardViewModelFactory
import app.replacecard.coroutines.FetchStates
import app.replacecard.coroutines.SetPrimaryAccountCoroutine
import androidx.navigation.fragment.findNavController

class ReplaceCardFragment : BaseFragment() {


    /**
     * Kodein resolves the nearest DI container from the fragment's context, and the factory below
     * is injected from it.
     */
    override val kodein by closestKodein()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so only lifecycle callbacks after onCreateView may
     * touch it.
     */
    lateinit var replaceCardFragmentBinding: ReplaceCardBinding

    /**
     * Resolved lazily from kodein on first access, which happens in onCreateView.
     */
    val replaceCardViewModelFactory: ReplaceCardViewModelFactory by instance()

    /**
     * Scoped to this fragment through ViewModelProvider in onCreateView, so it outlives view
     * recreation while the fragment stays alive.
     */
    lateinit var replaceCardViewModel: ReplaceCardViewModel

    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    override val isShowBackArrow = true

    /**
     * The loadingState observer calls this with grey_dark and false while a request runs, and with
     * yellow_txt2 and true otherwise. It sets both clickable and enabled and tints the existing
     * background drawable.
     */
    fun setButtonState(valueColor: Int, isEnable: Boolean) {
        replaceCardFragmentBinding.submitButton.apply {
            this.isClickable = isEnable
            this.isEnabled = isEnable
            this.background.setTint(ContextCompat.getColor(requireContext(), valueColor))
        }
    }

    fun addToTotal(feeValueString: String) {
        var feeValue = replaceCardViewModel.feeText.value ?: "\$0.00"
        feeValue = AppUtils.stripDollar(feeValue, true)
        val feeValueDouble = feeValue.toDouble()
        val feeText = AppUtils.stripDollar(feeValueString, true)
        val feeTextDouble = feeText.toDouble()

        replaceCardViewModel.totalFeeText.value =
            AppUtils.formatCurrency(feeValueDouble + feeTextDouble)
    }

    fun checkWalletAndReplace() {
        // The flag is reset before the asynchronous check so a value left from an earlier run is
        // not reused if the callback never fires.
        replaceCardViewModel.isCardLocked = false
        // Requires matchingCards to be non-null and non-empty: a null list throws from the !! and
        // an empty one throws IndexOutOfBoundsException.
        val cardId = replaceCardViewModel.matchingCards!![0].accountLast4.toString()
        val context = requireContext()
        // The pair's two flags from the wallet check are ORed into isCardLocked, so the card
        // counts as locked if either is true.
        val onWalletChecked = { isCardAvailableInWallet: Pair<Boolean, Boolean> ->
            replaceCardViewModel.isCardLocked =
                isCardAvailableInWallet.first || isCardAvailableInWallet.second
            if (replaceCardViewModel.hasDashboard) {
                // hasDashboard is consumed here, so a later wallet check for the same view model
                // takes the dialog branch instead of navigating again.
                replaceCardViewModel.hasDashboard = false
                // The wallet option is offered for CU cards of any reason, and for other cards
                // unless the reason is DAMAGED.
                val showWalletOption =
                    replaceCardViewModel.cardType == CardProductType.CU.value
                            || replaceCardViewModel.replacementReason != ReplacementReason.DAMAGED.value
                val isPending = replaceCardViewModel.hasPendingChange
                val isCardLocked = replaceCardViewModel.isCardLocked

                // The success screen shows the first selected card's last four digits;
                // selectedCardList must hold at least one card.
                val cardLast4 = replaceCardViewModel.selectedCardList[0].accountLast4

                val actionReplaceCardToVirtualCardSuccess = ActionReplaceCardToVirtualCardSuccess(
                    cardLast4, true, isPending, isCardLocked, showWalletOption
                )
                findNavController().navigate(actionReplaceCardToVirtualCardSuccess)

            } else {

                // In this branch loading ends without navigation; if neither pin flag is set,
                // nothing else is shown.
                replaceCardViewModel.loadingState.value = false

                if (replaceCardViewModel.pinPair.first || replaceCardViewModel.pinPair.second) {
                    // The second pin flag wins when both are set, giving the preference message.
                    if (replaceCardViewModel.pinPair.second) {
                        val okMsg = resources.getString(R.string.txt_replace_card_pref)
                        showResultDialog(resources.getString(R.string.success), okMsg)
                    } else {
                        val matchingCards = replaceCardViewModel.matchingCards
                        // Reached only when the first flag is true. A null or non-empty
                        // matchingCards gives the replacement messages; an empty list falls to
                        // fsv_card_added.
                        if ((matchingCards == null || matchingCards.isNotEmpty())
                            && replaceCardViewModel.pinPair.first
                        ) {

                            // Without a pending change the message is txt_card_replace_success.
                            // With a pending change, a DAMAGED reason on a locked card gives
                            // txt_card_replace_in_wallet_also; every other pending case gives
                            // txt_card_replace.
                            val okMsg =
                                if (!replaceCardViewModel.hasPendingChange) {
                                    resources.getString(R.string.txt_card_replace_success)
                                } else if (replaceCardViewModel.replacementReason == ReplacementReason.DAMAGED.value) {
                                    if (replaceCardViewModel.isCardLocked) {
                                        resources.getString(R.string.txt_card_replace_in_wallet_also)
                                    } else {
                                        resources.getString(R.string.txt_card_replace)
                                    }
                                } else {
                                    resources.getString(R.string.txt_card_replace)
                                }
                            showResultDialog(resources.getString(R.string.success), okMsg)
                        } else {
                            val okMsg = resources.getString(R.string.fsv_card_added)
                            showResultDialog(resources.getString(R.string.success), okMsg)
                        }
                    }

                }

            }
        }
        WalletHelper.activeWalletId = cardId
        // Runs on the main dispatcher so the callback can touch LiveData values and show dialogs;
        // this scope is not tied to the fragment lifecycle, so the result is ignored once the
        // fragment is detached or its view is gone.
        CoroutineScope(Dispatchers.Main).launch {
            CardAvailableInWalletCoroutine(context) { result: Pair<Boolean, Boolean> ->
                if (isAdded && view != null) onWalletChecked(result)
            }
        }


    }


    /**
     * Clears the address fields, state selection and card id, and turns off validation first so
     * the emptied fields do not immediately show required-field errors. The radio handlers and
     * onActivityResult call it when the form changes mode.
     */
    fun clearInputs() {
        replaceCardViewModel.apply {
            validationEnabled.value = false
            addressLine1.value = ""
            addressLine2.value = ""
            city.value = ""
            this.selectedState.value = null
            state.value = ""
            zipCode.value = ""
            cardId.value = ""
        }
    }

    /**
     * Clears only the card number, keeping the address; it is used together with clearInputs when
     * the whole form resets.
     */
    fun resetCardFields() {
        replaceCardViewModel.apply {
            validationEnabled.value = false
            cardNumber.value = ""
        }
    }

    /**
     * Callers pass View visibility constants: GONE for the DAMAGED reason hides the second layout
     * and the divider, and VISIBLE shows both for any other reason.
     */
    fun setSectionVisibility(@IntegerRes fifth: Int, @IntegerRes btn: Int) {
        replaceCardFragmentBinding.apply {
            layoutSecond.visibility = fifth
            dividerView.visibility = btn
        }
    }

    // Shows the card replacement request for the given reason while the loader is visible
    fun submitReplacement(reason: Int?) {
        // Loading is raised before launching so the submit button greys out and is disabled until
        // an error or result clears it.
        replaceCardViewModel.loadingState.value = true
        // viewModelScope keeps the request running if the fragment's view is destroyed, and
        // cancels it only when the view model is cleared.
        replaceCardViewModel.viewModelScope.launch {
            replaceCardViewModel.replaceWithCard()
        }
    }

    /**
     * Raises loading, then builds SetPrimaryAccountCoroutine with the view model and card id and
     * invokes it inside viewModelScope.
     */
    fun markPrimary(selectedCardId: Int?) {
        replaceCardViewModel.loadingState.value = true
        replaceCardViewModel.viewModelScope.launch { SetPrimaryAccountCoroutine(replaceCardViewModel, selectedCardId)() }
    }

    /**
     * A null resource id clears the error and collapses the error area. A non-null id resolves the
     * string and sets it, and setting a non-null error turns error display on.
     */
    fun showLayoutError(layout: TextInputLayout, message: Int?) {
        if (message == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.error = resources.getString(message)
        }
    }

    /**
     * Picks the note text from accountType first, then from the replacement reason. For example, a
     * PB account with a non-DAMAGED reason, a loaded dashboardData and cardType IIB gets
     * personalized_card_note_iib rendered as HTML. Any account that is neither IIB nor PB gets
     * custom_card_message when DAMAGED and custom_card_note otherwise.
     */
    fun updateNoteText() {
        val binding = replaceCardFragmentBinding
        val accountType = replaceCardViewModel.accountType
        val data: CharSequence = when {
            // IIB accounts get the same HTML note whatever the replacement reason.
            accountType == CardProductType.IIB.value -> {
                HtmlCompat.fromHtml(
                    resources.getString(R.string.client_issue_card_note),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            accountType == CardProductType.PB.value -> {
                when (replaceCardViewModel.replacementReason == ReplacementReason.DAMAGED.value) {
                    true -> {
                        AppUtils.fromHtmlText(resources.getString(R.string.personalized_card_message))
                    }
                    false -> {
                        if (replaceCardViewModel.dashboardData != null && replaceCardViewModel.cardType == CardProductType.IIB.value) {
                            AppUtils.fromHtmlText(resources.getString(R.string.personalized_card_note_iib))
                        } else {
                            resources.getString(R.string.personalized_card_note)
                        }

                    }
                }
            }
            else -> {
                val replacementReason =
                    replaceCardViewModel.replacementReason == ReplacementReason.DAMAGED.value
                if (replacementReason) {
                    resources.getString(R.string.custom_card_message)
                } else {
                    resources.getString(R.string.custom_card_note)
                }
            }
        }
        // This runs on every selectedCard change, after each reason radio change, and after a new
        // card is picked, so it must be called after replacementReason is updated.
        binding.textFirst.text = data

    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so OK is the only exit,
     * and OK leaves this screen through the activity's back handling.
     */
    fun showResultDialog(title: String, content: String) {
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.ok)
            ) { _, _ ->
                requireActivity().onBackPressed()
            }

        materialAlertDialogBuilder.setBackground(
            resources.getDrawable(
                R.drawable.alert_dialog,
                null
            )
        )
        materialAlertDialogBuilder.show()
    }

    /**
     * Same exit behaviour as showResultDialog, but the message goes through
     * AppUtils.showHtmlDialog so markup in it is rendered.
     */
    fun showSuccessAndExit(message: String) {
        AppUtils.showHtmlDialog(
            requireContext(),
            resources.getString(R.string.success),
            message,
            resources.getString(R.string.ok)
        ) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Shows a dialog with an empty title; a null message is shown as an empty string, and the
     * dismiss callbacks do nothing.
     */
    fun showAlertDialog(context: Context, message: String?) = AppUtils.showMessageDialog(
        context, "", message ?: "", resources.getString(R.string.ok), {}, null, {}
    )

    fun showToast(context: Context, message: String) = AppUtils.showMessage(context, message)

    /** A String payload is an error shown in a snackbar; any other payload runs onUnlock. */
    fun handleState(state: Event<*>, onUnlock: () -> Unit = {}) {
        // A null content does nothing. A non-String payload does not clear loadingState here, so
        // that is left to onUnlock or a later event.
        when (val content = state.contentIfNotHandled) {
            null -> Unit
            is String -> {
                // Loading is cleared before the snackbar so the submit button is usable again
                // after an error.
                replaceCardViewModel.loadingState.value = false
                AppUtils.showSnackbar(requireView(), content)
            }
            else -> onUnlock()
        }
    }

    /**
     * Delegates with the default no-op onUnlock, so only String errors have a visible effect.
     */
    fun handleError(state: Event<String>) = handleState(state)

    fun setDropDownError(field: View, layout: TextInputLayout, message: String) {
        layout.error = message
    }

    /**
     * An empty message becomes null, so null and "" both clear the error before error display is
     * turned off.
     */
    fun resetDropDownError(layout: TextInputLayout, field: View, message: String?) {
        layout.error = message?.ifEmpty { null }
        layout.isErrorEnabled = false
    }

    @RequiresApi(23)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The binding and view model are already set by onCreateView, which runs before this
        // callback. Every observer below uses viewLifecycleOwner, so observers are removed when
        // the view is destroyed and registered again when a new view is created.
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.replace_card), false)

        replaceCardFragmentBinding.apply {
            // The key listener limits fifthInput to the characters in the given string.
            fifthInput.keyListener = DigitsKeyListener.getInstance("01234 56789")

            replaceCardViewModel.pinMatchEnabled.observe(
                viewLifecycleOwner,
                Observer { validationEnabled ->
                    if (validationEnabled) {
                        layoutInputSixth.error = ""
                        layoutInputSixth.error = ""
                    } else {

                        layoutInputSixth.error = resources.getString(R.string.pin_mismatch)
                        layoutInputSixth.error = resources.getString(R.string.pin_mismatch)
                    }
                }
            )

            replaceCardViewModel.feeTextIdLive.observe(
                viewLifecycleOwner,
                Observer { }
            )

            // selectedCard has two observers, this ReplaceCardObserver case and the updateNoteText
            // observer further down, and every card change reaches both.
            replaceCardViewModel.selectedCard.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 22)
            )

            // Example: when loadingState turns true the button is tinted grey_dark and disabled;
            // when it turns false it is tinted yellow_txt2 and enabled again.
            replaceCardViewModel.loadingState.observe(
                viewLifecycleOwner,
                Observer { isLoading ->
                    setButtonState(
                        if (isLoading) R.color.grey_dark else R.color.yellow_txt2,
                        !isLoading
                    )
                }
            )

            // Each value delivered starts the wallet check; the event's content is not read here.
            replaceCardViewModel.virtualCardEvent.observe(
                viewLifecycleOwner,
                Observer {
                    checkWalletAndReplace()
                }
            )

            // Only unconsumed content produces a dialog, so a redelivered event that was already
            // handled shows nothing.
            replaceCardViewModel.virtualCardMessageEvent.observe(
                viewLifecycleOwner,
                Observer { errorResponse ->
                    errorResponse.contentIfNotHandled?.let { showAlertDialog(requireContext(), it) }
                }
            )

            replaceCardViewModel.messageEvent.observe(
                viewLifecycleOwner,
                Observer { errorCodes ->
                    handleError(errorCodes)
                }
            )

            replaceCardViewModel.errorEvent.observe(
                viewLifecycleOwner,
                Observer { states ->
                    handleError(states)
                }
            )

            replaceCardViewModel.selectedCard.observe(
                viewLifecycleOwner,
                Observer {
                    updateNoteText()
                }
            )

            // The payload only signals the error; the dialog always shows the fixed error_chain
            // text.
            replaceCardViewModel.noChainEvent.observe(
                viewLifecycleOwner,
                Observer { isShow ->
                    if (isShow.contentIfNotHandled != null) showAlertDialog(
                        requireContext(),
                        resources.getString(R.string.error_chain)
                    )

                }
            )

            replaceCardViewModel.dashboardEvent.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 27)
            )
            // the client-issued card's accounts are read again: it gets the PIN typed in (case 3)
            replaceCardViewModel.cardListEvent.observe(viewLifecycleOwner, ReplaceCardObserver(this@ReplaceCardFragment, 3))


            replaceCardViewModel.cardErrorEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(state)
                }
            )


            replaceCardViewModel.accountDetailsErrorEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(state)
                }
            )

            replaceCardViewModel.cityEvent.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 7)
            )

            replaceCardViewModel.stateEvent.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 5)
            )

            replaceCardViewModel.submitErrorEvent.observe(
                viewLifecycleOwner,
                Observer { state -> handleState(state) }
            )

            replaceCardViewModel.pinEvent.observe(
                viewLifecycleOwner,
                Observer { state -> handleState(state) }
            )

            replaceCardViewModel.feeLoadedEvent.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 8)
            )

            // Any unconsumed content shows the fixed account_error_message, whatever the payload
            // is.
            replaceCardViewModel.accountErrorEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    if (state.contentIfNotHandled != null) {
                        showAlertDialog(
                            requireContext(),
                            (resources.getString(R.string.account_error_message))
                        )
                    }
                }
            )


            replaceCardViewModel.addressLine1Error.observe(
                viewLifecycleOwner,
                Observer { message ->
                    showLayoutError(
                        layoutInputFirst, message
                    )
                }
            )

            replaceCardViewModel.addressLine2Error.observe(
                viewLifecycleOwner,
                Observer { message ->
                    showLayoutError(
                        layoutInputSecond, message
                    )
                }
            )

            // State and city use the dropdown helpers instead of showLayoutError; a null resource
            // id clears the error and collapses the error area.
            replaceCardViewModel.stateError.observe(
                viewLifecycleOwner,
                Observer { message ->
                    if (message == null)
                        this@ReplaceCardFragment.resetDropDownError(layoutInputEighth, dropdownThird, "")
                    else
                        this@ReplaceCardFragment.setDropDownError(
                            dropdownThird, layoutInputEighth, resources.getString(message)
                        )
                }
            )

            replaceCardViewModel.zipCodeError.observe(
                viewLifecycleOwner,
                Observer { message ->
                    showLayoutError(
                        layoutInputNinth, message
                    )
                }
            )

            replaceCardViewModel.cardNumberError.observe(
                viewLifecycleOwner,
                Observer { message ->
                    showLayoutError(
                        layoutInputFourth, message
                    )
                }
            )


            // The expiry month, expiry year and PIN errors set error text directly, so a null id
            // clears the text without turning error display off.
            replaceCardViewModel.expMonthError.observe(
                viewLifecycleOwner,
                Observer { message -> layoutInputFifth.error = message?.let { resources.getString(it) } }
            )


            replaceCardViewModel.expYearError.observe(
                viewLifecycleOwner,
                Observer { message -> layoutInputThird.error = message?.let { resources.getString(it) } }
            )

            replaceCardViewModel.pinError.observe(
                viewLifecycleOwner,
                Observer { message -> layoutInputSixth.error = message?.let { resources.getString(it) } }
            )

            replaceCardViewModel.cityError.observe(
                viewLifecycleOwner,
                Observer { message ->
                    if (message == null)
                        this@ReplaceCardFragment.resetDropDownError(
                            layoutInputSeventh,
                            dropdownFirst,
                            null
                        )
                    else
                        this@ReplaceCardFragment.setDropDownError(
                            dropdownFirst, layoutInputSeventh, resources.getString(message)
                        )
                }
            )

            replaceCardViewModel.addressLine1Event.observe(
                viewLifecycleOwner,
                ReplaceCardObserver(this@ReplaceCardFragment, 21)
            )

            replaceCardViewModel.stateListEvent.observe(
                viewLifecycleOwner,
                Observer { dropDown ->
                    handleError(dropDown)
                }
            )

            replaceCardViewModel.cardIdError.observe(
                viewLifecycleOwner,
                Observer { cardId -> showLayoutError(layoutInputTenth, cardId) }
            )

            // The message is chosen when the event arrives. A DAMAGED reason with a pending change
            // confirms a rush personalized card, and every other case reports a plain update. A
            // String payload goes to the snackbar instead.
            replaceCardViewModel.accountUpdateEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    val replacementReason = replaceCardViewModel.replacementReason
                    val hasPending = replaceCardViewModel.hasPendingChange
                    if (replacementReason == ReplacementReason.DAMAGED.value && hasPending) {
                        handleState(
                            state,
                            onUnlock = {
                                showResultDialog(
                                    resources.getString(R.string.txt_success),
                                    resources.getString(R.string.fsv_card_personalized_confimr_rush)
                                )
                            }
                        )
                    } else {
                        handleState(
                            state,
                            onUnlock = {
                                showResultDialog(
                                    resources.getString(R.string.txt_success),
                                    resources.getString(R.string.txt_card_update_success)
                                )
                            }
                        )
                    }
                }
            )

            // The dashboard update, replace error, replace success and card found events use
            // handleState in the same way and differ only in the toast text shown for a non-String
            // payload.
            replaceCardViewModel.dashboardUpdateEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(
                        state,
                        onUnlock = {
                            showToast(
                                requireContext(),
                                resources.getString(R.string.dash_board_update_successful)
                            )
                        }
                    )
                }
            )

            replaceCardViewModel.replaceErrorEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(
                        state,
                        onUnlock = {
                            showToast(
                                requireContext(),
                                resources.getString(R.string.dash_board_update_successful)
                            )
                        }
                    )
                }
            )

            replaceCardViewModel.replaceSuccessEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(state,
                        onUnlock = {
                            showToast(
                                requireContext(),
                                resources.getString(R.string.card_status_update_successful)
                            )
                        }
                    )
                }
            )

            replaceCardViewModel.cardFoundEvent.observe(
                viewLifecycleOwner,
                Observer { state ->
                    handleState(
                        state,
                        onUnlock = {
                            showToast(
                                requireContext(),
                                resources.getString(R.string.card_status_update_successful)
                            )
                        }
                    )
                }
            )

            // A new reason starts the replacement request through submitReplacement, which raises
            // loading.
            replaceCardViewModel.replacementReasonEvent.observe(
                viewLifecycleOwner,
                Observer { reason -> submitReplacement(reason) }
            )

            // On a success message the HTML dialog is shown and its OK closes the screen.
            replaceCardViewModel.replaceMessageEvent.observe(
                viewLifecycleOwner,
                Observer { message -> showSuccessAndExit(message) }
            )


            // Tapping anywhere on the included toolbar acts as a back press.
            includedToolbar.root.setOnClickListener { requireActivity().onBackPressed() }

            /**
             * Radio group for choosing the replacement reason
             */

            radioGroupFirst.setOnCheckedChangeListener { _, id ->
                // Without a card the screen keeps its no-card sections and asks no fee: only a
                // card's dashboard sets cardType, which the fee request reads.
                if (replaceCardViewModel.selectedCard.value == null) return@setOnCheckedChangeListener

                // radioThird selects DAMAGED: card fields and the total fee are cleared, the
                // reason is stored, and the extra sections are hidden. Any other id keeps
                // replacementReason unchanged here, clears the address and card fields, and shows
                // the sections.
                when (id) {
                    R.id.radioThird -> {
                        resetCardFields()
                        replaceCardViewModel.totalFeeText.value = ""
                        replaceCardViewModel.replacementReason = ReplacementReason.DAMAGED.value
                        setSectionVisibility(View.GONE, View.GONE)
                    }
                    else -> {
                        clearInputs()
                        resetCardFields()
                        setSectionVisibility(View.VISIBLE, View.VISIBLE)
                    }
                }
                // The note is refreshed after replacementReason may have changed and before the
                // shared listener runs.
                updateNoteText()
                // Index 0 tells ReplaceCardRadioListener the event came from the reason group.
                ReplaceCardRadioListener(this@ReplaceCardFragment, 0).onCheckedChanged(radioGroupFirst, id)
            }

            radioGroupSecond.setOnCheckedChangeListener { _, id ->

                when (id) {
                    // radioFifth turns off hasPendingChange, hides layoutThird and disables the
                    // address inputs while enabling the card id field. radioForth does the reverse
                    // and sets hasPendingChange. Both clear the address inputs, so switching modes
                    // never keeps an old address.
                    R.id.radioFifth -> {
                        layoutThird.isVisible = false
                        layoutInputTenth.apply {
                            isClickable = true
                            isEnabled = true
                        }
                        // hasPendingChange decides the success text in checkWalletAndReplace and
                        // in the accountUpdateEvent observer.
                        replaceCardViewModel.hasPendingChange = false
                        clearInputs()
                        sixthInput.isEnabled = false
                        firstInput.isEnabled = false
                        secondInput.isEnabled = false
                        dropdownThird.isEnabled = false
                        thirdInput.isEnabled = false
                    }
                    R.id.radioForth -> {
                        layoutThird.isVisible = true
                        clearInputs()
                        sixthInput.isEnabled = true
                        firstInput.isEnabled = true
                        secondInput.isEnabled = true
                        dropdownThird.isEnabled = true
                        thirdInput.isEnabled = true
                        replaceCardViewModel.hasPendingChange = true
                    }
                    else -> {
                        // Any other option turns pending off without changing field state.
                        replaceCardViewModel.hasPendingChange = false
                    }
                }
                // Index 1 marks the event as coming from the delivery group.
                ReplaceCardRadioListener(this@ReplaceCardFragment, 1).onCheckedChanged(radioGroupSecond, id)
            }

        }

        // Loading starts here and is cleared by whichever state or error handler runs after the
        // data below arrives.
        replaceCardViewModel.loadingState.value = true
        val states = SessionState.states
        // States cached in SessionState are reused: they are copied in and addressLine1Event is
        // fired at once, which reaches ReplaceCardObserver case 21. Without a cache, FetchStates
        // loads them through the view model.
        if (states == null) {
            replaceCardViewModel.viewModelScope.launch {
                FetchStates(replaceCardViewModel)()
            }
        } else {
            replaceCardViewModel.stateList.value = states
            replaceCardViewModel.addressLine1Event.value = Event(Unit)
        }
        val cards = SessionState.cardInfos
        // A null cards cache or an index outside the list leaves no selected card.
        replaceCardViewModel.selectedCard.value = cards?.getOrNull(DorviZoViewModel.activeCardIndex)
    }

    /**
     * Only requestCode 1 with RESULT_OK is handled; cancelled or other results leave the screen
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1) {

            // The chosen card is read from the bundle extra "bundle" under the key
            // "rapidCardPref". A missing bundle, a missing key or a different type gives null and
            // nothing happens.
            val selectedCardBundles = data?.extras?.getBundle("bundle")
            val selectedCard = selectedCardBundles?.getSerializable("rapidCardPref") as? RecipientCardInfo

            selectedCard?.let {
                // Picking the card that is already selected, matched by recipientAccountKey,
                // changes nothing. A different card marks cardChanged, which also fires both
                // selectedCard observers.
                if (it.recipientAccountKey != replaceCardViewModel.selectedCard.value?.recipientAccountKey) {
                    replaceCardViewModel.cardChanged = true
                    replaceCardViewModel.selectedCard.value = it
                    resetCardFields()
                    clearInputs()
                    replaceCardFragmentBinding.apply {
                        // Checking radioFifth runs the delivery group handler, which clears
                        // inputs, disables the address fields and sets hasPendingChange to false.
                        radioGroupSecond.check(R.id.radioFifth)
                        radioFirst.isChecked = true
                    }
                    // Refreshed explicitly as the last step, after the radio changes above.
                    updateNoteText()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The factory supplies constructor dependencies; the provider returns the same instance
        // for this fragment on later calls.
        replaceCardViewModel = ViewModelProvider(this, replaceCardViewModelFactory)
            .get(ReplaceCardViewModel::class.java)

        // The binding gets the view lifecycle owner, the view model and this fragment, so layout
        // expressions can read LiveData and call public methods such as markPrimary.
        replaceCardFragmentBinding =
            ReplaceCardBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                this.lifecycleOwner = viewLifecycleOwner
                this.viewModel = replaceCardViewModel
                this.fragment = this@ReplaceCardFragment
            }

        return replaceCardFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls showAlert with the screen label and the class's simple name.
        showAlert("ReplaceCard Screen", ReplaceCardFragment::class.simpleName.toString())
    }

    @RequiresApi(23)
    override fun onStart() {
        super.onStart()

        // A new list is built on every start, so repeated starts never add duplicate years. If
        // currentYear is Y, the list holds Y through Y+19, which is 20 entries.
        replaceCardViewModel.postResult = ArrayList()
        for (year in replaceCardViewModel.currentYear until (replaceCardViewModel.currentYear + 20)) {
            replaceCardViewModel.postResult.add(year)
        }

        // This adapter holds the year list built above; it is attached to dropdownSecond, whose
        // selection clears layoutInputThird's error.
        val cardManufactureAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item,
            replaceCardViewModel.postResult
        )


        // This adapter holds the month list; it is attached to dropdownFirst, whose selection
        // clears layoutInputFifth's error.
        val yearsAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item,
            replaceCardViewModel.months
        )


        replaceCardFragmentBinding.apply {
            // Picking any year only clears the expiry year error; the selection itself is read
            // elsewhere.
            dropdownSecond.setAdapter(cardManufactureAdapter)
            dropdownSecond.setOnItemClickListener { _, _, _, _ ->
                layoutInputThird.error = null
            }


            // Picking any month only clears the expiry month error in the same way.
            dropdownFirst.setAdapter(yearsAdapter)
            dropdownFirst.setOnItemClickListener { _, _, _, _ ->
                layoutInputFifth.error = null
            }

        }


    }
}
