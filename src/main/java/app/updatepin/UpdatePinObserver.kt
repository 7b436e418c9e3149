/*
 * Passes LiveData changes for the PIN update screen to the fragment, with kind choosing how the
 * untyped value is cast and handled. Kind 0 shows or hides a looked-up card, and kind 1 shows or
 * dismisses the progress dialog. Kinds 2 and 3 handle one-time success and error events. Kind 4
 * sets the first-name error, and any other kind sets the last-name error.
 */
package app.updatepin

import android.view.View
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.updatepin.UpdatePinFragment

/**
 * kind must match what the observed LiveData emits, because each branch casts without checking and
 * a wrong type throws.
 */
class UpdatePinObserver(private val fragment: UpdatePinFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(anything: Any?) {
        when (kind) {
            0 -> {
                anything.let {
                    with(fragment) {
                        (it as RecipientCardInfo?).let {
                            // A null card shows the second of the two setVisibilities views and
                            // leaves the toolbar as it was.
                            if (it == null) {
                                setVisibilities(View.GONE, View.VISIBLE)
                            } else {
                                // Focus is cleared and the view model reset before the card is
                                // shown in the toolbar.
                                updatePinFragmentBinding.apply {
                                    lastNameLayout.clearFocus()
                                    firstNameLayout.clearFocus()
                                }
                                updatePinViewModel.reset()
                                setVisibilities(View.VISIBLE, View.GONE)
                                updatePinFragmentBinding.toolbarBinding.apply {
                                    topContainer.visibility = View.GONE
                                    detailsContainer.visibility = View.VISIBLE
                                    avatarImage.visibility = View.VISIBLE
                                    statusImage.setImageResource(R.drawable.ic_rapid_card_icon)
                                    avatarImage.setImageResource(R.drawable.ic_dropdown_menu)
                                    // The number line shows whatever the card's toString returns.
                                    numberText.text = it.toString()
                                    // format fills the placeholder in the string resource with the
                                    // card's accountLast4.
                                    nameText.text =
                                            resources.getString(R.string.account_detail_2).format(it.accountLast4)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                anything.let {
                    // The cast is to non-null Boolean, so a null value throws here.
                    if (it as Boolean) {
                        fragment.showProgressDialog(R.string.loading)
                    } else {
                        fragment.dismissProgressDialog()
                    }
                }
            }
            2 -> {
                anything.let {
                    // Only a non-null result from getContentIfNotHandled leads to the reset and
                    // dialog; a null result does nothing.
                    if ((it as Event<Unit>).getContentIfNotHandled() != null) {
                        with(fragment) {
                            updatePinFragmentBinding.apply {
                                lastNameLayout.clearFocus()
                                firstNameLayout.clearFocus()
                            }
                            updatePinViewModel.reset()
                            // isLoading is set false here so loading ends before the success
                            // dialog opens.
                            updatePinViewModel.isLoading.value = false
                            // Passing EmptyCallback means the dialog's button triggers no further
                            // action.
                            AppConstants.showHtmlDialog(
                                requireContext(),
                                resources.getString(R.string.success),
                                resources.getString(R.string.update_pin_success),
                                resources.getString(R.string.ok),
                                EmptyCallback
                            )
                        }
                    }
                }
            }
            3 -> {
                anything.let { bin ->
                    (bin as Event<String>).getContentIfNotHandled()?.let {
                        // Loading is cleared and the message shown only when the event yields
                        // text.
                        fragment.updatePinViewModel.isLoading.value = false
                        AppConstants.showSnackbar(fragment.requireView(), it)
                    }
                }
            }
            4 -> {
                anything.let { bin ->
                    (bin as Int?).let {
                        // A null resource id clears the error and turns the error area off. A
                        // non-null id is looked up as a string resource and shown as the error.
                        if (it == null) {
                            fragment.updatePinFragmentBinding.apply {
                                firstNameLayout.error = null
                                firstNameLayout.isErrorEnabled = false
                            }
                        } else {
                            fragment.updatePinFragmentBinding.apply {
                                firstNameLayout.error = fragment.resources.getString(it)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 4 gets the same null-or-id handling, applied to the
                // last-name field.
                anything.let { bin ->
                    (bin as Int?).let {
                        if (it == null) {
                            fragment.updatePinFragmentBinding.apply {
                                lastNameLayout.error = null
                                lastNameLayout.isErrorEnabled = false
                            }
                        } else {
                            fragment.updatePinFragmentBinding.apply {
                                lastNameLayout.error = fragment.resources.getString(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
