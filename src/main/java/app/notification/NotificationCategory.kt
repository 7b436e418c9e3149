package app.notification

/**
 * Notification setting categories; categoryKey is the category number the server sends in each
 * notification setting.
 */
enum class NotificationCategory(val categoryKey: Int) {
    AccountNotifications(1),
    TransactionNotifications(2),
    marketingNotification(3),
    OnDemandWages(4),
    OnDemandTips(5)
}
