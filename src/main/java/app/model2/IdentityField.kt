/*
 * Pairs each identity field's lowercase type key with a string resource id used as its hint text.
 */
package app.model2

import com.belrarix.rapidpay.R

/**
 * Both properties are var, so any caller can change a constant's key or hint for the whole app.
 */
enum class IdentityField(var fieldType: String, var hintText: Int) {
    SSN("ssn", R.string.fsv_ssn),
    DOB("dob", R.string.dob),
    CV2("cv2", R.string.cv2),
    PASS_CODE("passcode", R.string.passcode),
    ZIP_CODE("zipcode", R.string.zipcode),
    TRACKING_NUMBER("trackingnumber", R.string.trackingnumber),
    HOME_PHONE("homephone", R.string.homephone),
    MOBILE_PHONE("mobilephone", R.string.mobilephone),
    EMPLOYEE_ID("employeeid", R.string.employeeid),
    REFERENCE_NUMBER("referencenumber", R.string.referencenumber)
}
