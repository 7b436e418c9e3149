/*
 * Serves as one LiveData observer class for several PellaTor screen streams, with the
 * constructor's type number choosing how each value is handled. Type 0 only refreshes the options
 * menu. Every other type clears the view model's loading flag. Type 1 also shows a dialog whose
 * button pops back, and type 2 syncs the toggle with the view model.
 */
package screen.pellator

import com.belrarix.rapidpay.screen.pellator.PellaTorFragment
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import app.accounts.listeners.FragmentToggleListener
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event

class PellaTorObserver(private val fragment: PellaTorFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val updating = value as Boolean
                fragment.activity?.invalidateOptionsMenu()
            }
            1 -> {
                // Handled once: a view made again (as turned) is handed the same event.
                (value as Event<*>).getContentIfNotHandled() ?: return
                fragment.pellaTorViewModel.loading.value = false
                AppUtils.showHtmlDialog(
                    fragment.requireContext(),
                    "",
                    fragment.resources.getString(R.string.balance_settings),
                    fragment.resources.getString(R.string.ok),
                    PopBackStackAction(fragment)
                )
            }
            2 -> {
                val event = value as Event<Unit>
                fragment.pellaTorViewModel.loading.value = false
                // The checked state is set before this listener is attached, so the programmatic
                // change does not fire the listener attached here.
                fragment.pellaTorFragmentBinding.toggle.isChecked =
                    fragment.pellaTorViewModel.pellaTorEnabled
                fragment.pellaTorFragmentBinding.toggle.setOnCheckedChangeListener(
                    FragmentToggleListener(
                        fragment,
                        1
                    )
                )
            }
            else -> {
                // Any other type only clears loading, and its error text is not shown.
                val event = value as Event<String>
                fragment.pellaTorViewModel.loading.value = false
            }
        }
    }

}
