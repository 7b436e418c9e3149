package app.customcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the custom card order confirmation screen: whether the order succeeded.
 */
class CustomCardViewModel : ViewModel() {
    @JvmField
    val orderResult = MutableLiveData<Boolean>()
}
