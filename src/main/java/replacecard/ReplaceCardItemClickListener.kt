/*
 * Handles a pick from one of the replace-card screen's dropdowns and writes the chosen value
 * either into a dropdown field or into the view model, depending on selectorKind.
 */
package replacecard

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

// selectorKind: 0 fills the second dropdown, 1 fills the first dropdown, otherwise selects a state
class ReplaceCardItemClickListener(private val fragment: ReplaceCardFragment, private val selectorKind: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The state branch indexes by id rather than position; a null stateList sets selectedState
        // to null.
        when (selectorKind) {

            0 -> {
                fragment.replaceCardFragmentBinding.dropdownSecond.apply {
                    // setText with filter false shows the picked text without filtering the list
                    // again and reopening it.
                    fragment.replaceCardViewModel.postResult[position].toString().also { item ->
                        setText(item, false)
                    }
                }
            }

            1 -> {
                fragment.replaceCardFragmentBinding.dropdownFirst.apply {
                    fragment.replaceCardViewModel.months[position].also { item ->
                        setText(item, false)
                    }
                }
            }

            else -> fragment.replaceCardViewModel.selectedState.value =
                fragment.replaceCardViewModel.stateList.value?.get(id.toInt())

        }
    }


}
