package app.settings.model

/**
 * Section header row of the settings list; value is the header text.
 */
class AccountData(var value: String?) : SettingItem
