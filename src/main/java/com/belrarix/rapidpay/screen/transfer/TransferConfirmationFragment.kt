/*
 * Shows a transfer confirmation screen from a serialized transfer record that another screen posts
 * as a fragment result. The view model comes from an injected factory and holds the caller flag
 * from navigation arguments and the received record. A result under "request" or
 * "savings_transfer" stores the record, sets the memo row's visibility and calls bindAmounts,
 * which fills the account, amount, session amount, total and memo fields. Back presses are
 * consumed by a callback that does nothing, and a review prompt is requested once login or
 * transaction counts reach their thresholds.
 */
package com.belrarix.rapidpay.screen.transfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.transfer.model.SavingsTransferResult as TransferConfirmation
import com.belrarix.rapidpay.screen.transfer.viewmodel.TransConfirmationViewModel
import com.belrarix.rapidpay.screen.transfer.viewmodel.TransConfirmationViewModelFactory
import app.databinding.TransferSuccessBindingBase as TransferConfirmationFragmentBinding
import androidx.databinding.DataBindingUtil
import app.transfer.carddetails.TransferConfirmationFragmentArgs as TransferConfirmationArgs
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants

class TransferConfirmationFragment : BaseFragment() {


    //region Components
    override val kodein by closestKodein()

    /**
     * Set in onCreateView, so onActivityCreated and bindAmounts can use it only after the view has
     * been created.
     */
    private lateinit var transConfirmViewModel: TransConfirmationViewModel

    /**
     * Resolved lazily from the closest Kodein container the first time onCreateView reads it.
     */
    private val transConfirmViewModelFactory: TransConfirmationViewModelFactory by instance()
    private lateinit var transConfirmBinding: TransferConfirmationFragmentBinding

    //endregion


    // Lifecycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        transConfirmViewModel = ViewModelProvider(this, transConfirmViewModelFactory)
            .get(TransConfirmationViewModel::class.java)
        // attachToRoot is false because the fragment returns the root and the fragment manager
        // adds it to the container.
        transConfirmBinding = DataBindingUtil.inflate(inflater, R.layout.transfer_confirmation_fragment, container, false)
        // Uses the view lifecycle, not the fragment's, so LiveData-driven bindings stop when the
        // view is destroyed.
        transConfirmBinding.lifecycleOwner = viewLifecycleOwner
        transConfirmBinding.executePendingBindings()
        transConfirmBinding.setFragment(this)

