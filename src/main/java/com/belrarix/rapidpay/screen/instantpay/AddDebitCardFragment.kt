/*
 * Collects a debit card number and expiry date on a data-bound form whose view model comes from
 * the injected factory. Three error streams and a navigation stream are observed, each through the
 * shared observer class with its own index. The month and year dropdowns are rebuilt on each
 * start. When the arguments mark a camera scan, the scanned values are copied into the form once,
 * with months padded to two digits and years widened to four.
 */
package com.belrarix.rapidpay.screen.instantpay

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.FragmentAddDebitCardBinding
import app.debitcard.screen.AddDebitCardFragmentArgs
import app.debitcard.screen.AddDebitCardItemClickListener
import app.debitcard.screen.AddDebitCardObserver
import app.cardentry.CardFormViewModelFactory as AddDebitCardViewModelFactory
import app.cardentry.CardFormViewModel
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AddDebitCardFragment : BaseFragment() {

    override val navigationVisibility get() = NavVisibilityMode.ShowOnlyDrawer

    lateinit var addDebitCardBinding: FragmentAddDebitCardBinding
    lateinit var addDebitCardViewModel: CardFormViewModel

    /**
     * Matches any single character that is not a digit; for "4111 1111" it matches only the space.
     */
    val nonDigitRegex = Regex("[^\\d]")
    override val kodein by kodein()
    private val addDebitCardViewModelFactory: AddDebitCardViewModelFactory by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The allowed set includes a space, so input like "4111 1111" is accepted while letters
        // and dashes are rejected.
        addDebitCardBinding.cardNumberInput.setKeyListener(DigitsKeyListener.getInstance("01234 56789"))
        // Observing with viewLifecycleOwner ties the subscriptions to the view, so they stop when
        // the view is destroyed. The integers 0 to 3 tell the shared observer class which stream
        // fired.
        addDebitCardViewModel.navigationEvent.observe(viewLifecycleOwner, AddDebitCardObserver(this, 0))
        addDebitCardViewModel.cardNumberError.observe(viewLifecycleOwner, AddDebitCardObserver(this, 1))
        addDebitCardViewModel.expMonthError.observe(viewLifecycleOwner, AddDebitCardObserver(this, 2))
        addDebitCardViewModel.expYearError.observe(viewLifecycleOwner, AddDebitCardObserver(this, 3))

        setToolbarTitle(resources.getString(R.string.debit_card), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addDebitCardViewModel = ViewModelProvider(this, addDebitCardViewModelFactory).get(CardFormViewModel::class.java)
        addDebitCardBinding = FragmentAddDebitCardBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(addDebitCardViewModel)
            setFragment(this@AddDebitCardFragment)
        }
        return addDebitCardBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Scan and Add Debit Card", AddDebitCardFragment::class.simpleName.toString())
        // This runs on every resume, but scanned values are applied only once: isFromCamera is
        // cleared in the arguments, so they are not applied again when the screen comes back.
        arguments?.let { AddDebitCardFragmentArgs.fromBundle(it) }?.let {
            if (it.isFromCamera) {
                arguments?.putBoolean("isFromCamera", false)
                // A scan field that holds the text "null" is skipped, so the current input for
                // that field is left unchanged.
                if (it.cardNumber != "null") {
                    addDebitCardViewModel.cardNumber.value = it.cardNumber.toString()
                }
                if (it.expMonth != "null") {
                    // Single-digit months are zero-padded, so "3" becomes "03"; "12" passes
                    // through as is. Passing false sets the text without triggering dropdown
                    // filtering.
                    if (it.expMonth.toString().length < 2) {
                        addDebitCardBinding.expiryDropdown.setText("0" + it.expMonth, false)
                    } else
                        addDebitCardBinding.expiryDropdown.setText(it.expMonth, false)
                }
                if (it.expYear != "null") {
                    // typeDropdown holds the year. A value longer than two characters is used as
                    // is; "27" becomes "2027".
                    if (it.expYear.toString().length > 2) {
                        addDebitCardBinding.typeDropdown.setText(it.expYear, false)
                    } else
                        addDebitCardBinding.typeDropdown.setText("20" + it.expYear, false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The list is replaced rather than appended to, so repeated starts do not pile up
        // duplicate years.
        addDebitCardViewModel.numbers = ArrayList()
        // With currentYear Y this fills Y through Y+19, twenty entries, because until excludes the
        // upper bound.
        for (i in addDebitCardViewModel.currentYear until addDebitCardViewModel.currentYear + 20) {
            addDebitCardViewModel.numbers.add(i)
        }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, addDebitCardViewModel.numbers)
        addDebitCardBinding.typeDropdown.setAdapter(adapter)
        // The listener index separates the two dropdowns: 1 for the year list and 0 for the month
        // list below.
        addDebitCardBinding.typeDropdown.setOnItemClickListener(AddDebitCardItemClickListener(this, 1))

        val adapterMonths = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, addDebitCardViewModel.months)
        addDebitCardBinding.expiryDropdown.setAdapter(adapterMonths)
        addDebitCardBinding.expiryDropdown.setOnItemClickListener(AddDebitCardItemClickListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
