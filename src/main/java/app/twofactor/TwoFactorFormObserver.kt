/*
 * Keeps the two-factor dialog's progress dialog, code field error and submit button in step with
 * three LiveData values, picking the branch by a type fixed at construction. LOADING and BUSY
 * expect Boolean values, AMOUNT_ERROR a nullable string resource id; any type other than LOADING
 * or AMOUNT_ERROR takes the busy branch.
 */
package app.twofactor

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import ui.shimmer.ProgressDialogFragment

/**
 * Observes the two-factor dialog's loading, field error and busy state and updates [TwoFactorAuthDialogFragment].
 */
internal class TwoFactorFormObserver(
    private val fragment: TwoFactorAuthDialogFragment,
    observableType: Int
) : Observer<Any?> {

    companion object {
        const val BUSY = 0x02
        const val AMOUNT_ERROR = 0x01
        const val LOADING = 0x00
    }

    private val observableType: Int

    init {
        this.observableType = observableType
    }

    override fun onChanged(it: Any?) {
        when (observableType) {
            LOADING -> {
                val loading = it as Boolean
                // On false, dismissal is skipped while the fragment has no host, since
                // childFragmentManager throws IllegalStateException before attach; a missing
                // progress dialog is skipped through the nullable cast.
                if (loading) {
                    fragment.showProgressDialog(R.string.loading)
                } else if (fragment.host != null) {
                    (fragment.childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?)
                        ?.dismiss()
                }
            }
            AMOUNT_ERROR -> {
                when (val errorId = it as Int?) {
                    // null clears the message and turns the error state off; an id sets the
                    // message text.
                    null -> {
                        fragment.twoFactorAuthDialogBinding.codeLayout.error = null
                        fragment.twoFactorAuthDialogBinding.codeLayout.isErrorEnabled = false
                    }
                    else -> fragment.twoFactorAuthDialogBinding.codeLayout.error = fragment.resources.getString(errorId)
                }
            }
            else -> {
                val busy = it as Boolean
                val enabled = !busy
                // busy true disables the button and tints it brand_primary_disabled, false
                // re-enables it with brand_primary.
                val brandColorResId = if (enabled) R.color.brand_primary else R.color.brand_primary_disabled
                fragment.twoFactorAuthDialogBinding.submitButton.isEnabled = enabled
                fragment.twoFactorAuthDialogBinding.submitButton.isClickable = enabled
                fragment.twoFactorAuthDialogBinding.submitButton.background.setTint(ContextCompat.getColor(fragment.requireContext(), brandColorResId))
            }
        }
    }
}
