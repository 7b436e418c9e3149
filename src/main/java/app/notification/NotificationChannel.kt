package app.notification

/**
 * Notification channels; type is the channel's position in the channel name arrays.
 */
enum class NotificationChannel(val type: Int) {
    EMAIL(0),
    SMS(1),
    PUSH(2)
}
