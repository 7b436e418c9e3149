/*
 * Carries one alert setting's state; only isChecked is mutable, and thresholdVal defaults to the
 * text form of 0.0.
 */
package app.alert

data class AlertSetting(
    val isHeader: Boolean = false,
    val code: Int = 0,
    val type: String,
    var isChecked: Boolean = false,
    val threshold: Double = 0.0,
    val isThresholdRequired: Boolean = false,
    val notificationStatus: Int = -1,
    val isShowBorder: Boolean = false,
    val thresholdVal: String = 0.0.toString(),
    val isNeedToFocus: Boolean = false
)
