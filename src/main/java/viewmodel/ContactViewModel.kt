package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.R

/**
 * View model of the contact screen: the support numbers the screen dials, as string resources.
 */
class ContactViewModel : ViewModel() {
    val payCardContactNo = MutableLiveData(R.string.paycard_contact_number)
    val disbursementContactNo = MutableLiveData(R.string.disbursement_contact_number)
}
