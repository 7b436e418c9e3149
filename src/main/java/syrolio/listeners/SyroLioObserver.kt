/*
 * Turns view-model emissions for the SyroLio screen into UI updates, and the type number given at
 * construction picks one fixed reaction. Type 0 shows the loading dialog, and types 2 to 5 dismiss
 * it. Types 2, 3 and 4 expect an Event and act only the first time its content is taken, so a
 * value that is delivered again does not repeat the work. Types 6 and above show or clear a field
 * error from a string resource id.
 */
package syrolio.listeners

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.util2.AppConstants
import app.util2.DialogClickListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment

/**
 * Any type number outside 0 to 9 falls to the last branch, which drives the phone field's error.
 */
class SyroLioObserver(private val fragment: SyroLioFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                AppConstants.helper.apply {
                    // the progress dialog is shown whatever the emitted value is
                    fragment.showProgressDialog(R.string.loading)
                }
            }
            1 -> {
                AppConstants.helper.apply {
                    // A null emission is ignored. Any non-null value shows the terms snackbar,
                    // whatever it holds.
                    value?.let {
                        AppConstants.helper.showSnackbar(fragment.requireView(),
                            fragment.resources.getString(R.string.validation_terms_condition))
                    }
                }
            }
            2 -> {
                AppConstants.helper.apply {
                    (value as Event<*>).getContentIfNotHandled()?.let {
                        // Runs once per Event. It rebuilds the state spinner, fills the id-type
                        // dropdown from the idtype string array, attaches the type 1 click
                        // listener and then closes the loading dialog. A value that is not an
                        // Event makes the cast above throw ClassCastException.
                        fragment.setupStateSpinner()
                        fragment.syroLioFragmentBinding.dateDropdown.setAdapter(ArrayAdapter(fragment.requireContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            fragment.resources.getStringArray(R.array.idtype)))
                        fragment.syroLioFragmentBinding.dateDropdown.onItemClickListener =
                            SyroLioItemClickListener(fragment, 1)
                        fragment.dismissProgressDialog()
                    }
                }
            }
            3 -> {
                AppConstants.helper.apply {
                    (value as Event<*>).getContentIfNotHandled()?.let {
                        fragment.dismissProgressDialog()
                    }
                }
            }
            4 -> {
                AppConstants.helper.apply {
                    (value as Event<*>).getContentIfNotHandled()?.let {
                        // The success text gets three format arguments: the idNumber value, the
                        // last four characters of idHolderName, and idIssuePlace. For example, a
                        // holder name of 123456789 gives 6789, and a name shorter than four
                        // characters is shown whole. A null idHolderName value makes the !! check
                        // throw.
                        MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.resources.getString(
                            R.string.success)).setMessage(fragment.resources.getString(R.string.cashpickupsuccess)
                            .format(fragment.syroLioViewModel.idNumber.value.toString(),
                                if (fragment.syroLioViewModel.idHolderName.value!!.length < 4)
                                    fragment.syroLioViewModel.idHolderName.value.toString()
                                else fragment.syroLioViewModel.idHolderName.value.toString()
                                    .substring(fragment.syroLioViewModel.idHolderName.value.toString().length - 4, fragment.syroLioViewModel.idHolderName.value.toString().length),
                                fragment.syroLioViewModel.idIssuePlace.value.toString())).setCancelable(false).setPositiveButton(fragment.resources.getString(R.string.ok),
                            DialogClickListener2(fragment, 6))
                            .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                            .show()
                    }
                    // Unlike type 2, this dismissal sits outside the let block, so it runs even
                    // when the Event was already handled.
                    fragment.dismissProgressDialog()
                }
            }
            5 -> {
                AppConstants.helper.apply {
                    // The emitted value is not read here; the snackbar text comes from the view
                    // model's response error message.
                    AppConstants.helper.showSnackbar(fragment.requireView(),
                        fragment.syroLioViewModel.response.errorMessage.toString())
                    fragment.dismissProgressDialog()
                }
            }
            6 -> {
                AppConstants.helper.apply {
                    (value as Int?).let {
                        // The emitted value is a string resource id. Null clears the error and
                        // turns error display off, and a non-null id sets that string as the
                        // error. Types 7, 8, 9 and the last branch repeat this for the notes,
                        // email, name and phone fields.
                        if (it == null) {
                            fragment.syroLioFragmentBinding.amountLayout.error = null
                            fragment.syroLioFragmentBinding.amountLayout.isErrorEnabled = false
                        } else
                            fragment.syroLioFragmentBinding.amountLayout.error =
                                fragment.resources.getString(it)
                    }
                }
            }
            7 -> {
                AppConstants.helper.apply {
                    (value as Int?).let {
                        if (it == null) {
                            fragment.syroLioFragmentBinding.notesLayout.error = null
                            fragment.syroLioFragmentBinding.notesLayout.isErrorEnabled = false
                        } else
                            fragment.syroLioFragmentBinding.notesLayout.error =
                                fragment.resources.getString(it)
                    }
                }
            }
            8 -> {
                AppConstants.helper.apply {
                    (value as Int?).let {
                        if (it == null) {
                            fragment.syroLioFragmentBinding.emailLayout.error = null
                            fragment.syroLioFragmentBinding.emailLayout.isErrorEnabled = false
                        } else
                            fragment.syroLioFragmentBinding.emailLayout.error =
                                fragment.resources.getString(it)
                    }
                }
            }
            9 -> {
                AppConstants.helper.apply {
                    (value as Int?).let {
                        if (it == null) {
                            fragment.syroLioFragmentBinding.nameLayout.error = null
                            fragment.syroLioFragmentBinding.nameLayout.isErrorEnabled = false
                        } else
                            fragment.syroLioFragmentBinding.nameLayout.error =
                                fragment.resources.getString(it)
                    }
                }
            }
            else -> {
                AppConstants.helper.apply {
                    (value as Int?).let {
                        if (it == null) {
                            fragment.syroLioFragmentBinding.phoneLayout.error = null
                            fragment.syroLioFragmentBinding.phoneLayout.isErrorEnabled = false
                        } else
                            fragment.syroLioFragmentBinding.phoneLayout.error =
                                fragment.resources.getString(it)
                    }
                }
            }
        }

    }

}
