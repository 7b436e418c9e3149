/*
 * Sends an Identifier with a full AlertSetup, the type AlertDetailData returns, so a fetched setup
 * can be edited and resent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class AlertSubscribeRequest {
	@SerializedName("identifier") var identifier : Identifier? = null
	@SerializedName("subscribeAlerts") var subscribeAlerts : AlertSetup? = null
}
