/*
 * Forwards LiveData updates from the add-account view model to the fragment. Each observer
 * instance handles one stream, picked by the type code given at construction. Type 0 expects a
 * Boolean and shows or hides the loader. Types 1 to 5 expect Event wrappers, and each first sets
 * the view model's loading flag to false. Type 6 and any higher code expect a nullable string
 * resource id.
 */
package app.accounts.listeners

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment

class AddAccountObserver(private val fragment: AddAccountFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(contentIfNotHandled: Any?) {
        when (type) {
            0 -> { // for showing loader
                // The value must be a Boolean, so null or any other type makes this cast throw.
                val isShowProgress = contentIfNotHandled as Boolean

                if (isShowProgress)
                    fragment.showLoading(R.string.loading)
                else
                    fragment.hideLoading()
            }

            1 -> { // on account successfully added
                contentIfNotHandled as Event<*>

                // The branch acts only when getContentIfNotHandled returns non-null content.
                contentIfNotHandled.getContentIfNotHandled()?.let {
                    fragment.addAccountViewModel.loading.value = false
                    fragment.onAccountAdded()
                }
            }
            2 -> {
                contentIfNotHandled as Event<*>

                contentIfNotHandled.getContentIfNotHandled()?.let {

                    fragment.addAccountViewModel.loading.value = false
                    // The dialog's OK button runs BackPressLambda, which either reloads the
                    // profile or leaves the screen.
                    AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        message = fragment.resources.getString(R.string.copy_account),
                        positiveButtonTitle = fragment.resources.getString(R.string.ok),
                        title = "",
                        positiveAction = BackPressLambda(fragment)
                    )
                }
            }
            3 -> {
                contentIfNotHandled as Event<*>

                contentIfNotHandled.getContentIfNotHandled()?.let {
                    fragment.addAccountViewModel.loading.value = false
                    // The event content must be a String, because it becomes the snackbar text.
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            // Types 3, 4 and 5 are handled the same way: they clear loading and show the String
            // content in a snackbar.
            4 -> {
                contentIfNotHandled as Event<*>

                contentIfNotHandled.getContentIfNotHandled()?.let {
                    fragment.addAccountViewModel.loading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            5 -> {
                contentIfNotHandled as Event<*>
                contentIfNotHandled.getContentIfNotHandled()?.let {
                    fragment.addAccountViewModel.loading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            // A null resource id skips the dialog. EmptyActionLambda makes the dialog's OK button
            // do nothing beyond closing it.
            6 -> {
                (contentIfNotHandled as Int?)?.let { error ->
                    val message = fragment.resources.getString(error)
                    AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        message = message,
                        positiveButtonTitle = fragment.resources.getString(R.string.ok),
                        title = "",
                        positiveAction = EmptyActionLambda
                    )
                }
            }
            else -> {
                //check for terms condition
                (contentIfNotHandled as Int?)?.let {
                    // Any unlisted type code ends here. Any non-null Int shows the fixed
                    // terms-condition message, and the number itself is ignored.
                    AppConstants.AppUtils.showSnackbar(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.validation_terms_condition)
                    )
                }
            }
        }
    }
}
