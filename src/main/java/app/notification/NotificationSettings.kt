package app.notification

/**
 * When isHeader is true the row acts as a section header rather than a preference entry.
 */
data class NotificationSettings(
    val isHeader: Boolean, var notificationType: String?, val notificationSubHeader: String?,
    val notificationPreferences: NotificationDetail?
)
