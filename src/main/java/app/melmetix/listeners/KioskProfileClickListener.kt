/*
 * Routes a click by the index fixed at construction. 0 hides the keyboard and then shows the date
 * picker, and any other index clears datePickerShown.
 */
package app.melmetix.listeners

import android.view.View
import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

class KioskProfileClickListener (private val fragment: KioskProfileFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {
            0 -> {
                fragment.hideKeyboard()
                fragment.showDatePicker()
            }
            else -> fragment.datePickerShown = false
        }
    }
}
