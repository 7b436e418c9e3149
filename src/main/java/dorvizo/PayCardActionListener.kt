/*
 * Dispatches clicks on pay-card controls by Kind. The two info kinds show a dialog only when the
 * control is not enabled, and ACTION runs the supplied callback only when it is enabled.
 */
package dorvizo

import android.view.View
import app.util2.AppConstants.AppUtils as UiHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment

/**
 * target's type depends on kind: a DorviZoFragment for the info kinds, or a nullable click
 * action for ACTION.
 */
class PayCardActionListener(
        val target: Any?,
        private val kind: Kind,
        private val enabled: Boolean,
): View.OnClickListener {
    enum class Kind {
        DISABLED_ACTION_INFO,
        MARK_PRIMARY_INFO,
        ACTION
    }
    override fun onClick(view: View) {
        when(kind) {
            Kind.DISABLED_ACTION_INFO -> {
                val fragment = target as DorviZoFragment
                // An enabled control shows nothing here; a disabled one gets the make-primary info
                // dialog with an empty title.
                if(enabled) return
                UiHelper.showHtmlDialog(
                    fragment.requireContext(),
                    "",
                    fragment.resources.getString(R.string.make_primary_info),
                    fragment.resources.getString(R.string.ok),
                    {}
                )
            }
            Kind.MARK_PRIMARY_INFO -> {
                val fragment = target as DorviZoFragment
                if(enabled) return
                // Answering yes hands off to MarkPrimaryListener for this fragment, and answering
                // no only closes the dialog.
                UiHelper.showMessageDialog(
                    context = fragment.requireContext(),
                    title = fragment.resources.getString(R.string.mark_primary_title),
                    positiveButtonTitle = fragment.resources.getString(R.string.txt_caps_yes),
                    message = fragment.resources.getString(R.string.mark_primary_message),
                    positiveButtonAction = MarkPrimaryListener(fragment),
                    negativeButtonTitle = fragment.resources.getString(R.string.txt_caps_no),
                    negativeButtonAction = {},
                )
            }
            Kind.ACTION -> {
                // The cast accepts a null target, so a missing callback or a disabled control
                // makes the click do nothing.
                val clickAction = target as (() -> Unit)?
                if(enabled) clickAction?.invoke()
            }
        }
    }
}
