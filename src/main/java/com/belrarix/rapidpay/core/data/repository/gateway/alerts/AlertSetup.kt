/*
 * Contact details, carrier, push addresses, language and the list of Alert entries. The same
 * object is read from AlertDetailData and sent in AlertSubscribeRequest.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

class AlertSetup {
	@SerializedName("emailAddress") var emailAddress : String? = null
	@SerializedName("emailFormat") private var emailFormat : String? = null
	@SerializedName("mobileNumber") var mobileNumber : String? = null
	@SerializedName("carrierType") var carrierType : Int? = null
	@SerializedName("carrierName") var carrierName : String? = null
	@SerializedName("pushNotificationAddresses") var pushNotificationAddresses : List<PushNotificationAddress>? = null
	@SerializedName("language") var language : String? = null
	@SerializedName("alerts") var alerts : List<Alert>? = null

	/**
	 * emailFormat is private, so this setter is the only way outside code can give it a value, the
	 * fixed "H", before serialization.
	 */
	fun resetEmailFormat()
	{
		emailFormat = "H"
	}
}
