package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.R

/**
 * View model for the bill pay onboarding pager. The value is the resource id of a string array,
 * one entry a page; the observer resolves it from resources.
 */
class BillPayOnBoardingViewModel : ViewModel() {
    val pageChangeLiveData = MutableLiveData<Int>(R.array.bill_pay_onboarding_message)
}
