/*
 * Reacts to a pick in one of the alert preference dropdowns. clickItem 0 stores the chosen carrier
 * in the fragment's view model and any other value stores the chosen language. Either way, that
 * field is then revalidated and the choice's text is written back into its dropdown without
 * filtering.
 */
package alert.helpers

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.screen.alert.AlertPrefFragment

class AlertPrefItemClickListener(
    private val fragment: AlertPrefFragment,
    private val clickItem: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.apply {
            when (clickItem) {
                0 -> {
                    alertPrefViewModel.apply {
                        // position indexes the carriers list directly, so the dropdown must show
                        // that list in the same order, and a null list throws here.
                        selectedCarrier = carriers.value!![position]
                        selectedCarrier.name?.let { validateFirstField(it) }
                        alertPrefFragmentBinding.countryDropdown.setText(selectedCarrier.name, false)
                    }
                }
                else -> {
                    alertPrefViewModel.apply {
                        language = languages[position]
                        validateSecondField(language!!.toString())
                        alertPrefFragmentBinding.expiryDropdown.setText(language.toString(), false)
                    }
                }
            }
        }
    }
}
