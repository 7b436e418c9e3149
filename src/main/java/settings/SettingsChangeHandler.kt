/*
 * Fills the settings list once the view model reports that its sections are ready.
 */
package settings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.SettingsAdapter
import app.settings.model.AccountData
import app.settings.model.SettingItem
import com.belrarix.rapidpay.screen.settings.SettingsFragment
import settingsstate.ItemUiState

/**
 * Once the sections are ready, lists each section header followed by its settings.
 */
class SettingsChangeHandler(private val fragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Runs only on true and only while the fragment still has a view, because the list it
        // fills belongs to the view's binding.
        if (!value || fragment.view == null) return
        // Flattens the sections into rows: two sections with 3 and 2 items give 7 rows, each
        // header followed by its items.
        val items = ArrayList<SettingItem>()
        fragment.settingsViewModel.sections.forEach { section ->
            items.add(AccountData(section.header))
            section.items.forEach { items.add(ItemUiState(it)) }
        }
        // Each true value sets up a new layout manager and adapter, replacing whatever list was
        // there before.
        fragment.settingsFragmentBinding.settingsList.apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = SettingsAdapter(items, fragment)
        }
    }
}
