/*
 * Clears the fragment's datePickerShown flag whenever the dialog it listens to is dismissed.
 */
package app.melmetix.listeners

import android.content.DialogInterface
import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

class KioskProfileDismissListener(private val fragment: KioskProfileFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    fragment.datePickerShown = false
  }
}
