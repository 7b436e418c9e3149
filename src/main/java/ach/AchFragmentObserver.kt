/*
 * Routes each LiveData update on the ACH screen to a UI change picked by the kind code. Kinds 0
 * and 3 to 6 set or clear the error on one input field. Kinds 1, 2, 9, 10 and every other code
 * unwrap an Event and close the progress dialog. Kind 7 shows a terms snackbar and kind 8 opens
 * the progress dialog. The fragment's binding, resources and view model are read at update time,
 * and requireContext and requireView throw if the fragment is detached.
 */
package ach

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ach.AchFragment

/**
 * Observer for the ACH screen; [kind] selects which of the fragment's live values it handles.
 */
class AchFragmentObserver(private val kind: Int, private val fragment: AchFragment) : Observer<Any?> {
    /**
     * The data is cast by kind, so each kind must be paired with a LiveData of the matching type,
     * or the cast throws.
     */
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // Null means the field is valid, and any other value is a string resource id for
                // the message.
                val errorId: Int? = data as Int?
                fragment.achFragmentBinding.nameLayout.error =
                    if (errorId == null) {
                        null
                    } else {
                        fragment.resources.getString(errorId)
                    }
                // The layout is switched off only on null, so it takes back no space. A non-null
                // message turns it on again when it is set.
                if (errorId == null) fragment.achFragmentBinding.nameLayout.isErrorEnabled = false
            }

            1 -> {
                val accountType: Event<Unit> = data as Event<Unit>
                // Only acts when getContentIfNotHandled returns content, so the success dialog is
                // not shown again for the same event.
                accountType.getContentIfNotHandled()?.let {
                    val title: String = fragment.resources.getString(R.string.success)
                    // holderName and accountLast4 are read with !!, so both must be set before the
                    // success event fires. Otherwise this throws.
                    val message: String = String.format(
                        fragment.resources.getString(R.string.achsuccess),
                            fragment.achViewModel.holderName.value!!,
                            fragment.achViewModel.accountLast4.value!!,
                            fragment.achViewModel.nickname.value?.trim())

                    // The dialog cannot be cancelled, so OK, handled by DialogClickListener2 with
                    // code 2, is its only way out.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(fragment.resources.getString(R.string.ok), DialogClickListener2(fragment, 2))
                            .setCancelable(false)
                            .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                            .show()
                    // The progress dialog is closed only after the success dialog is built and
                    // shown.
                    fragment.dismissProgressDialog()
                }
            }

            // Kinds 2 and 10 behave the same way. They close the progress dialog and show the
            // event's string as a snackbar.
            2 -> {
                val error: Event<String> = data as Event<String>
                error.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    AppUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            3 -> {
                val errorId: Int? = data as Int?
                fragment.achFragmentBinding.amountLayout.error =
                    if (errorId == null) {
                        null
                    } else {
                        fragment.resources.getString(errorId)
                    }
                if (errorId == null) fragment.achFragmentBinding.amountLayout.isErrorEnabled = false
            }

            4 -> {
                val errorId: Int? = data as Int?
                fragment.achFragmentBinding.routingLayout.error =
                    if (errorId == null) {
                        null
                    } else {
                        fragment.resources.getString(errorId)
                    }
                if (errorId == null) fragment.achFragmentBinding.routingLayout.isErrorEnabled = false
            }

            5 -> {
                val errorId: Int? = data as Int?
                fragment.achFragmentBinding.accountLayout.error =
                    if (errorId == null) {
                        null
                    } else {
                        fragment.resources.getString(errorId)
                    }
                if (errorId == null) fragment.achFragmentBinding.accountLayout.isErrorEnabled = false
            }

            6 -> {
                val errorId: Int? = data as Int?
                fragment.achFragmentBinding.confirmLayout.error =
                    if (errorId == null) {
                        null
                    } else {
                        fragment.resources.getString(errorId)
                    }
                if (errorId == null) fragment.achFragmentBinding.confirmLayout.isErrorEnabled = false
            }

            7 -> {
                val validation: Int? = data as Int?
                validation?.let {
                    AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(R.string.validation_terms_condition))
                }
            }

            8 -> {
                val progress: Boolean = data as Boolean
                // False does nothing here. The dialog is closed only by the event kinds.
                if (progress) {
                    fragment.showProgressDialog(R.string.loading)
                }
            }

            9 -> {
                val error: Event<Unit> = data as Event<Unit>
                error.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                }
            }

            10 -> {
                val error: Event<String> = data as Event<String>
                error.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    AppUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            else -> {
                // Reached for any code outside 0 to 10. It fills the dropdown from accountTypes,
                // which must be non-null, and sends item clicks to FragmentItemClickListener with
                // code 0.
                val accountType: Event<Unit> = data as Event<Unit>
                accountType.getContentIfNotHandled()?.let {
                    val areta: ArrayAdapter<*> = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, fragment.achViewModel.accountTypes.value!!)
                    fragment.achFragmentBinding.bankDropdown.setAdapter(areta)
                    fragment.achFragmentBinding.bankDropdown.onItemClickListener = FragmentItemClickListener(fragment, 0)
                    fragment.dismissProgressDialog()
                }
            }
        }
    }
}
