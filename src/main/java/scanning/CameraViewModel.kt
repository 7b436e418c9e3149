package scanning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the card scanning screen. */
class CameraViewModel : ViewModel() {
    /** True when the camera was opened from the add-debit-card screen. */
    var isAddDebitCard = false

    /** Posted by the frame analyzer for each analyzed frame. */
    val cardScanned = MutableLiveData<Boolean>()
}
