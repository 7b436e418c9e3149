/*
 * Routes LiveData changes from the card activity view model into the transaction list screen, with
 * position choosing the stream. Position 0 submits a paged transaction list to the adapter, 1
 * toggles a progress dialog, 2 reacts to a finished load, and any other position handles an error
 * message. The load branch reads and changes pageSize and dateFilterEnabled, which live on
 * CardActivityViewModel itself rather than on one view model instance. Each branch casts the Any?
 * value to the type its stream carries.
 */
package app.paycard.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel

class CardActivityObserver(val fragment: CardActivityFragment,
                           val position:Int):Observer<Any?> {



    override fun onChanged(value: Any?) {
        when(position){
            0 ->{

                // A null list is passed on to submitList, and a null adapter skips the call.
                fragment.transactionAdapter?.submitList(value as PagedList<CardTransactionHistory>?)

            }
            1 ->{
                val displayProgressBar=value as Boolean
                if (displayProgressBar) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            2 ->{

                (value as Event<*>).getContentIfNotHandled()

                // The event's content is read and set aside, so what follows depends only on the
                // view model's fields.
                val prefUserSessionViewModel = fragment.cardActivityViewModel

                // Only a first load that is still on page 0 takes the retry-or-prompt path; any
                // other load reveals the list.
                if (prefUserSessionViewModel.isInitialLoad &&
                    prefUserSessionViewModel.pageNumber!=-1 &&
                    prefUserSessionViewModel.pageNumber==0) {


                    if (prefUserSessionViewModel.isRefreshing && !CardActivityViewModel.dateFilterEnabled){
                        // Grow the page size towards 12 and reload until that limit is reached
                        if (!CardActivityViewModel.dateFilterEnabled) {
                            if (CardActivityViewModel.pageSize != 12)
                                CardActivityViewModel.pageSize++
                        }

                        // Example: a pageSize of 10 becomes 11, which is below 12, so the data
                        // source reloads; from 11 it becomes 12, is set back to 11, loading stops
                        // and the date search prompt shows.
                        if (CardActivityViewModel.pageSize == 12) {
                            CardActivityViewModel.pageSize = CardActivityViewModel.pageSize - 1
                            prefUserSessionViewModel.isLoading.value = false
                            fragment.showDateSearchPrompt()
                        } else if (CardActivityViewModel.pageSize < 12) {
                            prefUserSessionViewModel.invalidateDataSource()
                        } else {
                            // Reached only when pageSize was already above 12 before this pass, so
                            // it keeps growing by one and the prompt shows.
                            prefUserSessionViewModel.isLoading.value = false
                            fragment.showDateSearchPrompt()
                        }
                        // Returning skips the prompt below, so the prompt shows at most once per
                        // pass.
                        return

                    }
                    // A first-page load that is not refreshing, or that runs with the date filter
                    // on, goes straight to the prompt with no reload.
                    fragment.showDateSearchPrompt()
                    prefUserSessionViewModel.isLoading.value = false
                } else {
                    prefUserSessionViewModel.isLoading.value = false
                    // The list is shown and the divider's empty-state area hidden; the header
                    // stays hidden while pageNumber is -1.
                    fragment.cardActivityFragmentBinding.transactionList.visibility = View.VISIBLE
                    if (prefUserSessionViewModel.pageNumber != -1) {
                        fragment.cardActivityFragmentBinding.headerText.visibility = View.VISIBLE
                    }
                    fragment.cardActivityFragmentBinding.divider.visibility = View.GONE

                }
            }

            else ->{


                val serviceString=(value as Event<*>).getContentIfNotHandled() as String?

                if (serviceString!=null ){
                    // On a message, the list is hidden and the divider's no-transactions text
                    // becomes the date search hint before a snackbar shows the message.
                    fragment.dismissProgressDialog()
                    fragment.cardActivityFragmentBinding.transactionList.visibility = View.GONE
                    fragment.cardActivityFragmentBinding.divider.findViewById<TextView>(R.id.txt_no_transactions).text= fragment.resources.getString(R.string.date_search)
                    fragment.cardActivityFragmentBinding.divider.visibility = View.VISIBLE

                    serviceString?.let {
                        AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
                    }

                }



            }
        }



    }

}
