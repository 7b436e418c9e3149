package app.settings.model

/**
 * A row of the settings list: a section header (AccountData) or a setting (ItemUiState).
 */
interface SettingItem
