/*
 * Sends a click to the owning adapter's activate callback when action is 0, and to its request
 * callback for any other value; a null callback does nothing.
 */
package adapter

import android.view.View

class ActionClickListener(private val owner: CardAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> owner.onActivateClick?.invoke()
            else -> owner.onRequestClick?.invoke()
        }
    }
}
