package com.belrarix.rapidpay.screen.kioskrecipientenroll

import android.view.View
import androidx.fragment.app.Fragment
import com.belrarix.rapidpay.R
import app.melmetix.listeners.NoOpAction
import app.util2.AppConstants.AppUtils

/** The click listener of EmployerSearchFragment's info icon (id 14): shows the enrolment info, as the phone screen's info icon does. */
class EnrollInfoClickListener(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (target is Fragment) AppUtils.showHtmlDialog(
            target.requireContext(), "", target.resources.getString(R.string.show_enroll_info),
            target.resources.getString(R.string.ok), NoOpAction
        )
    }
}
