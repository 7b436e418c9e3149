/*
 * LiveData observer for the on-demand pay fragment whose behaviour is fixed by the type given at
 * construction. Type 0 rewrites the view model's phone value with an account detail string built
 * from last and first name. Any other type expects a Boolean: false hides the seeActiveSelleLia
 * text, true shows it, loads division keys and turns the word after the click prefix into an
 * underlined, styled SelleLiaSpan link that navigates onward when tapped.
 */
package app.ondemand

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandPayFragment

// type 0 refreshes the account detail text, any other type toggles the claim codes message
class OnDemandPayObserver(private val fragment: OnDemandPayFragment, private val type: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // The observed value is ignored in this branch; the text is rebuilt from the view
                // model's current names on every change.
                fragment.onDemandPayViewModel.phone.value = String.format(
                    fragment.resources.getString(
                        R.string.account_detail_1,
                        fragment.onDemandPayViewModel.lastName,
                        fragment.onDemandPayViewModel.firstName
                    )
                )
            }
            else -> {
                // The cast throws ClassCastException if an observer with a nonzero type is
                // attached to a source that emits something other than a Boolean.
                if (value as Boolean) {
                    fragment.onDemandPayFragmentBinding.seeActiveSelleLia.visibility = View.VISIBLE
                    fragment.loadDivisionKeys()
                    val content: CharSequence = fragment.onDemandPayFragmentBinding.seeActiveSelleLia.text
                    val spannedString = SpannableString(content)
                    val clickString = fragment.resources.getString(R.string.click)
                    val hereString = fragment.resources.getString(R.string.here)
                    // Offsets assume the text begins with the click string, one separator
                    // character, then the here string; with a 5-character click and 4-character
                    // here the link covers 6 to 10.
                    var clickStart = clickString.count() + 1
                    var clickEnd = clickStart + hereString.count()


                    val clickableSpan = SelleLiaSpan(fragment)
                    spannedString.setSpan(clickableSpan, clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    val span = TextAppearanceSpan(fragment.context, R.style.RpTxtMediumBlue)
                    // The appearance span covers the same range as the clickable span, so only the
                    // link word takes the RpTxtMediumBlue style.
                    spannedString.setSpan(span, clickString.count() + 1, clickString.count() + hereString.count() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    fragment.onDemandPayFragmentBinding.seeActiveSelleLia.setText(spannedString, TextView.BufferType.SPANNABLE)
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpan.
                    fragment.onDemandPayFragmentBinding.seeActiveSelleLia.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    fragment.onDemandPayFragmentBinding.seeActiveSelleLia.visibility = View.GONE
                }
            }
        }

    }
}
