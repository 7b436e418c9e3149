/*
 * Makes a span of text underlined and clickable, so that tapping it shows the employer search view
 * model's terms content as HTML in a dialog with an OK button.
 */
package app.melmetix.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment

/**
 * The fragment is kept so its view model, context and resources are read at click time rather than
 * when the span is built.
 */
class EmployerLinkSpan (private var fragment: EmployerSearchFragment) : ClickableSpan() {

    override fun onClick(widget: View) {

        val termsContent = fragment.employerSearchViewModel.termsContent
        // A tap does nothing while the terms are null or empty.
        if (termsContent != null && termsContent.length > 0) {
            AppConstants.showHtmlDialog(
                fragment.requireContext(),
                "",
                fragment.employerSearchViewModel.termsContent.toString(),
                fragment.resources.getString(R.string.ok),
                DismissCallback
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true

    }

    /**
     * Passed to the dialog as its dismiss callback, and it does nothing when invoked.
     */
    object DismissCallback : () -> Unit {
        override fun invoke() {
        }
    }
}
