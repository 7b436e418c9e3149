/*
 * Drives a screen for moving money to or from savings. A Kodein-supplied factory builds a
 * fragment-scoped view model, and onCreateView inflates a data-bound layout tied to it.
 * onActivityCreated then reads the navigation argument to pick the direction, selects the active
 * session card, registers observers and starts the dashboard load. Seven LiveData streams are
 * watched by SavingsTransferObserver instances that differ only by an int code. A card picked on
 * another screen comes back through onActivityResult, and the amount is edited in a modal dialog
 * built by the companion.
 */
package com.belrarix.rapidpay.screen.transfer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

import app.common.enums.NavVisibilityMode

import app.click.DialogClickListener

import app.transfer.carddetails.AmountTextWatcher
import app.transfer.carddetails.SavingsClickListener
import app.transfer.carddetails.TransferSavingsDetailsFragmentArgs as SavingsDetailsArgs
import app.transfer.carddetails.SavingsTransferObserver

import paycard.viewmodel.DorviZoViewModel

import app.session.SessionState

import app.transfer.viewmodel.TransferSavingsDetailsViewModel
import app.transfer.viewmodel.TransferSavingsDetailsViewModelFactory

import app.util2.AppConstants.AppUtils

import app.autotransfer.FocusChangeHandler

import app.ui.click.DispatchingClickListener

import app.databinding.FormFieldBinding
import app.databinding.TransferSavingsDetailsBinding

import java.util.Locale

class TransferSavingsDetailsFragment : BaseFragment() {


    /**
     * Resolves the nearest Kodein container up the context chain; the factory below is looked up
     * from it lazily on first use.
     */
    override val kodein by closestKodein()
    private val transferSavingsDetailsViewModelFactory: TransferSavingsDetailsViewModelFactory by instance()

