package terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the terms text the terms screen shows; the binding reads and writes [text] directly.
 */
class TermsViewModel : ViewModel() {
    @JvmField
    val text = MutableLiveData<String>()
}
