/*
 * Observes the monthly-statement view model by id. Ids 0 and 1 show or clear errors on the second
 * and first input layouts from a string resource id, where null means valid. Id 2 clears loading
 * and navigates with the monthly summary once the success event yields content. Id 3 clears
 * loading and shows the error message, and any other id turns a loading flag into showing or
 * hiding the progress dialog.
 */
package app.paycard.ui

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.MonthlyStatementFragment

class MonthlyStatementObserver(
    private val fragment: MonthlyStatementFragment,
    private val targetFieldId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (targetFieldId) {
            0 -> {
                val stringResId = t as Int?
                val fragment = fragment

                val binding = fragment.monthlyStatementFragmentBinding
                if (stringResId == null) {
                    binding.secondInputLayout.error = null
                    binding.secondInputLayout.isErrorEnabled = false
                } else {
                    binding.secondInputLayout.error = fragment.resources.getString(stringResId)
                }
            }
            1 -> {
                val stringResId = t as Int?
                val fragment = fragment

                val binding = fragment.monthlyStatementFragmentBinding
                if (stringResId == null) {
                    binding.firstInputLayout.error = null
                    binding.firstInputLayout.isErrorEnabled = false
                } else {
                    binding.firstInputLayout.error = fragment.resources.getString(stringResId)
                }
            }
            2 -> {
                val event = t as Event<*>
                val fragment = fragment

                if (event.getContentIfNotHandled() != null) {
                    val viewModel = fragment.monthlyStatementViewModel
                    // Unlike the activate-card success branch, this one does not dismiss the
                    // dialog itself; it only sets loading to false before navigating.
                    viewModel.loading.value = false
                    val summary = viewModel.monthlySummary
                    fragment.navigateTo(MonthlyStatementDirections(summary))
                }
            }
            3 -> {
                val event = t as Event<*>
                val fragment = fragment

                val content = event.getContentIfNotHandled() as String?
                content?.let {
                    // Loading is cleared only when a message is present, so an event that was
                    // already consumed changes nothing.
                    fragment.monthlyStatementViewModel.loading.value = false
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }
            else -> {
                val isLoading = t as Boolean
                val fragment = fragment

                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
        }
    }
}
