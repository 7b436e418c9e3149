/*
 * Updates the SelleLia screen from observed changes, with the mode chosen at construction. Both
 * branches first hide the loading indicator and the progress dialog. They then read the fragment's
 * view model, binding and view, so onChanged must only run while the fragment's view exists.
 */
package app.sellelia

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.sellelia.SelleLiaFragment
import screen.sellelia.SelleLiaAdapter

class SelleLiaObserver(
    private val fragment: SelleLiaFragment,
    private val context: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
       // 0 shows the loaded claim codes, any other mode shows the error message
       when(context){
           0 -> {
               // The cast only checks the type. The list itself is read from the view model, and
               // the event's content is left unconsumed.
               value as Event<*>
               fragment.hideLoading()
               fragment.dismissProgressDialog()
               val selleLia = fragment.selleLiaViewModel.selleLia
               // A null list and an empty list both take the else branch and show the empty group.
               if (selleLia != null && selleLia.isNotEmpty()) {
                   fragment.selleLiaFragmentBinding.emptyGroup.visibility = View.GONE
                   fragment.selleLiaFragmentBinding.itemsList.visibility = View.VISIBLE

                   // A new layout manager and adapter are built on every update, replacing the
                   // previous ones. The adapter is handed launchClaimInfoFragment as its callback.
                   val linearLayoutManager = LinearLayoutManager(fragment.context)
                   fragment.selleLiaFragmentBinding.itemsList.layoutManager = linearLayoutManager
                   fragment.selleLiaFragmentBinding.itemsList.adapter =
                       SelleLiaAdapter(
                           fragment.requireContext(),
                           fragment.selleLiaViewModel.selleLia!!,
                           fragment::launchClaimInfoFragment
                       )
               } else {
                   fragment.selleLiaFragmentBinding.itemsList.visibility = View.GONE
                   fragment.selleLiaFragmentBinding.emptyGroup.visibility = View.VISIBLE
               }
           }
           else -> {
               // When this returns null, no snackbar is shown, but the loading views are still
               // hidden.
               val item = (value as Event<String>).getContentIfNotHandled()
               fragment.hideLoading()
               fragment.dismissProgressDialog()
               item?.let {
                   AppConstants.showSnackbar(fragment.requireView(), it)
               }
           }
       }
    }
}
