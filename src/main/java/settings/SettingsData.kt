package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import items.SettingsSection

/**
 * State of the settings screen: the header and item labels from resources and the sections built
 * from them. dataReady turns true once all sections are in place.
 */
class SettingsData : ViewModel() {
    var headerTypes: List<String> = emptyList()
    var settingItems: List<String> = emptyList()
    var hasCompany = false
    val sections = ArrayList<SettingsSection>()
    val dataReady = MutableLiveData<Boolean>()

    // The item labels in the order of the settingItems array.
    fun resolvedItems(): List<String> = settingItems
}
