package app.galberix

import android.content.Intent
import android.net.Uri
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

class OpenInMapsHandler(private val fragment: GalbeRixFragment) : (Int) -> Unit {
  override fun invoke(position: Int) {
    // A position outside the current item list throws rather than returning null.
    val itemData = fragment.galbeRixViewModel.galbeRixItems.value?.
      get(position)
    if (itemData != null) {

      val name = itemData.name
          val galbeRixLocationTxt = Uri.encode(name) + ","
          var data = "https://www.google.com/maps/search/?api=1&query="
          // When the item name equals locationName the name is left out, so the query is just
          // address, city, state, zip, e.g. "1%20Main%20St,Springfield,IL,62701&z=11".
          if (fragment.galbeRixViewModel.locationName == name) {
            data = (data + ""
                + Uri.encode(itemData.address) + "," + Uri.encode(itemData.city)
                + "," + Uri.encode(itemData.state) + "," + Uri.encode(itemData.zip) + "&z=11")
          } else {
            data = (data + galbeRixLocationTxt
                + Uri.encode(itemData.address) + "," + Uri.encode(itemData.city)
                + "," + Uri.encode(itemData.state) + "," + Uri.encode(itemData.zip) + "&z=11")
          }

          // Values are URL encoded before concatenation, so spaces or ampersands in them stay
          // inside the query parameter.
          fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
      }
  }

}
