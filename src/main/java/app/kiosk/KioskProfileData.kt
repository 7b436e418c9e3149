/*
 * Holds a kiosk recipient's profile fields, each nullable and defaulting to null, and implements
 * Serializable, so every field type must stay serializable.
 */
package app.kiosk

import java.io.Serializable

data class KioskProfileData(
    val recipientPreregistrationKey: Int? = null,
    val organizationId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val mobilePhone: String? = null,
    val disClosureKey: Int? = null,
    val dateOfBirth: String? = null
) : Serializable
