/*
 * Handles taps in two SyroLio dropdowns. Type 0 stores the chosen state's code in the view model.
 * Any other type stores an id-type id and resets the state selection.
 */
package syrolio.listeners

import android.view.View
import android.widget.AdapterView
import app.util2.AppConstants
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment

class SyroLioItemClickListener(private val fragment: SyroLioFragment, private val type: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                AppConstants.helper.apply {
                    fragment.syroLioViewModel.apply {
                        // The position is shifted by one, so position 0 reads entry 1 and the
                        // list's first state is never picked here.
                        holderName = statesList.value!![position + 1].getStateCode()
                    }
                }
            }
            else -> {
                AppConstants.helper.apply {
                    fragment.syroLioViewModel.apply {
                        // id type ids skip one value after the second entry
                        idTypeId = if (position <= 1) position + 1 else position + 2
                        // The check reads the current idNumber value, not the tapped item. On a
                        // match the first state is preselected and shown; otherwise the state
                        // field is cleared. The spinner is rebuilt either way.
                        lastInput =
                            if (idNumber.value.toString() == "US Passport") "US" else null
                        if (lastInput != null) {
                            holderName = statesList.value?.get(0)?.getStateCode()
                        }
                    }
                    if (fragment.syroLioViewModel.lastInput != null) {
                        fragment.syroLioFragmentBinding.branchDropdown.setText(fragment.syroLioViewModel.statesList.value?.get(
                            0)?.getStateName())
                        fragment.setupStateSpinner()
                    } else {
                        fragment.syroLioFragmentBinding.branchDropdown.setText(null)
                        fragment.setupStateSpinner()
                    }
                }
            }
        }

    }
}
