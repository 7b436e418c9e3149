/*
 * Turns LiveData updates from the automatic transfer view model into changes on the fragment's
 * views. There is one instance per observed value, and callbackId picks the branch. Each branch
 * casts the untyped value to what its source is expected to send. Booleans toggle the edit icon,
 * the progress dialog, amount validation and a popup. Nullable string resource ids show or clear
 * field errors. Event objects end a submission with a snackbar or a result dialog. Branch 2 copies
 * the checked radio option back into the view model and derives transferId from it. Branch 7 keeps
 * one amount callback alive across updates.
 */
package app.autotransfer

import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import model.transfer.LoadSchedule
import app.util2.AppConstants
import ui.shimmer.AmountPercentCallback

/** Handles the LiveData updates of [AutomaticTransferFragment]; [callbackId] selects which one. */
@Suppress("UNCHECKED_CAST")
class AutomaticTransferObserver(
    val fragment: AutomaticTransferFragment,
    val callbackId: Int
) : Observer<Any?> {
    /**
     * Kept between updates so branch 7 can detach the callback it added last time before adding a
     * new one. Only branch 7 sets it.
     */
    private var amountCallback: AmountPercentCallback? = null

    override fun onChanged(t: Any?) {
        when (callbackId) {
            0 -> {
                // Every branch casts without checking, so a value of another type throws
                // ClassCastException. Each instance must observe only the LiveData its id is meant
                // for.
                val isEditable: Boolean = t as Boolean
                fragment.binding.iconOne.isClickable = isEditable
                // The tint uses the disabled brand colour when editing is off, so the icon's look
                // matches whether it can be tapped.
                fragment.binding.iconOne.setColorFilter(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        if (isEditable) R.color.brand_primary else R.color.brand_primary_disabled
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            1 -> {
                val isLoading = t as Boolean
                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            2 -> {
                fragment.binding.apply {
                    val id = optionGroup.checkedRadioButtonId
                    // -1 means no option is checked. The category then keeps its previous value,
                    // but the steps below still run.
                    if (id != -1) {
                        val radioButton =
                            optionGroup.findViewById<View>(id)
                        val radioId = optionGroup.indexOfChild(radioButton)
                        val btn = optionGroup.getChildAt(radioId) as RadioButton
                        val selection = btn.text.toString()
                        // Matches the checked button's label against each LoadSchedule string
                        // resource. A label that matches none stores an empty string.
                        fragment.viewModel.transactionCategory.value =
                            when (selection) {
                                fragment.resources.getString(LoadSchedule.Payroll.resVal) -> {
                                    LoadSchedule.Payroll.type
                                }
                                fragment.resources.getString(LoadSchedule.OtherLoad.resVal) -> {
                                    LoadSchedule.OtherLoad.type
                                }
                                fragment.resources.getString(LoadSchedule.DayOfTheMonth.resVal) -> {
                                    LoadSchedule.DayOfTheMonth.type
                                }
                                else -> {
                                    ""
                                }
                            }
                    }
                }
                fragment.syncAmountValues()
                fragment.viewModel.apply {
                    // Only category "D" keeps a transfer id, parsed from the frequency dropdown.
                    // For example, text "15" gives 15 and empty text gives null. Every other
                    // category clears the id to null.
                    transferId.value = if (transactionCategory.value == "D")
                        fragment.binding.frequencyDropdown.text.toString().let { if(it.isNotEmpty()) fragment.binding.frequencyDropdown.text.toString().toInt() else null }
                    else null
                }
            }
            3 -> {
                // A null id means the field is valid. The message is removed, and turning off the
                // error state also drops the space it used. A non-null id is shown as the error
                // text.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.firstInputLayout.error = null
                    fragment.binding.firstInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.firstInputLayout.error = fragment.resources.getString(errorResId)
                }
            }
            4 -> {
                // Same show-or-clear rule as branch 3, applied to the sixth input layout.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.sixthInputLayout.error = null
                    fragment.binding.sixthInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.sixthInputLayout.error = fragment.resources.getString(errorResId)
                }
            }
            5 -> {
                // Same show-or-clear rule, applied to the eighth input layout.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.eighthInputLayout.error = null
                    fragment.binding.eighthInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.eighthInputLayout.error = fragment.resources.getString(errorResId)
                }
            }
            6 -> {
                // Same show-or-clear rule, applied to the second input layout.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.secondInputLayout.error = null
                    fragment.binding.secondInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.secondInputLayout.error = fragment.resources.getString(errorResId)
                }
            }
            7 -> {
                val skipValidation: Boolean = t as Boolean
                (fragment.binding.amountPercentLayout.getCachedView(R.id.edt_amount) as EditText).clearFocus()
                if (skipValidation) {
                    // The previous callback is replaced, and the new one is tied to the view's
                    // lifecycle.
                    amountCallback?.let {
                        fragment.binding.amountPercentLayout.amountLiveData.removeObserver(it)
                    }
                    amountCallback = AmountPercentCallback(fragment.binding.amountPercentLayout)
                    fragment.binding.amountPercentLayout.amountLiveData.observe(
                        fragment.viewLifecycleOwner,
                        amountCallback!!
                    )
                    // Validates the current amount text at once, with false as the second
                    // argument, after the fresh callback is in place.
                    fragment.binding.amountPercentLayout.validateAmount(
                        (fragment.binding.amountPercentLayout.getCachedView(R.id.edt_amount) as EditText).text.toString(),
                        false
                    )
                }
            }
            8 -> {
                val skipValidation: Boolean = t as Boolean
                if (skipValidation) {
                    fragment.binding.amountPercentLayout.apply {
                        // showError is forced on before validating the current amount value.
                        // Whether an error was found is then written to isTransferLoaded.
                        showError = true
                        validateAmount(amountValue, false)
                        fragment.viewModel.isTransferLoaded.value = errorPresent
                    }
                }
            }
            9 -> {
                // Same show-or-clear rule, applied to the tenth input layout.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.tenthInputLayout.error = null
                    fragment.binding.tenthInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.tenthInputLayout.error = fragment.resources.getString(errorResId)
                }
            }
            10 -> {
                // Same show-or-clear rule, applied to the fourth input layout.
                val errorResId: Int? = t as Int?
                if (errorResId == null) {
                    fragment.binding.fourthInputLayout.error = null
                    fragment.binding.fourthInputLayout.isErrorEnabled = false
                } else {
                    fragment.binding.fourthInputLayout.error =  fragment.resources.getString(errorResId)
                }
            }
            11 -> {
                val errorResId: Int? = t as Int?
                 fragment.apply {
                     // One error id drives both the fifth and the seventh layouts, so they always
                     // show or clear together.
                     showLayoutError(binding.fifthInputLayout, errorResId)
                     showLayoutError(binding.seventhInputLayout, errorResId)
                 }
            }
            12 -> {
                val showPopup: Boolean = t as Boolean
                if (showPopup) {
                    val msg = fragment.resources.getString(R.string.select_DOM)
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    // The dialog cannot be cancelled, so it closes only through its OK button,
                    // which DialogButtonListener(3) handles.
                    builder.setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(
                            fragment.resources.getString(R.string.ok),
                            DialogButtonListener(3)
                        )
                        .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog,null))

                    builder.show()
                }
            }
            13 -> {
                val event = t as Event<Unit>
                // Acts only when contentIfNotHandled returns non-null. Otherwise the submitting
                // flag is left as it is.
                event.contentIfNotHandled?.let {
                    fragment.viewModel.isSubmitting.value = false
                }
            }
            14 -> {
                val event = t as Event<String>
                val errText = event.contentIfNotHandled
                // A non-null message ends the submission and shows that text in a snackbar on the
                // fragment's root view.
                errText?.let {
                    fragment.viewModel.isSubmitting.value = false
                    AppConstants.showSnackbar(
                        fragment.requireView(),
                        errText
                    )
                }
            }
            else -> {
                // Any other id is treated as the success event. The message says "add" when the
                // selected transfer has no detail, "delete" for an existing transfer, and "update"
                // otherwise.
                val event = t as Event<Unit>
                event.contentIfNotHandled?.let {
                    fragment.viewModel.isSubmitting.value = false
                    val transfer = fragment.viewModel.selectedTransfer
                    fragment.showMessageDialog(
                        if (transfer?.autoTransferDetail == null) {
                            fragment.resources.getString(R.string.add_autoTransfer)
                        } else if (fragment.viewModel.isExistingTransfer) {
                            fragment.resources.getString(R.string.delete_autoTransfer)
                        } else {
                            fragment.resources.getString(R.string.update_autoTransfer)
                        }
                    )
                }
            }
        }
    }
}
