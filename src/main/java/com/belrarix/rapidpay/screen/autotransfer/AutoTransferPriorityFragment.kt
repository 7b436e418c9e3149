/*
 * Lets the user change the priority of automatic transfers and confirm the change in a dialog. The
 * view model comes from an injected factory and drives the screen through four observed streams.
 * It also receives results sent under "requestKey". The save item in the options menu is enabled
 * and tinted from the view model's isChecked. Selecting it builds a dialog whose input field gets
 * a text watcher made from this fragment and the field's layout, while validateCvv sets or clears
 * that layout's error. isChecked must hold a value before the menu is prepared.
 */
package com.belrarix.rapidpay.screen.autotransfer

import android.os.Bundle
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.autotransfer.AutoTransferAmountWatcher
import app.autotransfer.AutoTransferObserver
import app.autotransfer.AutoTransferRestoreCallback
import app.autotransfer.DialogDismissClickListener
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.FormFieldsBinding
import app.databinding.RecyclerBinding
import app.common.enums.NavVisibilityMode
import app.click.DialogClickListener
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import autotransfer.viewmodel.AutoTransferPriorityViewModel
import autotransfer.viewmodel.AutoTransferPriorityViewModelFactory

class AutoTransferPriorityFragment : BaseFragment() {
    /**
     * Handed out unchanged by navigationVisibility.
     */
    private val navigationMode = NavVisibilityMode.ShowOnlyDrawer
    override val kodein: Kodein by closestKodein()
    private val autoTransferPriorityViewModelFactory: AutoTransferPriorityViewModelFactory by instance()
    lateinit var autoTransferPriorityViewModel: AutoTransferPriorityViewModel
    lateinit var autoTransferPriorityFragmentBinding: RecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        autoTransferPriorityViewModel = ViewModelProvider(this, autoTransferPriorityViewModelFactory)
            .get(AutoTransferPriorityViewModel::class.java)
        autoTransferPriorityFragmentBinding = DataBindingUtil.inflate<RecyclerBinding>(inflater, R.layout.auto_transfer_priority_fragment, container, false).apply {
            // Binds LiveData-backed expressions to the view's lifecycle rather than the
            // fragment's, which can outlive its view.
            lifecycleOwner = viewLifecycleOwner
            refreshItems()
            clearItems()
        }
        return autoTransferPriorityFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val actionTitle = resources.getString(R.string.change_priority)
        setToolbarTitle(actionTitle, false)

        // Without this call the framework never invokes onCreateOptionsMenu or
        // onPrepareOptionsMenu, so the save item would not appear.
        setHasOptionsMenu(true)
        autoTransferPriorityViewModel.run {
            // Copied into new mutable lists each time this runs, replacing whatever the view model
            // held before.
            priorities = resources
                .getStringArray(R.array.auto_transfer_priority_types)
                .toMutableList()

            autoTransferTypes = resources
                .getStringArray(R.array.existing_autoTransfer_types)
                .toMutableList()

            // Each AutoTransferObserver gets this fragment and its own index from 0 to 3; tying
            // them to viewLifecycleOwner removes them along with the view.
            isUpdating.observe(viewLifecycleOwner, AutoTransferObserver(this@AutoTransferPriorityFragment, 0))
            successEvent.observe(viewLifecycleOwner, AutoTransferObserver(this@AutoTransferPriorityFragment, 1))
            errorMessage.observe(viewLifecycleOwner, AutoTransferObserver(this@AutoTransferPriorityFragment, 2))
            isChecked.observe(viewLifecycleOwner, AutoTransferObserver(this@AutoTransferPriorityFragment, 3))
        }

        // A result posted under "requestKey" on this fragment's parent FragmentManager is
        // delivered to the callback once this fragment is at least started.
        setFragmentResultListener("requestKey", AutoTransferRestoreCallback(this))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save only opens the confirmation dialog; the menu event still goes on to the superclass.
        if (item.itemId == R.id.save) {
            buildDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveItem = menu.findItem(R.id.save)
        // The !! throws NullPointerException if isChecked has no value yet; the same value decides
        // both the enabled state and the colour.
        saveItem.isEnabled = autoTransferPriorityViewModel.isChecked.value!!
        val applyColor: Int = if (autoTransferPriorityViewModel.isChecked.value!!) {
            R.color.brand_primary
        } else {
            R.color.brand_primary_disabled
        }
        // The span covers the whole title, from 0 to its length, so a four-letter title gets a
        // span over 0..4 and is tinted entirely.
        val menuItem = SpannableString(saveItem.title.toString())
        menuItem.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), applyColor)),
            0,
            menuItem.length,
            0
        )
        saveItem.title = menuItem
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        showAlert("Automatic Transfer Change Priority", AutoTransferPriorityFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only length is checked: "" gets the required message, "12" or "1234" gets the cv2error
     * message, and any three characters, such as "123", clear the error and turn error display
     * off.
     */
    fun validateCvv(layout: TextInputLayout, s: String) {
        return when {
            s.isEmpty() -> {
                layout.error = resources.getString(R.string.required)
            }

            s.length != 3 -> {
                layout.error = resources.getString(R.string.cv2error)
            }

            else -> {
                layout.isErrorEnabled = false
                layout.error = null
            }
        }
    }

    /**
     * Returning the source unchanged keeps the field typed as a password transformation while
     * showing the text in clear.
     */
    class VisibleTextTransformation : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View?): CharSequence {
            return source
        }
    }

    override val navigationVisibility: NavVisibilityMode get() = navigationMode

    private fun buildDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val cvvDialogBinding: FormFieldsBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.delete_auto_transfer_dialog,
                null,
                false
            )
        builder.run {
            // Back presses and touches outside cannot dismiss the dialog, so it closes only
            // through the listeners attached below.
            setCancelable(false)
            setView(cvvDialogBinding.root)
        }


        val visibleTextTransformation: PasswordTransformationMethod = VisibleTextTransformation()

        val edtConfirmationNumber = cvvDialogBinding.inputEdit
        edtConfirmationNumber.apply {
            transformationMethod = visibleTextTransformation
        }

        // The watcher receives the input layout so it can report errors on the field being edited.
        edtConfirmationNumber.addTextChangedListener(
            AutoTransferAmountWatcher(
                this@AutoTransferPriorityFragment,
                cvvDialogBinding.inputLayout
            )
        )

        // Created before the listeners are attached, because both click listeners need the dialog
        // instance to act on it.
        val alertDialog = builder.create()

        with(cvvDialogBinding) {
            // The listener gets the value 2, this fragment, the dialog binding and the dialog.
            hintText.setOnClickListener(
                DialogClickListener(
                    2,
                    this@AutoTransferPriorityFragment,
                    this,
                    alertDialog
                )
            )

            errorText.text = resources.getString(R.string.txt_update_priority)
            // labelText gets a DialogDismissClickListener built with the dialog and the value 0.
            labelText.setOnClickListener(DialogDismissClickListener(alertDialog, 0))
        }

        alertDialog.show()
    }
}
