/*
 * Holds one notification settings entry: a header flag, type, subheader and preference details.
 */
package app.notification

data class NotificationSettings(
    @JvmField val isHeader: Boolean, @JvmField var notificationType: String?, @JvmField val notificationSubHeader: String?,
    @JvmField val notificationPreferences: NotificationDetail?
)
