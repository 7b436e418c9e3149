package com.belrarix.rapidpay.screen.kioskrecipientenroll.model

import java.io.Serializable

/**
 * The employer, division and location picked on the employer search screen, passed on as a
 * navigation argument through the kiosk profile, link profile and account creation screens.
 */
data class EmployerDetails(
    val employerId: String? = null,
    val divisionCode: String? = null,
    val isValid: Boolean = false,
    val locationCode: String? = null,
    val onlySupportFullSsn: Boolean? = null,
    val autoValidationType: String? = null,
    val enableEmployeeId: Boolean? = null
) : Serializable
