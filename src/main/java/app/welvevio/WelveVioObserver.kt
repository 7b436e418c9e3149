/*
 * Routes LiveData updates to a WelveVioFragment and picks its reaction by the case number given at
 * construction, not by the type of the value. Each case casts the value to the payload it expects.
 * Most cases take an Event's content through getContentIfNotHandled, so a value delivered again
 * does nothing the second time. The cases drive the fragment's progress dialog, navigation,
 * history list, labels, subtitle and amount display. Several of them call onRefreshStepDone when
 * their load finishes.
 */
package app.welvevio

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import disbursement.adapter.DisbursementTransactionsAdapter
import home.navigation.SetOptionAction

/**
 * Values are declared non-null. A caseId outside 0 to 9 falls through to the else branch, which
 * expects an Event.
 */
class WelveVioObserver(val fragment: WelveVioFragment, val caseId: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (caseId) {
            /**
             * Hides the progress dialog and navigates with the current option.
             **/
            0 -> {
                // The cast checks only that the value is an Event, because the type argument is
                // unchecked at runtime. The String content is ignored here.
                val event = value as Event<String?>
                event.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    // Case 2 runs the same navigation, so both events lead to the same action
                    // built from the view model's firstLoad flag.
                    fragment.navigateTo(
                        SetOptionAction(
                            fragment.welveVioViewModel.firstLoad, false
                        )
                    )
                }
            }

            /**
             * Loads the available wages and sets up the recipient spinner.
             **/
            1 -> {
                val divisionLoaded = value as Event<Unit>
                divisionLoaded.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    fragment.welveVioViewModel.loadAvailableWages()
                    fragment.setupRecipientSpinner()
                }
            }

            /**
             * Hides the progress dialog and navigates with the current option.
             **/
            2 -> {
                val onDemandPayPeriodLoaded = value as Event<Unit>
                onDemandPayPeriodLoaded.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    fragment.navigateTo(
                        SetOptionAction(
                            fragment.welveVioViewModel.firstLoad, false
                        )
                    )
                }
            }

            /**
             * Hides the history loader and shows the recent transactions or the empty card.
             **/
            3 -> {
                val transactionsLoaded = value as Event<Unit>
                // Case 3 never calls getContentIfNotHandled, so it runs in full on every delivery.
                // A value delivered again hides the loader and rebuilds the list a second time.
                fragment.onRefreshStepDone()
                val pagerLoader = fragment.findCachedViewById(R.id.history_loading) as ImageView
                pagerLoader.visibility = View.GONE
                pagerLoader.clearAnimation()
                val binding = fragment.welveVioFragmentBinding
                // During a pull-to-refresh the progress dialog is left alone. It is dismissed only
                // when the refresh indicator is not showing.
                if (!binding.refreshLayout.isRefreshing) {
                    fragment.dismissProgressDialog()
                }
                val viewModel = fragment.welveVioViewModel
                // Any nonzero count takes the list branch, including a negative one. A count of 0
                // shows the empty card even when transactions is not empty.
                if (viewModel.transactionCount != 0) {
                    binding.itemList.visibility = View.VISIBLE
                    binding.cardView.visibility = View.GONE
                    binding.labelFifth.visibility = View.VISIBLE
                    binding.itemList.visibility = View.VISIBLE
                    // A new adapter is built on every delivery. A null transactions list becomes
                    // an empty one, so a nonzero count with null transactions shows an empty list.
                    binding.itemList.adapter = DisbursementTransactionsAdapter(
                        fragment.requireContext(),
                        viewModel.transactions.orEmpty(),
                        WelveVioNavigationAction(fragment)
                    )
                } else {
                    binding.itemList.visibility = View.GONE
                    binding.cardView.visibility = View.VISIBLE
                }

            }

            /**
             * Hides the history loader, shows the error message and the empty card.
             **/
            4 -> {
                val onDemandStatusError = value as Event<String?>
                // Hiding the loader and handling the dialog run on every delivery. The snackbar
                // appears only on the first read of the message.
                fragment.onRefreshStepDone()
                val pagerLoader = fragment.findCachedViewById(R.id.history_loading) as ImageView
                pagerLoader.visibility = View.GONE
                pagerLoader.clearAnimation()
                val binding = fragment.welveVioFragmentBinding
                if (!binding.refreshLayout.isRefreshing) {
                    fragment.dismissProgressDialog()
                }
                val messageId = onDemandStatusError.getContentIfNotHandled()
                messageId?.let {
                    // When the fragment is not visible, the snackbar is skipped but the message is
                    // still marked handled, so it will not show later.
                    if (fragment.isVisible) {
                        AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
                    }
                }
                // The empty card replaces the list whether or not a message was present.
                binding.itemList.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
            }

            /**
             * Shows the error message in the third label, hides the first label
             * and updates the amount and the footer.
             **/
            5 -> {
                val onDemandStatusError = value as Event<String>
                val messageId = onDemandStatusError.getContentIfNotHandled()
                messageId?.let {
                    val binding = fragment.welveVioFragmentBinding
                    // When the fragment is hidden, the third label keeps its old text, but the
                    // steps below still run.
                    if (fragment.isVisible) {
                        binding.labelThird.text =
                            AppConstants.AppUtils.resolveMessage(fragment.requireView(), it)
                    }
                    binding.labelFirst.visibility = View.GONE
                    fragment.onRefreshStepDone()
                    fragment.updateAmountDisplay()
                    fragment.disableFooter()
                }
            }

            /**
             * Updates the amount and shows the failed transfers limit error.
             **/
            6 -> {
                val onDemandSettings = value as Event<Unit>
                onDemandSettings.getContentIfNotHandled()?.let {
                    fragment.onRefreshStepDone()
                    fragment.updateAmountDisplay()
                    fragment.setSubtitle(
                        fragment.resources.getString(R.string.max_failed_transfers_limit_error))
                }
            }


            /**
             * Shows the error message in the third label and updates the amount and the footer.
             **/
            7 -> {
                val onDemandStatusError = value as Event<String>
                val messageId = onDemandStatusError.getContentIfNotHandled()
                messageId?.let {
                    // Unlike case 5, this case calls onRefreshStepDone first and leaves labelFirst
                    // as it is.
                    fragment.onRefreshStepDone()
                    if (fragment.isVisible) {
                        val binding = fragment.welveVioFragmentBinding
                        binding.labelThird.text =
                            AppConstants.AppUtils.resolveMessage(fragment.requireView(), messageId)
                    }
                    fragment.updateAmountDisplay()
                    fragment.disableFooter()
                }
            }

            /**
             * Updates the amount and shows the failed transfers limit error.
             **/
            8 -> {
                // Cases 6 and 8 share the same body, so either event sets the failed transfers
                // limit subtitle.
                val onDemandSettings = value as Event<Unit>
                onDemandSettings.getContentIfNotHandled()?.let {
                    fragment.onRefreshStepDone()
                    fragment.updateAmountDisplay()
                    fragment.setSubtitle(
                        fragment.resources.getString(R.string.max_failed_transfers_limit_error))
                }
            }

            /**
             * Starts loading the divisions.
             **/
            9 -> {
                val onDemandSettings = value as Event<Unit>
                onDemandSettings.getContentIfNotHandled()?.let {
                    // Only the first read of the event sends a divisions request to the view
                    // model.
                    fragment.welveVioViewModel.getDivisions()
                }
            }

            /**
             * Dismisses the current progress dialog.
             **/
            else -> {
                // A value here that is not an Event throws ClassCastException. Its String content
                // is not used.
                val employeeLoggedIn = value as Event<String>
                employeeLoggedIn.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                }
            }
        }
    }

}
