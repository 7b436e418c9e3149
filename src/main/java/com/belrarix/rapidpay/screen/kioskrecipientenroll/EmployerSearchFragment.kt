/*
 * Runs an enrollment screen where a user picks an employer (accountInput), then a division
 * (bankInput) and a location (typeInput), each from an autocomplete list fed by
 * EmployerSearchViewModel. onCreateView must run first, because it creates the view model and
 * binding that every other method reads. onActivityCreated then attaches text watchers, click
 * listeners and LiveData observers, each given this fragment, and these call back into its public
 * populate, reset, error and visibility methods. Data flows from view-model lists into
 * ArrayAdapters, and choices flow back through the listeners. The location field starts
 * focus-locked until setInputEnabled(true) is called.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import app.accounts.listeners.FragmentToggleListener
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.TransferFormBinding2
import app.common.enums.NavVisibilityMode
import app.melmetix.listeners.EmployerLinkSpan
import app.melmetix.listeners.EmployerSearchFragmentArgs
import app.melmetix.listeners.EmployerSearchItemClickListener
import app.melmetix.listeners.EmployerSearchObserver
import app.melmetix.listeners.EmployerSearchTextWatcher
import app.melmetix.listeners.LocationNameSearchTextWatcher
import app.melmetix.listeners.LocationSearchTextWatcher
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import melmetix.viewmodel.EmployerSearchViewModel
import melmetix.viewmodel.EmployerSearchViewModelFactory

class EmployerSearchFragment : BaseFragment() {


    /**
     * The container is found through the Android context, and employerSearchViewModelFactory below
     * is resolved from it on first access.
     */
    override val kodein: Kodein by kodein()
    /**
     * Assigned in onCreateView; any method here that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var employerSearchViewModel: EmployerSearchViewModel
    lateinit var employerSearchFragmentBinding: TransferFormBinding2
    private val employerSearchViewModelFactory: EmployerSearchViewModelFactory by instance()

    /**
     * This class only ever sets these to null, in resetSearch and in onActivityCreated; other
     * values come from code holding the fragment.
     */
    var pendingEmployerName: String? = null
    var pendingLocationName: String? = null
    var searchText: String? = null

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow: Boolean = true

    /**
     * Order matters here: the text is cleared before the lists are rebuilt, so each populate call
     * sees an empty field and an empty list and leaves its dropdown closed. Clearing the text also
     * fires the text watchers that onActivityCreated attached to bankInput and typeInput.
     */
    fun resetSearch() {
        pendingEmployerName = null
        pendingLocationName = null
        employerSearchFragmentBinding.bankInput.setText(null)
        employerSearchFragmentBinding.typeInput.setText(null)
        setInputEnabled(false)
        employerSearchViewModel.divisionData = emptyList()
        employerSearchViewModel.locationData = emptyList()
        populateDivisionSuggestions()
        populateLocationSuggestions()
    }

    /**
     * Only typeInput is affected. The view stays enabled, but with focus and cursor turned off it
     * cannot be typed into. The box background switches between white and grey_disabled to show
     * the state.
     */
    fun setInputEnabled(isEnabled:Boolean) {

        employerSearchFragmentBinding.typeInput.apply {
            isFocusable = isEnabled
            isFocusableInTouchMode = isEnabled
            isCursorVisible = isEnabled
        }

        val colorRes = if (isEnabled) R.color.white else R.color.grey_disabled
        val boxBackgroundColor = ContextCompat.getColor(requireContext(), colorRes)
        employerSearchFragmentBinding.typeLayout.setBoxBackgroundColor(boxBackgroundColor)
    }
    /**
     * Entries whose organization is null are dropped, so the dropdown can hold fewer rows than
     * employerData. Unlike the division and location versions, this one opens the dropdown on
     * every call, even when the list is empty.
     */
    fun populateEmployerSuggestions() {

        val newEmployerName = employerSearchViewModel.employerData.mapNotNull { it.organization }
        val employerName = mutableListOf<String?>()
        employerName.addAll(newEmployerName)

        // AutoCompleteTextView filters only after this many characters: typing "a" shows nothing,
        // while "ab" filters the list.
        val thresh = 2
        employerSearchFragmentBinding.accountInput.threshold = thresh

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            employerName
        )

        employerSearchFragmentBinding.accountInput.setAdapter(adapter)
        // After a new adapter is set, the existing text is re-applied with filtering on, so the
        // list narrows at once to what is typed. setSelection then moves the cursor back to the
        // end, because setText places it at the start.
        val currentText = employerSearchFragmentBinding.accountInput.text
        if (currentText != null && currentText.isNotEmpty()) {
            employerSearchFragmentBinding.accountInput.setText(
                employerSearchFragmentBinding.accountInput.text,
                true
            )
            employerSearchFragmentBinding.accountInput.setSelection(employerSearchFragmentBinding.accountInput.text.length)
        }

        // The same listener class serves all three fields, told apart by its second argument: 0
        // here, 2 for division and 1 for location.
        employerSearchFragmentBinding.accountInput.onItemClickListener =
            EmployerSearchItemClickListener(this, 0)
        employerSearchFragmentBinding.accountInput.showDropDown()
    }

    /**
     * Builds the division dropdown on bankInput from divisionData, skipping null divisionName
     * values. The refilter and cursor steps mirror populateEmployerSuggestions.
     */
    fun populateDivisionSuggestions() {

        val newLocationName = employerSearchViewModel.divisionData.mapNotNull { it.divisionName }
        val locationName = mutableListOf<String?>()
        locationName.addAll(newLocationName)

        val thresh = 2
        employerSearchFragmentBinding.bankInput.threshold = thresh

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            locationName
        )

        employerSearchFragmentBinding.bankInput.setAdapter(adapter)

        val currentText = employerSearchFragmentBinding.bankInput.text
        if (currentText != null && currentText.isNotEmpty()) {
            employerSearchFragmentBinding.bankInput.setText(
                employerSearchFragmentBinding.bankInput.text,
                true
            )
            employerSearchFragmentBinding.bankInput.setSelection(employerSearchFragmentBinding.bankInput.text.length)
        }

        // The list pops open on its own only for an empty field and a list with entries (resetSearch
        // empties it). With text present, the filter triggered by setText decides what shows.
        if (employerSearchFragmentBinding.bankInput.text.isNullOrEmpty() && locationName.isNotEmpty()) {
            employerSearchFragmentBinding.bankInput.showDropDown()
        }
        employerSearchFragmentBinding.bankInput.onItemClickListener =
            EmployerSearchItemClickListener(this, 2)
    }

    /**
     * Turns the error on the given layout on or off. When on, the message always comes from the
     * employer_search_result string, whichever field is passed.
     */
    fun setResultError(isError: Boolean, textView: TextInputLayout) {
        if (isError) {
            textView.isErrorEnabled = true
            textView.error = resources.getString(R.string.employer_search_result)
        } else {
            textView.isErrorEnabled = false
            textView.error = null
        }
    }

    /**
     * Keeps the two groups mutually exclusive: exactly one of firstGroup and secondGroup is
     * visible after each call.
     */
    fun setEmptyStateVisible(isVisible: Boolean) {

        if (isVisible) {
            employerSearchFragmentBinding.firstGroup.visibility = View.GONE
            employerSearchFragmentBinding.secondGroup.visibility = View.VISIBLE
        } else {
            employerSearchFragmentBinding.secondGroup.visibility = View.GONE
            employerSearchFragmentBinding.firstGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the location dropdown on typeInput from locationData, skipping null locationName
     * values. An empty field with a non-empty list opens the list straight away.
     */
    fun populateLocationSuggestions() {

        val newLocationName = employerSearchViewModel.locationData.mapNotNull { it.locationName }
        val locationName = mutableListOf<String?>()
        locationName.addAll(newLocationName)

        val thresh = 2
        employerSearchFragmentBinding.typeInput.threshold = thresh

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            locationName
        )

        employerSearchFragmentBinding.typeInput.setAdapter(adapter)

        val currentText = employerSearchFragmentBinding.typeInput.text
        if (currentText != null && currentText.isNotEmpty()) {
            employerSearchFragmentBinding.typeInput.setText(
                employerSearchFragmentBinding.typeInput.text,
                true
            )
            employerSearchFragmentBinding.typeInput.setSelection(employerSearchFragmentBinding.typeInput.text.length)
        }

        if (employerSearchFragmentBinding.typeInput.text.isNullOrEmpty() && locationName.isNotEmpty()) {
            employerSearchFragmentBinding.typeInput.showDropDown()
        }
        employerSearchFragmentBinding.typeInput.onItemClickListener =
            EmployerSearchItemClickListener(this, 1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The link and style spans cover the last N characters of the helper text, where N is the
        // length of the terms_condition string. The helper text must therefore end with that
        // string, and be at least as long. For example, with 60 characters of text and a
        // 20-character link, both spans cover 40..60.
        val str: Spannable
        val textContent = employerSearchFragmentBinding.helperText.text

        str = SpannableString(textContent)
        val mediumLinkText = resources.getString(R.string.terms_condition)
        str.setSpan(EmployerLinkSpan(this), str.length - mediumLinkText.length, str.length, 33)
        str.setSpan(
            TextAppearanceSpan(context, R.style.RpTxtSmallBlueMed),
            str.length - mediumLinkText.length,
            str.length,
            33
        )
        employerSearchFragmentBinding.helperText.setText(str, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps on the clickable span would not reach EmployerLinkSpan.
        employerSearchFragmentBinding.helperText.movementMethod = LinkMovementMethod.getInstance()
        employerSearchFragmentBinding.accountInput.addTextChangedListener(
            EmployerSearchTextWatcher(
                this
            )
        )
        employerSearchFragmentBinding.agreeCheckBox.setOnCheckedChangeListener(
            FragmentToggleListener(
                this,
                4
            )
        )
        employerSearchFragmentBinding.iconImage.setOnClickListener(EnrollInfoClickListener(this, 14))

        employerSearchFragmentBinding.bankInput.addTextChangedListener(
            LocationSearchTextWatcher(
                this
            )
        )

        pendingEmployerName = null
        pendingLocationName = null
        employerSearchFragmentBinding.typeInput.addTextChangedListener(LocationNameSearchTextWatcher(this))

        // All observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added on the next onActivityCreated. Each source gets its own
        // EmployerSearchObserver, told apart by the number.
        with(employerSearchViewModel) {
            employerLoaded.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                0
            ))
            errorEvent.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                3
            ))
            termsLoaded.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                4
            ))
            divisionLoaded.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                5
            ))
            locationLoaded.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                6
            ))
            submitSuccess.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                7
            ))
            isEditable.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                8
            ))
            employerError.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                9
            ))
            divisionError.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                10
            ))
            locationError.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                11
            ))
            statusCode.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                1
            ))
            termsError.observe(viewLifecycleOwner, EmployerSearchObserver(this@EmployerSearchFragment,
                2
            ))
        }

        // requireArguments throws if the fragment was opened without arguments.
        val userNumber=EmployerSearchFragmentArgs.fromBundle(requireArguments()).phoneNumber

        employerSearchViewModel.employerInputLiveData.value = userNumber
        employerSearchViewModel.employerInputLiveData.value = userNumber

        setToolbarTitle(resources.getString(R.string.employer_details), false)
        // Non-digits are removed, so "+1 (555) 010-9999" becomes "15550109999". This value,
        // written last, is what employerInputLiveData keeps.
        val digitsOnly = userNumber?.filter { it.isDigit() }
        employerSearchViewModel.employerInputLiveData.value = digitsOnly.toString()

        // The location field starts locked on every view creation; onResume may unlock it again.
        setInputEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment does. Its lists and results then remain for onResume to reuse.
        employerSearchViewModel =
            ViewModelProvider(this, employerSearchViewModelFactory).get(EmployerSearchViewModel::class.java)

        val binding = TransferFormBinding2.inflate(inflater, container, false)
        this.employerSearchFragmentBinding = binding

        // Using the view's lifecycle means bound LiveData stops updating the layout once the view
        // is destroyed.
        employerSearchFragmentBinding.lifecycleOwner = viewLifecycleOwner
        employerSearchFragmentBinding.setBindingModel(employerSearchViewModel)

        // Bindings are applied now, so the layout already holds view-model values when
        // onActivityCreated reads helperText.
        employerSearchFragmentBinding.executePendingBindings()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Enroll - Employer Search", EmployerSearchFragment::class.simpleName.toString())
        // When returning with employers already loaded, this rebuilds the employer suggestions and
        // the empty-state groups. The location field is unlocked only if the current location
        // value passes isValidLocation; a null value is checked as "".
        // The lists are lateinit: the results read before a search has filled them are null.
        if (employerSearchViewModel.employerResult != null) {
            if (employerSearchViewModel.employerData.isNotEmpty()) {
                populateEmployerSuggestions()
                setEmptyStateVisible(employerSearchViewModel.isValid)
                if (employerSearchViewModel.locationResult != null) {
                    if (employerSearchViewModel.isValidLocation(employerSearchViewModel.locationLiveData.value ?:"")) {
                        setInputEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and applies it to
     * errorText only.
     */
    fun setProgressVisibility(isVisible: Int) {
        employerSearchFragmentBinding.errorText.visibility = isVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
