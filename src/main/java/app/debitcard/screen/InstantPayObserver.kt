/*
 * Reacts to the InstantPay view model's LiveData by updating the fragment's screen: field errors,
 * snackbars, the progress dialog, the states dropdown, a success dialog and a states reload.
 * Field-error cases take a string resource id: null clears and disables the layout's error, and
 * any id shows that string. Event cases act only when getContentIfNotHandled returns content, so
 * content that was already consumed does nothing. Each case casts data to the type it expects, so
 * an instance must observe a source of that type, or the cast throws.
 */
package app.debitcard.screen

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cardentry.GetStatesCoroutine
import app.util2.AppConstants
import app.util2.DialogClickListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment
import kotlinx.coroutines.launch

// One observer class shared by several LiveData sources; caseId picks which one this instance handles.
class InstantPayObserver(private val fragment: InstantPayFragment, private val caseId: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (caseId) {
            // Case 0 drives the recipient field error, and cases 5 and 8 to 13 repeat the same
            // pattern for other layouts.
            0 -> {
                val value = data as Int?
                if (value == null) {
                    // Both the text and the enabled flag are reset, which returns the layout to
                    // its no-error state.
                    fragment.instantPayFragmentBinding.recipientLayout.error = null
                    fragment.instantPayFragmentBinding.recipientLayout.isErrorEnabled = false
                } else {
                    // value is a string resource id, resolved to text here.
                    fragment.instantPayFragmentBinding.recipientLayout.error = fragment.resources.getString(value)
                }
            }

            // Cases 1 and 4 behave the same way: the progress dialog is dismissed before the
            // message is shown in a snackbar.
            1 -> {
                val event = data as Event<*>
                val rapidPayErrorMessage = event.getContentIfNotHandled() as String?
                if (rapidPayErrorMessage != null) {
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), rapidPayErrorMessage)
                }
            }

            2 -> {
                val event = data as Event<*>
                if (event.getContentIfNotHandled() != null) {
                    val context = fragment.requireContext()
                    // states must already hold a list when this event arrives, or the !! throws.
                    val states = fragment.instantPayViewModel.states.value!!
                    val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, states)
                    fragment.instantPayFragmentBinding.currencyDropdown.setAdapter(adapter)
                    // The click listener is replaced along with the adapter each time the event
                    // fires.
                    fragment.instantPayFragmentBinding.currencyDropdown.onItemClickListener = InstantPayItemClickListener(fragment, 2)
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                val event = data as Event<*>
                val viewModel = fragment.instantPayViewModel
                // Takes the last four characters; a value shorter than four is kept whole. A null value
                // becomes the text "null", which keeps the last four, e.g. "null".
                val accountDigit = "${viewModel.cardholderName.value}".takeLast(4)

                // accountDigit is computed before the event is consumed, so it is computed
                // even on a repeated delivery.
                if (event.getContentIfNotHandled() != null) {
                    val title = fragment.resources.getString(R.string.success)
                    val tempContent = fragment.resources.getString(R.string.instantpaysuccess)
                    // The pattern receives the last-four text and the expiry year; a null year
                    // prints as "null".
                    val content = String.format(tempContent, accountDigit, "${viewModel.expiryYear.value}")
                    val context = fragment.requireContext()

                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so it ends through the OK button, which DialogClickListener2 handles
                    // with id 7.
                    MaterialAlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(fragment.resources.getString(R.string.ok), DialogClickListener2(fragment, 7))
                        .setCancelable(false)
                        .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                        .show()
                    // The progress dialog is dismissed after the success dialog is shown.
                    fragment.dismissProgressDialog()
                }
            }

            4 -> {
                val event = data as Event<*>
                val rapidPayErrorMessage = event.getContentIfNotHandled() as String?
                if (rapidPayErrorMessage != null) {
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), rapidPayErrorMessage)
                }
            }

            5 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.amountLayout.error = null
                    fragment.instantPayFragmentBinding.amountLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.amountLayout.error = fragment.resources.getString(value)
                }
            }

            // Case 6 restores the cursor: lastEditedField "line1" moves referenceInput and "line2"
            // moves amountInput, while any other value leaves both inputs alone.
            6 -> {
                val selection = data as Int?
                if (fragment.instantPayViewModel.lastEditedField == "line1" && fragment.instantPayViewModel.addressLine1.value?.length != null) {
                    // selection must be non-null and no greater than the input's text length, or
                    // the !! or setSelection throws.
                    fragment.instantPayFragmentBinding.referenceInput.setSelection(selection!!)
                } else if (fragment.instantPayViewModel.lastEditedField == "line2" && fragment.instantPayViewModel.addressLine2.value?.length != null) {
                    fragment.instantPayFragmentBinding.amountInput.setSelection(selection!!)
                }
            }

            7 -> {
                // The cast is unchecked, and a null event throws at the !! below; the pair holds
                // an error code and its payload.
                val event = data as Event<Pair<Int, Any>>?
                val exceptionModel = event!!.getContentIfNotHandled()
                if (exceptionModel != null) {
                    fragment.dismissProgressDialog()
                    var exceptionMessage = ""
                    // Code -1 carries the message itself, while 20000 and 400133 carry a string
                    // resource id written as text and parsed with toInt, so non-numeric text
                    // throws NumberFormatException.
                    exceptionMessage = when (exceptionModel.first) {
                        (-1) -> {
                            exceptionModel.second as String
                        }

                        20000, 400133 -> {
                            fragment.resources.getString((exceptionModel.second as String).toInt())
                        }

                        // For 400165 the resource is a format pattern whose placeholder is filled
                        // with the zipcode error text; 400166 does the same with the name error
                        // text.
                        400165 -> {
                            val formattingData =
                                String.format(fragment.resources.getString((exceptionModel.second as String).toInt()), fragment.resources.getString(R.string.zipcode_error_msg))
                            formattingData
                        }

                        400166 -> {
                            val formattingData = String.format(
                                fragment.resources.getString((exceptionModel.second as String).toInt()), fragment.resources.getString(R.string.name_error_msg)
                            )
                            formattingData
                        }

                        else -> {
                            ""
                        }
                    }
                    // Codes not listed above still reach this call, with an empty message.
                    AppConstants.showSnackbar(fragment.requireView(), exceptionMessage)
                }
            }

            // Cases 8 to 13 apply the case 0 pattern to the reference, note, account, type, bank
            // and date layouts, in that order.
            8 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.referenceLayout.error = null
                    fragment.instantPayFragmentBinding.referenceLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.referenceLayout.error = fragment.resources.getString(value)
                }
            }

            9 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.noteLayout.error = null
                    fragment.instantPayFragmentBinding.noteLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.noteLayout.error = fragment.resources.getString(value)
                }
            }

            10 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.accountLayout.error = null
                    fragment.instantPayFragmentBinding.accountLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.accountLayout.error = fragment.resources.getString(value)
                }
            }

            11 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.typeLayout.error = null
                    fragment.instantPayFragmentBinding.typeLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.typeLayout.error = fragment.resources.getString(value)
                }
            }

            12 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.bankLayout.error = null
                    fragment.instantPayFragmentBinding.bankLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.bankLayout.error = fragment.resources.getString(value)
                }
            }

            13 -> {
                val value = data as Int?
                if (value == null) {
                    fragment.instantPayFragmentBinding.dateLayout.error = null
                    fragment.instantPayFragmentBinding.dateLayout.isErrorEnabled = false
                } else {
                    fragment.instantPayFragmentBinding.dateLayout.error = fragment.resources.getString(value)
                }
            }

            14 -> {
                // Any non-null value shows the fixed terms-and-conditions message; the value
                // itself is not read.
                val value = data as Int?
                if (value != null) {
                    AppConstants.showSnackbar(fragment.requireView(), fragment.resources.getString(R.string.validation_terms_condition))
                }
            }

            15 -> {
                // A null value makes this non-null cast throw.
                val value = data as Boolean
                if (value) {
                    // true shows the progress dialog with the loading text, and false dismisses
                    // it.
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            else -> {
                // Every caseId outside 0 to 15 lands here: fresh event content starts
                // GetStatesCoroutine in viewModelScope, so the load follows the view model's
                // lifetime and is cancelled when the view model is cleared, not when the view goes
                // away.
                val event = data as Event<*>
                if (event.getContentIfNotHandled() != null) {
                    val viewModel = fragment.instantPayViewModel
                    viewModel.viewModelScope.launch { GetStatesCoroutine(viewModel)() }
                }
            }
        }
    }
}
