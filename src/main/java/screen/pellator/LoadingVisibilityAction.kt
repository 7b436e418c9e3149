/*
 * Maps a Boolean to the fragment's progress dialog: true shows it with the loading text, false
 * dismisses it.
 */
package screen.pellator

import com.belrarix.rapidpay.screen.pellator.PellaTorFragment
import com.belrarix.rapidpay.R

class LoadingVisibilityAction(private val fragment: PellaTorFragment) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            fragment.showProgressDialog(R.string.loading)
        } else {
            fragment.dismissProgressDialog()
        }
    }
}
