package forgotpassword.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the texts of the card order summary; the layout binds them two ways.
 */
class CardOrderSummaryModel : ViewModel() {
    @JvmField
    val firstValue = MutableLiveData<String>()

    @JvmField
    val thirdValue = MutableLiveData<String>()
}
