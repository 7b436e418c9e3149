/*
 * Drives the auto-transfer main screen from five LiveData streams, with the KIND passed at
 * construction choosing the handler. Selecting a recipient card (kind 0) updates the account row
 * and starts the dashboard-details load. That load's Boolean event (kind 1) either starts the
 * existing-transfers load or shows the empty state. The completion event (else branch) counts
 * configured transfers, sets section visibility and installs the list adapter. Kind 2 maps the
 * loading flag to the progress dialog, and kind 3 shows errors; both the error and completion
 * branches clear isLoading so the dialog closes.
 */
package app.autotransfer

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferMainFragment
import app.transfer.adapter.AutoTransferAdapter
import autotransfer.viewmodel.DashBoardDetailsSuspendLambda
import autotransfer.viewmodel.ExistingAutoTransfersLoader
import kotlinx.coroutines.launch

// KIND selects which of the fragment's observed values this instance handles.
class AutoTransferMainObserver(
    private val fragment: AutoTransferMainFragment,
    private val KIND: Int
) : Observer<Any> {

    /**
     * Each branch casts t unchecked, so the observer must be registered with the LiveData type
     * that matches its KIND; a mismatch throws ClassCastException when a value arrives.
     */
    override fun onChanged(t: Any) {

        when (KIND) {

            0 -> {
                // Kind 0 receives the newly selected recipient card and switches the account row
                // from its info layout to the action layout with a dropdown icon.
                t as RecipientCardInfo
                with(fragment) {
                    with(autoTransferMainFragmentBinding.recipientAccount) {
                        this.infoLayout.visibility = View.GONE
                        this.actionLayout.visibility = View.VISIBLE
                        this.firstIcon.visibility = View.VISIBLE

                        this.thirdIcon.setImageResource(R.drawable.ic_rapid_card_icon)
                        this.firstIcon.setImageResource(R.drawable.ic_dropdown_menu)
                        this.secondaryText.text = t.toString()
                        this.primaryText.text =
                            getString(R.string.account_detail_2).format(t.accountLast4)
                    }

                    // The loading flag is raised before the request starts; the kind 3 error
                    // branch, the kind 1 false branch and the completion branch lower it.
                    autoTransferMainViewModel.isLoading.value = true
                    with(autoTransferMainViewModel) {
                        val request = DashBoardDetailsRequest()
                        val identifier = Identifier()
                        // The card id is read from the view model's recipientCardInfo LiveData,
                        // not from t; a null value leaves cardId null in the request.
                        identifier.cardId = recipientCardInfo.value?.cardExternalID
                        request.identifier = identifier

                        viewModelScope.launch {
                            // Sets resultEvent (kind 1) on success or errorEvent (kind 3).
                            DashBoardDetailsSuspendLambda(this@with, request).loadDashBoardDetails()
                        }
                    }
                }
            }

            1 -> {
                t as Event<Boolean>
                // getContentIfNotHandled makes each event act once, so a repeat delivery after a
                // configuration change does not start a second load.
                val shouldShow = t.getContentIfNotHandled()

                shouldShow?.let { isShow ->
                    with(fragment) {
                        if (isShow) {
                            with(autoTransferMainViewModel) {
                                val request = AutoTransferRequest()
                                val identifier =
                                    com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier()
                                identifier.cardId = recipientCardInfo.value?.cardExternalID
                                request.identifier = identifier

                                viewModelScope.launch {
                                    // Sets completedEvent on success or errorEvent.
                                    ExistingAutoTransfersLoader(this@with, request).load()
                                }
                            }
                        } else {
                            // A false result ends the flow here: the main container is hidden,
                            // totalText is shown, and no transfer request is made.
                            autoTransferMainFragmentBinding.mainContainer.visibility = View.GONE
                            autoTransferMainFragmentBinding.totalText.visibility = View.VISIBLE
                            autoTransferMainViewModel.isLoading.value = false
                        }
                    }
                }
            }

            2 -> {
                t as Boolean

                with(fragment) {
                    if (t) {
                        showProgressDialog(R.string.loading)
                    } else {
                        dismissProgressDialog()
                    }
                }
            }

            3 -> {
                t as Event<String>
                // A handled or null message is ignored, so the same error does not show a second
                // snackbar.
                val errorMessage = t.getContentIfNotHandled()

                errorMessage?.let { message ->
                    with(fragment) {
                        autoTransferMainViewModel.isLoading.value = false
                        AppConstants.showSnackbar(requireView(), message)
                    }
                }
            }

            else -> {
                t as Event<Unit>

                with(fragment) {
                    // data is null when the event was already handled; counting and visibility
                    // still run, but the adapter is only rebuilt on first delivery.
                    val data = t.getContentIfNotHandled()
                    autoTransferMainViewModel.isLoading.value = false

                    with(autoTransferMainFragmentBinding) {
                        val savingsToCheckingTransfers =
                            autoTransferMainViewModel.response.data?.cardToSavingsTransferConfiguration
                        val cardToCardTransfers = autoTransferMainViewModel.response.data?.cardToCardTransferConfiguration
                        val cardToBankTransfers = autoTransferMainViewModel.response.data?.cardToBankTransferConfiguration

                        // transferCount is reset to zero before recounting, so a count from an
                        // earlier response never carries over.
                        var count = 0
                        autoTransferMainViewModel.transferCount = count

                        // Each non-null savings load slot adds one. For example, payLoadTransfer
                        // and firstDayLoadTransfer set with two card-to-card entries and no bank
                        // list gives 1 + 1 + 2 = 4.
                        if (savingsToCheckingTransfers?.payLoadTransfer != null)
                            autoTransferMainViewModel.transferCount =
                                ++count
                        if (savingsToCheckingTransfers?.otherLoadTransfer != null)
                            autoTransferMainViewModel.transferCount =
                                ++count
                        if (savingsToCheckingTransfers?.firstDayLoadTransfer != null)
                            autoTransferMainViewModel.transferCount =
                                ++count
                        if (savingsToCheckingTransfers?.month15LoadTransfer != null)
                            autoTransferMainViewModel.transferCount =
                                ++count
                        if (cardToCardTransfers != null) {
                            count += cardToCardTransfers.size
                            autoTransferMainViewModel.transferCount = count
                        }
                        // Bank transfers add their list size; a null list leaves count unchanged.
                        count =
                            if (cardToBankTransfers != null) cardToBankTransfers.size + count else count
                        autoTransferMainViewModel.transferCount = count

                        autoTransferMainFragmentBinding.totalText.visibility = View.GONE
                        autoTransferMainFragmentBinding.mainContainer.visibility = View.VISIBLE

                        if (autoTransferMainViewModel.transferCount > 0) {
                            autoTransferMainFragmentBinding.summaryText.visibility = View.GONE

                            val savingsToCheckingTransfers =
                                autoTransferMainViewModel.response.data?.cardToSavingsTransferConfiguration
                            // The divider depends only on whether a savings configuration object
                            // exists, even when none of its four load slots is set.
                            if (savingsToCheckingTransfers != null)
                                autoTransferMainFragmentBinding.divider.visibility = View.VISIBLE
                            else
                                autoTransferMainFragmentBinding.divider.visibility = View.GONE

                            // The transfer group shows only for two or more transfers; exactly one
                            // hides it with GONE.
                            if (autoTransferMainViewModel.transferCount > 1) {
                                autoTransferMainFragmentBinding.transferGroup.visibility = View.VISIBLE
                            } else {
                                autoTransferMainFragmentBinding.transferGroup.visibility = View.GONE
                            }
                        } else {
                            // With no transfers, INVISIBLE keeps the group's layout space while
                            // the summary text replaces the list.
                            autoTransferMainFragmentBinding.transferGroup.visibility = View.INVISIBLE
                            autoTransferMainFragmentBinding.divider.visibility = View.GONE
                            autoTransferMainFragmentBinding.summaryText.visibility = View.VISIBLE
                        }

                        data?.let {
                            // The adapter lists the view model's items and calls
                            // AutoTransferNavigator when a row is toggled.
                            val adapter = AutoTransferAdapter(
                                context = requireContext(),
                                existingAutoTransferDetails = autoTransferMainViewModel.items,
                                onDetailToggle = AutoTransferNavigator(fragment)
                            )
                            recyclerView.adapter = adapter
                        }
                    }
                }
            }
        }
    }
}
