package ui.shimmer

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.OtpView

/**
 * Stores the digit typed in OTP box [index], keeps one digit per box, moves the cursor to the next
 * box and tells the OtpView's listener.
 */
class OtpTextWatcher(private val index: Int, private val otpView: OtpView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            otpView.setOtpDigit(index, "")
        } else {
            otpView.setOtpDigit(index, s[0].toString())
            // Setting the text again calls this watcher once more with a single digit.
            if (s.length > 1) {
                OtpView.setBoxText(otpView, s, index)
                return
            }
            // The boxes are the children of the view's only child, in order.
            val boxes = otpView.getChildAt(0) as ViewGroup
            if (index < boxes.childCount - 1) {
                boxes.getChildAt(index + 1).findViewById<EditText>(R.id.edt_view).requestFocus()
            }
        }
        otpView.getOnTextChangedListener().onTextChanged(index)
    }
}
