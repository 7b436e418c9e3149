package ui.shimmer

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.OtpView

/**
 * Backspace in an empty OTP box moves the cursor to the box before it.
 */
class OtpKeyListener(private val index: Int, private val otpView: OtpView) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
            (view as EditText).text.isNullOrEmpty() && index > 0
        ) {
            // The boxes are the children of the view's only child, in order.
            val boxes = otpView.getChildAt(0) as ViewGroup
            boxes.getChildAt(index - 1).findViewById<EditText>(R.id.edt_view).requestFocus()
            return true
        }
        return false
    }
}