        return transConfirmBinding.root
    }

    override fun onResume() {
        super.onResume()

        showAlert("C2C or C2B Confirmation Screen", TransferConfirmationFragment::class.simpleName.toString())
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbarTitle = resources.getString(R.string.trans_confirm)
        setToolbarTitle(toolbarTitle, false)

        // Get the transfer flag from passed arguments
        val args = TransferConfirmationArgs.fromBundle(requireArguments())
        // Stored before any listener is registered, because bindAmounts reads callerFlag to pick
        // the debit or plain amount layout.
        transConfirmViewModel.callerFlag = args.callerFlag


        // Show the "amount entered" label only when callerFlag is "1"
        transConfirmBinding.amountEnteredLabel.visibility =
            if (transConfirmViewModel.callerFlag != "1") View.GONE else View.VISIBLE

        // The block runs later, when the result is posted. If the inner "bundle" entry is missing,
        // nothing is bound and the fields keep their layout defaults.
        setFragmentResultListener("request") { _, bundle ->
            val resultBundle = bundle.getBundle("bundle")
            if (resultBundle != null) {
                // The cast is to a non-null type, so a missing "transferConfirmation" entry makes
                // it throw instead of binding.
                val conf = resultBundle.getSerializable("transferConfirmation") as TransferConfirmation
                transConfirmViewModel.confirmation = conf

                transConfirmBinding.confirmationLabel.visibility = View.VISIBLE
                transConfirmBinding.confirmationValue.visibility = View.VISIBLE

                bindAmounts()
            }
        }

        // Same flow as "request", except the memo row (confirmationLabel/Value: txt_desc) stays
        // hidden for savings transfers.
        setFragmentResultListener("savings_transfer") { _, bundle ->
            val resultBundle = bundle.getBundle("bundle")
            if (resultBundle != null) {
                val conf = resultBundle.getSerializable("transferConfirmation") as TransferConfirmation
                transConfirmViewModel.confirmation = conf

                transConfirmBinding.confirmationLabel.visibility = View.GONE
                transConfirmBinding.confirmationValue.visibility = View.GONE

                bindAmounts()
            }
        }

        // Enabled from construction and tied to the view lifecycle, so it stops intercepting back
        // presses when the view is destroyed.
        val callback = BackPressCallback()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        updateTransactionCount(false)

        synchronized(SessionPrefs.prefsStore) {SessionPrefs.instance.loginCount}

        // Either condition is enough. For example, a login count of 3 with 2 transactions still
        // requests the review.
        if ((SessionPrefs.instance.loginCount >= 4) || (BaseFragment.getTransactionCount() >= 2)) {
            requestAppReview()
        }
    }

    private fun bindAmounts() {

        val tString = AppConstants.AppUtils.formatAmountString(
            AppConstants.AppUtils.stripDollar(transConfirmViewModel.confirmation.amount ?: "0.00", true)).toDouble()

        // A missing session amount counts as 0.0, which also selects the non-debit branch for
        // sessionAmountValue below.
        val amtEntered = SessionState.amount ?: 0.00
        // For example, a 25.00 transfer with a 10.00 session amount gives 35.00, which is shown
        // later as formatCurrency(-35.0).
        val totalOfBoth = tString + (amtEntered)

        val currentbinding = transConfirmBinding


        // A null account prints as the text "null", because toString is called on the nullable
        // value.
        transConfirmBinding.amountEnteredValue.text = transConfirmViewModel.confirmation.fromAccount.toString()
        transConfirmBinding.customerNameValue.text = transConfirmViewModel.confirmation.toAccount.toString()

        // Flag "1" shows the amount as a debit; otherwise the label text becomes amount_val
        if (transConfirmViewModel.callerFlag == "1") {
            currentbinding.amountTransferredValue.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.brand_primary))

            currentbinding.amountTransferredValue.text =
                AppConstants.AppUtils.formatCurrency((-tString))
        }
        else {
            currentbinding.amountTransferredLabel.text = resources.getString(R.string.amount_val)
            currentbinding.amountTransferredValue.text = AppConstants.AppUtils
                .formatCurrency(tString)
        }

        // True only when the session amount is exactly 0.0. Any other value, such as 10.0, is
        // shown negated as formatCurrency(-10.0) in the brand color.
        val isUsingSavings = amtEntered == 0.00

        currentbinding.sessionAmountValue.text = when(isUsingSavings) {
            true-> {
                AppConstants.AppUtils.formatCurrency(amtEntered)
            }
            else-> {
                currentbinding.sessionAmountValue.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.brand_primary)
                )
                AppConstants.AppUtils.formatCurrency(-amtEntered)
            }
        }
        // Always negated and brand-colored, whatever the caller flag or session amount is.
        currentbinding.totalTransactionValue.text = AppConstants
            .AppUtils.formatCurrency(-totalOfBoth)

        currentbinding.totalTransactionValue.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.brand_primary))

        // the memo the transfer form took (its reference)
        val confirmationNum = transConfirmViewModel.confirmation.reference?.trim()

        // Treats the literal text "null" (an unset memo's toString), an empty value and a blank
        // value as no memo.
        if (confirmationNum == "null" || confirmationNum.isNullOrEmpty()) {
            currentbinding.confirmationValue.text = "N/A"
        }
        else {
            // Writes the untrimmed reference, although the emptiness check above used the trimmed
            // one.
            currentbinding.confirmationValue.text = transConfirmViewModel.confirmation.reference.toString()
        }

    }
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * Enabled at creation with an empty handler, so pressing back does nothing while this callback
     * is registered.
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
