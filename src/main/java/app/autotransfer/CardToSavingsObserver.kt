/*
 * Serves as one Observer class for several LiveData streams on the card-to-savings screen,
 * choosing its behaviour from a branch index fixed when it is constructed. Each branch casts the
 * incoming value to the type that stream emits, so pairing an observer with the wrong stream
 * throws ClassCastException. Branches toggle list editability, show or hide the progress dialog,
 * end loading on handled events, show error dialogs or snackbars, rebuild the adapter, or refresh
 * the options menu.
 */
package app.autotransfer

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment
import app.transfer.adapter.TransferTypeAdapter

internal class CardToSavingsObserver(private val fragment: CardToSavingsFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            // Branch 0 resets CVV validity before passing the new editability to the list adapter;
            // nothing happens when the adapter is not a TransferTypeAdapter.
            0 -> fragment.apply {
                val status = value as Boolean
                cardToSavingsViewModel.isValidCvv.value = false
                (cardToSavingsFragmentBinding.list.adapter as? TransferTypeAdapter)?.apply {
                    editable.value = status
                    notifyDataSetChanged()
                }
            }
            // Branch 1 shows the loading progress dialog on true and dismisses it on false.
            1 -> fragment.apply {
                val show = value as Boolean
                if (show) {
                    showProgressDialog(R.string.loading)
                }
                else {
                    dismissProgressDialog()
                }
            }
            // Branch 2 only ends loading when the event still has unhandled content.
            2 -> fragment.apply {
                val event = value as Event<*>
                event.apply {
                    if (contentIfNotHandled != null) {
                        cardToSavingsViewModel.isLoading.value = false
                    }
                }
            }
            // Branch 3 chooses the error message in a fixed order: refreshing first, then
            // submitting, and otherwise update.
            3 -> fragment.apply {
                val event = value as Event<*>
                event.apply {
                    if (contentIfNotHandled != null) {
                        cardToSavingsViewModel.apply {
                            isLoading.value = false
                            if (isRefreshing) {
                                showErrorDialog(resources.getString(R.string.delete_autoTransfer))
                            }
                            else if (isSubmitting) {
                                showErrorDialog(resources.getString(R.string.add_autoTransfer))
                            }
                            else {
                                showErrorDialog(resources.getString(R.string.update_autoTransfer))
                            }
                        }
                    }
                }
            }
            // Branch 4 reads the event content once into a local value, so the same string is both
            // checked and shown in the snackbar.
            4 -> fragment.apply {
                val event = value as Event<*>
                event.apply {
                    val contentIfNotHandled = contentIfNotHandled as String?
                    if (contentIfNotHandled != null) {
                        cardToSavingsViewModel.isLoading.value = false
                        AppConstants.showSnackbar(requireView(), contentIfNotHandled)
                    }
                }
            }
            // Branch 5 rebuilds the adapter only when true is emitted; false is ignored.
            5 -> fragment.apply {
                val setupAdapter = value as Boolean
                if (setupAdapter) {
                    setupAdapter()
                }
            }
            else -> fragment.apply {
                val changed = value as Boolean
                activity?.invalidateOptionsMenu()
            }
        }
    }
}
