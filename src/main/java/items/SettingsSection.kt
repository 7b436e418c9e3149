package items

/**
 * A titled group of settings.
 */
class SettingsSection(val header: String, val items: List<ItemDetails>)
