/*
 * Shows the form for adding or editing a paper-check payee and connects its views to
 * AddPayeeViewModel. onCreateView gets the view model from the injected factory and inflates the
 * binding. Only after that does onActivityCreated read the navigation arguments, set view model
 * flags and register observers, so both lateinit fields are already set when it uses them. Event
 * and result LiveData go to AddPayeeObserver instances, and each field-error LiveData goes to
 * showFieldError for one TextInputLayout. The public setupPayeeSpinner fills the dropdown from the
 * view model's states list and writes the picked text back into region.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment

import app.billpay.AddPayeeFragmentArgs
import app.billpay.AddPayeeResultHandler
import app.billpay.AddPayeeObserver
import app.billpay.SpecialCharFilter
import app.databinding.AddPayeeBinding as AddPayeeFragmentBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.billpay.viewmodel.AddPayeeViewModel
import app.billpay.viewmodel.PaymentDetailsViewModelFactory as AddPayeeViewModelFactory

class AddPayeeFragment : BaseFragment() {

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container found by closestKodein; the first access happens
     * in onCreateView when the view model is created.
     */
    private val addPayeeViewModelFactory: AddPayeeViewModelFactory by instance()

    lateinit var addPayeeFragmentBinding: AddPayeeFragmentBinding
    lateinit var addPayeeViewModel: AddPayeeViewModel

    /**
     * Built once per fragment instance and attached to nameInput at the end of onActivityCreated.
     */
    private val inputFilter = SpecialCharFilter(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        val args = AddPayeeFragmentArgs.fromBundle(requireArguments())

        val isBillPayOnBoardFlow = args.isBillPayOnBoardFlow

        val isAddPayeeFlow = args.isAddPayeeFlow

        // Both flags must be set before the title is chosen below, because the title reads
        // addressFieldsPristine.
        addPayeeViewModel.busy = isBillPayOnBoardFlow
        addPayeeViewModel.addressFieldsPristine = isAddPayeeFlow

        // Listens for fragment results posted under the key "data" and hands them to an
        // AddPayeeResultHandler bound to this fragment.
        setFragmentResultListener("data", AddPayeeResultHandler(this))

        setHasOptionsMenu(true)

        // With isAddPayeeFlow true the title is txt_add_payee; with false it is txt_edit_payee.
        val pageTitle = when {
            addPayeeViewModel.addressFieldsPristine -> R.string.txt_add_payee
            else -> R.string.txt_edit_payee
        }

        setToolbarTitle(resources.getString(pageTitle), false)

        addPayeeViewModel.apply {
            // One observer class handles loading, the result events and the cursor position.
            formValid.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 0))
            // Each observer receives the fragment and a different integer, and the integer is the
            // only thing that differs between them.
            navigateEvent.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 6))
            confirmEvent.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 7))
            payeeSavedEvent.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 8))
            errorMessageEvent.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 9))
            responseCode.observe(viewLifecycleOwner, AddPayeeObserver(this@AddPayeeFragment, 12))

            // Each error LiveData carries a string resource id, or null to clear the error. The
            // target layout is fixed per observer here: for example, nameError lands on zipLayout.
            // Any change to binding ids means checking these pairings.
            nameError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.zipLayout, data
                )
            })

            phoneError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.emailLayout, data
                )
            })

            accountError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.nameLayout, data
                )
            })

            routingError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.phoneLayout, data
                )
            })

            addressLine1Error.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.addressLayout, data
                )
            })

            addressLine2Error.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.cityLayout, data
                )

            })

            cityError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.stateLayout, data
                )
            })

            stateError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.noteLayout, data
                )
            })

            // The zip layout is looked up by view id on every emission instead of through a
            // binding field.
            zipError.observe(viewLifecycleOwner, Observer<Int?> { data ->
                showFieldError(
                    addPayeeFragmentBinding.root.findViewById(R.id.r4_billpay_input_mailing_zip), data
                )
            })
        }

        // Assigning a new array replaces any filters nameInput already had, leaving only the
        // special-character filter.
        addPayeeFragmentBinding.nameInput.filters = arrayOf(inputFilter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cancel_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across configuration changes.
        addPayeeViewModel = ViewModelProvider(
            this,
            addPayeeViewModelFactory
        ).get(AddPayeeViewModel::class.java)

        addPayeeFragmentBinding = AddPayeeFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Lets binding expressions observe LiveData on the view's lifecycle, so updates stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setAmountViewModel(addPayeeViewModel)
            fragment = this@AddPayeeFragment
        }
        return addPayeeFragmentBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Cancel triggers back navigation, and super is still called afterwards, so the method
        // returns super's result for every item.
        if (item.itemId == R.id.cancel) {
            requireActivity().onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        showAlert("Add Paper Check Payee", AddPayeeFragment::class.simpleName.toString())
    }

    /**
     * The adapter wraps addPayeeViewModel.states. On click, the dropdown's displayed text is
     * copied into region, not the clicked position.
     */
    fun setupPayeeSpinner() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            addPayeeViewModel.states
        )
        addPayeeFragmentBinding.bankDropdown.setAdapter(adapter)
        addPayeeFragmentBinding.bankDropdown.setOnItemClickListener { _, _, _, _ ->
            addPayeeViewModel.region.value = addPayeeFragmentBinding.bankDropdown.text.toString()
        }
    }

    /**
     * A null id clears the message and disables the error area. A non-null id is resolved through
     * resources, and an invalid id throws Resources.NotFoundException.
     */
    fun showFieldError(view: TextInputLayout, field: Int?) {
        if (field == null) {
            view.error = null
            view.isErrorEnabled = false
        } else {
            view.error = resources.getString(field)
        }
    }
}
