package app.notification

/**
 * One channel row of a notification category: name is the channel name shown, enabled its state,
 * organizationKey the company whose setting the row is (none for the account and transaction rows).
 */
data class NotificationDetail(
    @JvmField var name: String? = null,
    @JvmField var enabled: Boolean? = null,
    @JvmField var categoryKey: Int? = null,
    @JvmField var isLast: Boolean = false,
    @JvmField var isChecked: Boolean? = null,
    @JvmField var organizationKey: String? = null
)