    /**
     * Both lateinit fields are set in onCreateView, so any method here that runs before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferSavingsDetailsViewModel: TransferSavingsDetailsViewModel
    lateinit var transferSavingsDetailsFragmentBinding: TransferSavingsDetailsBinding
    /**
     * Fixed values returned by the navigationVisibility and isShowBackArrow overrides further
     * down.
     */
    private val navigationMode = NavVisibilityMode.ShowOnlyDrawer
    private val hasBackArrow = true

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setupObserver() {
        // Each stream gets its own SavingsTransferObserver holding this fragment and a distinct
        // code, 0 through 6, bound to the view lifecycle so it stops when the view is destroyed.
        transferSavingsDetailsViewModel.statusMessage.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 0
            )
        )

        transferSavingsDetailsViewModel.errorMessage.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 1
            )
        )

        transferSavingsDetailsViewModel.detailsSuccess.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 2
            )
        )

        transferSavingsDetailsViewModel.isLoading.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 3
            )
        )

        transferSavingsDetailsViewModel.selectedCard.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 4
            )
        )

        transferSavingsDetailsViewModel.transferSuccess.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 5
            )
        )

        transferSavingsDetailsViewModel.isUnsupported.observe(
            viewLifecycleOwner,
            SavingsTransferObserver(
                this, 6
            )
        )
    }

    fun updateFeeVisibility(amount: String?) {
        // Requires isProcessing to already hold a value, since a null throws here; when it is
        // false the fee view is left untouched.
        if (transferSavingsDetailsViewModel.isProcessing.value!!) {
            // Example: null, "" or "0.00" show the fee line, while "12.50" hides it; "0" is not
            // equal to "0.00" and also hides it.
            if (amount.isNullOrEmpty() || amount == "0.00"){
                transferSavingsDetailsFragmentBinding.savingsDetailsFee.visibility = View.VISIBLE
            }else{
                transferSavingsDetailsFragmentBinding.savingsDetailsFee.visibility = View.GONE
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
     fun updateTransferState(isShowNote: Boolean) {
         // The fee decision runs first, so the note branch below can override it by hiding the
         // fee.
         updateFeeVisibility(transferSavingsDetailsViewModel?.amount)
        transferSavingsDetailsFragmentBinding.savingsDetailsTranserDate.visibility = View.VISIBLE
        // Without a note the savings row is clickable with listener code 1, the confirm button
        // gets the enabled colours and the date line is hidden; with a note the row's listener is
        // removed, the button is disabled and the date line shows the note text instead.
        if (!isShowNote) {
            transferSavingsDetailsFragmentBinding.layoutSavings.setOnClickListener(
                SavingsClickListener(this, 1)
            )
            setConfirmButtonStyle(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand_primary
                ), ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), true
            )
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserDate.visibility = View.GONE
        } else {
            transferSavingsDetailsFragmentBinding.savingsDetailsFee.visibility = View.GONE
            transferSavingsDetailsFragmentBinding.layoutSavings.setOnClickListener(null)
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserDate.visibility = View.VISIBLE
            setConfirmButtonStyle(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand_primary_disabled
                ), ContextCompat.getColor(
                    requireContext(),
                    R.color.white_transparent
                ), false
            )
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserDate.text =
                resources.getString(R.string.transfer_note_txt)
            TextViewCompat.setTextAppearance(
                transferSavingsDetailsFragmentBinding.savingsDetailsTranserDate,
                R.style.RpTxtMediumBrandSb
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setupUI(param: String) {

        // Only "0" (to savings) and "1" (from savings) set accountType, the title and the label;
        // any other value, including the "null" fallback from onActivityCreated, leaves all three
        // unchanged.
        if (param == "0") {
            transferSavingsDetailsViewModel.accountType = param.toInt()
            setToolbarTitle(resources.getString(R.string.transfer_to_savings), false)
            updateTransferLabel(param.toInt())
        } else if (param == "1") {
            transferSavingsDetailsViewModel.accountType = param.toInt()
            setToolbarTitle(resources.getString(R.string.transfer_from_savings), false)
            updateTransferLabel(param.toInt())
        }

        // Picks the card at the shared active index; if the session list is null the selected card
        // becomes null.
        val cardsList = SessionState.cardInfos
        transferSavingsDetailsViewModel.selectedCard.value = cardsList?.get(
            DorviZoViewModel.activeCardIndex
        )

        transferSavingsDetailsViewModel.getDashBoardDetails()

        transferSavingsDetailsFragmentBinding.includeSavingsHeader.rootCard.setOnClickListener(
            SavingsClickListener(this, 0)
        )
        // LiveData hands its latest value to an observer once the owner is active, so the card set
        // above still reaches observer 4 even though it was set before registration.
        setupObserver()
        // Set after registration so observer 3 is attached when loading starts.
        transferSavingsDetailsViewModel.isLoading.value = true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun updateTransferLabel(param: Int) {
        // Example: 0 shows the limit line styled with the transfer text; 1 hides it and relabels
        // the total line with the "to" string.
        if (param == 0) {
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserLimit.visibility = View.VISIBLE
            TextViewCompat.setTextAppearance(
                transferSavingsDetailsFragmentBinding.savingsDetailsTranserLimit,
                R.style.RpTxtMediumDarkSb
            )
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserLimit.text =
                resources.getString(R.string.transfer_txt)
        } else {
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserTotal.text = resources.getString(R.string.to)
            transferSavingsDetailsFragmentBinding.savingsDetailsTranserLimit.visibility = View.GONE
        }
    }

    /**
     * Switches the header from its info layout to the action layout with a dropdown icon. The
     * card's toString goes in the secondary line and its last four digits are formatted into the
     * primary line.
     */
    fun bindRecipientCard(paramCard: RecipientCardInfo) {

        transferSavingsDetailsFragmentBinding.includeSavingsHeader.infoLayout.visibility = View.GONE
        transferSavingsDetailsFragmentBinding.includeSavingsHeader.actionLayout.visibility = View.VISIBLE
        transferSavingsDetailsFragmentBinding.includeSavingsHeader.firstIcon.visibility = View.VISIBLE

        transferSavingsDetailsFragmentBinding.includeSavingsHeader.thirdIcon.setImageResource(R.drawable.ic_rapid_card_icon)
        transferSavingsDetailsFragmentBinding.includeSavingsHeader.firstIcon.setImageResource(R.drawable.ic_dropdown_menu)
        transferSavingsDetailsFragmentBinding.includeSavingsHeader.secondaryText.text = paramCard.toString()

        transferSavingsDetailsFragmentBinding.includeSavingsHeader.primaryText.text = String.format(
            resources.getString(
                R.string.account_detail_2
            ), paramCard.accountLast4
        )
    }

    fun setConfirmButtonStyle(color: Int, textColor: Int, isEnable: Boolean) {
        transferSavingsDetailsFragmentBinding.enterAmountNext.setBackgroundColor(color)
        transferSavingsDetailsFragmentBinding.enterAmountNext.setTextColor(textColor)
        transferSavingsDetailsFragmentBinding.enterAmountNext.isEnabled = isEnable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes.
        transferSavingsDetailsViewModel = ViewModelProvider(this, transferSavingsDetailsViewModelFactory).get(TransferSavingsDetailsViewModel::class.java)
        transferSavingsDetailsFragmentBinding = DataBindingUtil.inflate<TransferSavingsDetailsBinding>(
            inflater, R.layout.transfer_savings_details_fragment,
            container,
            false
        )
        // Uses the view lifecycle so LiveData expressions in the layout stop updating once the
        // view is destroyed.
        transferSavingsDetailsFragmentBinding.lifecycleOwner = this.viewLifecycleOwner
        // Exposes the view model and this fragment to the layout's binding variables.
        transferSavingsDetailsFragmentBinding.setViewModel(transferSavingsDetailsViewModel)
        transferSavingsDetailsFragmentBinding.setFragment(this)
        return transferSavingsDetailsFragmentBinding.root
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing callerFlag becomes the literal "null", which setupUI matches to neither
        // direction.
        setupUI(SavingsDetailsArgs.fromBundle(requireArguments()).callerFlag ?: "null")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and only request code 1 is handled.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                val bundle = data?.extras?.getBundle("bundle")
                // The safe cast yields null when the extras bundle or key is missing or holds
                // another type, and then nothing changes.
                val cardPref = bundle?.getSerializable("rapidCardPref") as? RecipientCardInfo
                if (cardPref != null) {
                    // Replaces the selected card, flags loading, reloads the dashboard for that
                    // card and redraws the header, in that order.
                    transferSavingsDetailsViewModel.selectedCard.value = cardPref
                    transferSavingsDetailsViewModel.isLoading.value = true
                    transferSavingsDetailsViewModel.getDashBoardDetails()
                    bindRecipientCard(cardPref)
                }
            }
        }
    }

    override val navigationVisibility: NavVisibilityMode
        get() = navigationMode

    override val isShowBackArrow get() = hasBackArrow

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing a fixed title and this class's simple name.
        showAlert("Savings Transfer", TransferSavingsDetailsFragment::class.simpleName.toString())
    }

    fun validateAmountInput(amount: String, binding: FormFieldBinding) {
        // Only an empty string is an error; whitespace such as " " clears it. Disabling the error
        // also removes the space reserved for it.
        if (amount.isEmpty()) {
            binding.inputLayout.error = resources.getString(R.string.amount_error)
        } else {
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false
        }
    }

    companion object {
        /**
         * Builds a non-cancelable dialog, so it closes only through its own listeners; the layout
         * is inflated with no parent because the dialog supplies one.
         */
        fun showAmountInputDialog(fragment: TransferSavingsDetailsFragment) {
            val dialogBuilder = AlertDialog.Builder(fragment.requireContext())
            val dialogBinding = DataBindingUtil.inflate<FormFieldBinding>(
                LayoutInflater.from(fragment.requireContext()),
                R.layout.transfer_amount_view,
                null,
                false
            )
            dialogBinding.inputField.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Both listeners accept digits and a decimal point but no sign; on API 26 and up the
            // English locale fixes the separator as '.'.
            val keyListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DigitsKeyListener(Locale.ENGLISH, false, true)
            } else {
                DigitsKeyListener(false, true)
            }
            // setKeyListener also resets the field's input type from the listener, so the listener
            // decides what can be typed.
            dialogBinding.inputField.setKeyListener(keyListener)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setView(dialogBinding.root)
            val dialog = dialogBuilder.create()
            dialog.show()
            // The view model amount must parse as a Double or this throws. The text is set before
            // the watcher is added, so the prefilled value does not reach AmountTextWatcher.
            dialogBinding.inputField.setText(
                AppUtils.formatCurrency(
                    fragment.transferSavingsDetailsViewModel.amount.toDouble(),
                    false,
                    true
                )
            )
            // The hint and label use different listener types, each given its own fixed code, 10
            // and 17, and the dialog so it can be closed from there.
            dialogBinding.hintText.setOnClickListener(
                DialogClickListener(
                    10,
                    dialogBinding,
                    fragment,
                    dialog
                )
            )
            // The focus handler gets the dialog binding and code 6.
            dialogBinding.inputField.onFocusChangeListener = FocusChangeHandler(
                dialogBinding,
                6
            )
            dialogBinding.inputField.addTextChangedListener(
                AmountTextWatcher(
                    fragment, dialogBinding
                )
            )
            dialogBinding.labelText.setOnClickListener(
                DispatchingClickListener(
                    17,
                    fragment,
                    dialog
                )
            )
        }
    }
}
