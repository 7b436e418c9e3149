/*
 * Pairs an organization's key, name, wage and tip eligibility flags and category key with its
 * notification settings, the only mutable field; every field has a default.
 */
package app.notification

import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationItems

data class OnDemandNotificationSettings(
    val organizationKey: String?=null,
    val organizationName: String?=null,
    val isAvailableWagesEligible: Boolean = false,
    val isAvailableTipsEligible: Boolean = false,
    val categoryKey: Int? = null,
    var settings: NotificationItems?=null

)
