package customcard

import android.view.View
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

/**
 * Link under a denied card image: starts designing a new card, like the main button does for a
 * denied image.
 */
class ImageDeniedClickListener(private val fragment: CustomCardMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.customCardMainFragmentBinding.button.performClick()
    }
}
