/*
 * Turns values from the priority fragment's LiveData streams into UI actions, picked by the
 * constructor's type. Type 0 shows or hides a progress dialog. Type 1 opens a non-cancelable
 * confirmation dialog. Type 2 shows a snackbar with an error text, and any other type rebuilds the
 * activity's options menu. For types 1 and 2, the observer acts only when getContentIfNotHandled
 * returns content, and it clears isUpdating before showing anything.
 */
package app.autotransfer

import androidx.lifecycle.Observer
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment

class AutoTransferObserver(private val fragment: AutoTransferPriorityFragment,
                           private val type: Int):
    Observer<Any?>{
    // type selects which of the fragment's LiveData values this observer handles
    override fun onChanged(value: Any?) {
            when(type){
                0 -> {
                    // The cast throws if a non-Boolean value reaches a type-0 observer, so the
                    // type must match the LiveData the observer is attached to.
                    val isUpdating = value as Boolean
                    if (isUpdating) fragment.showProgressDialog(R.string.loading)
                    else fragment.dismissProgressDialog()
                }

                1-> {
                    val showDialogSuccess = value as Event<*>
                    // Any non-null content counts as success; its value is not read, only the
                    // fixed txt_change_priority message is shown.
                    if(showDialogSuccess.getContentIfNotHandled() != null){
                        fragment.autoTransferPriorityViewModel.isUpdating.value = false
                        val message = fragment.resources.getString(R.string.txt_change_priority)
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(fragment.resources.getString(R.string.ok), DialogClickListener2(fragment, 3))
                            .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                            .show()
                    }
                }

                2->{
                    val errorTransfer = value as Event<*>
                    (errorTransfer.getContentIfNotHandled() as String?)?.let { message ->
                    fragment.autoTransferPriorityViewModel.isUpdating.value = false

                    // requireView throws if the fragment's view no longer exists when the error
                    // arrives.
                    val rootView = fragment.requireView()
                    AppUtils.showSnackbar(rootView, message)}
                }

                else -> {
                    // With no attached activity, the ?. call skips the menu rebuild.
                    fragment.activity?.invalidateOptionsMenu()
                }
            }
    }
}
