package com.belrarix.rapidpay.screen.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.belrarix.rapidpay.R
import app.profile2.RegistrationViewModel
import app.util2.AppConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date-of-birth picker of the add-profile screen: starts on the date the view model holds (or
 * today), allows no future date and writes the pick back as MM/dd/yyyy.
 */
class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    lateinit var mViewModel: RegistrationViewModel
    lateinit var mFragment: AddProfileFragment
    private val calendar: Calendar = Calendar.getInstance()

    fun initDatePicker() {
        val date = mViewModel.middleName.value
        if (!date.isNullOrEmpty()) {
            calendar.time = SimpleDateFormat(AppConstants.US_DATE_PATTERN, Locale.ENGLISH).parse(date)!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Made again by the fragment manager (as when turned), the picker takes the add-profile
        // screen beside it and its view model again, which nothing else sets then.
        if (!::mViewModel.isInitialized) {
            mFragment = parentFragmentManager.fragments.first { it is AddProfileFragment } as AddProfileFragment
            mViewModel = mFragment.addProfileViewModel
        }
        val dialog = DatePickerDialog(
            requireContext(), R.style.DialogTheme, this,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
        dialog.datePicker.maxDate = System.currentTimeMillis()
        return dialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(year, month, dayOfMonth)
        mViewModel.middleName.value = SimpleDateFormat(AppConstants.US_DATE_PATTERN, Locale.ENGLISH).format(calendar.time)
    }
}
