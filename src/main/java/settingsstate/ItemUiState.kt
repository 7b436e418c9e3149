package settingsstate

import app.settings.model.SettingItem
import items.ItemDetails

/**
 * Setting row of the settings list.
 */
class ItemUiState(val item: ItemDetails) : SettingItem
