package kotlinx.android.synthetic.main.edit_profile_fragment

import androidx.fragment.app.Fragment
import com.belrarix.rapidpay.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Stand-in for the view properties that the removed kotlin-android-extensions plugin generated
 * for layout edit_profile_fragment: a lookup by id in the fragment's view.
 */
val Fragment.edt_dob: TextInputEditText
    get() = requireView().requireViewById(R.id.edt_dob)
