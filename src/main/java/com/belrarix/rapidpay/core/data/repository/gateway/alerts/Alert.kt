/*
 * One alert with an optional threshold and text, push and email enrolment flags. The code, name
 * and threshold-required flag are read-only. The threshold and the enrolment flags are var, so a
 * caller can change them and send the alert back inside AlertSetup.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

class Alert {
	@SerializedName("alertCode") val alertCode : Int? = null
	@SerializedName("alertName") val alertName : String? = null
	@SerializedName("alertThresholdRequired") val alertThresholdRequired : Boolean? = null
	@SerializedName("alertThreshold") var alertThreshold : Double? = null
	@SerializedName("enrolledText") var enrolledText : Boolean? = null
	@SerializedName("enrolledPushNotification") var enrolledPushNotification : Boolean? = null
	@SerializedName("enrolledEmail") var enrolledEmail : Boolean? = null
	@SerializedName("enrollmentDate") private var enrollmentDate : String? = null
}
