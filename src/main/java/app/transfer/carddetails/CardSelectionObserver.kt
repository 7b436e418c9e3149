package app.transfer.carddetails

import android.view.View
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.transfer.TransferCardSelectionFragment
import app.util2.AppConstants.AppUtils as ViewUtils

/**
 *
 * class: [CardSelectionObserver] is a generic class that act
 * as a [Observer] for [TransferCardSelectionFragment] to observe
 * data changes in [TransferCardSelectionViewModel]
 *
 *
 **/

class CardSelectionObserver(private val caseId: Int,
                            private val fragment: TransferCardSelectionFragment):
    Observer<Any> {

    /**
     * The branch is fixed by caseId when the observer is built, and each branch casts t to the
     * type its stream is expected to send.
     */
    override fun onChanged(t: Any) {
        when (caseId) {
            0 -> {
                /** Reinitializes the screen */
                val event = t as Event<*>
                (event.contentIfNotHandled as Boolean?)?.let {
                    with(fragment) {
                        viewModel.isLoading.value = false
                        updateTransferHints()
                        // The title shows only when transfers are not allowed and is removed from
                        // the layout otherwise.
                        binding.titleText.visibility = (if(!isTransferAllowed()) View.VISIBLE else View.GONE)
                    }
                }
            } //end of Reinitializes the screen

            1 -> {
                /** On failure event: shows the message */
                val event = t as Event<*>
                // Closes the dialog directly instead of through isLoading, so it goes away even if
                // loading state is not observed.
                fragment.dismissProgressDialog()
                (event.contentIfNotHandled as String?)?.let {
                    ViewUtils.showSnackbar(fragment.requireView(), it)
                }
            } //end of On failure event

            2 -> {
                /**  Show or hide loading */
                val showOrHide = t as Boolean
                if (showOrHide) fragment.showProgressDialog(R.string.loading)
                else fragment.dismissProgressDialog()
            } //End of Show or hide loading

            3 -> {
                /** Reinitializes the screen */
                val event = t as Event<*>
                (event.contentIfNotHandled as Boolean?)?.let {
                    with(fragment) {
                        viewModel.isLoading.value = false
                        updateTransferHints()
                        binding.titleText.visibility = (if(!isTransferAllowed()) View.VISIBLE else View.GONE)
                    }
                }
            } //end of Reinitializes the screen

            else -> {
                /** On failure event: shows the message */
                val event = t as Event<*>
                fragment.dismissProgressDialog()
                (event.contentIfNotHandled as String?)?.let {
                    ViewUtils.showSnackbar(fragment.requireView(), it)
                }
            } //end of On failure event
        }
    }
}//end of CardSelectionObserver
