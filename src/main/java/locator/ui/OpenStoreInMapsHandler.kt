/*
 * Opens a map search for the store at a list index, read from the view model's current listItems.
 * A null list or null entry does nothing.
 */
package locator.ui

import android.content.Intent
import android.net.Uri
import com.belrarix.rapidpay.screen.locator.LocatorFragment

class OpenStoreInMapsHandler(val fragment : LocatorFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        fragment.locatorViewModel.listItems.value?.let { list->
            list[index]?.run {
                // Commas stay unencoded so the address parts stay comma-separated, and z=11 sets
                // the zoom.
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/search/?api=1&query=" +
                                Uri.encode("$name,$streetAddress,$city,$state,$zip", ",") + "&z=11")
                    )
                )
            }
        }
    }
}
