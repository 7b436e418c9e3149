/*
 * Plain mutable profile holder with no Gson annotations and no equals override, so two instances
 * are equal only if they are the same object. Only the email setter does any work, lowercasing
 * non-null input.
 */
package com.belrarix.rapidpay.core.data.model

import com.belrarix.rapidpay.core.data.repository.gateway.profile.Division

import java.util.Locale

class Profile {
    var firstName: String? = null
    var lastName: String? = null
    var ssn: String? = null
    var phoneNumber: String? = null
    var customerId: String? = null
    var dob: String? = null
    var address: Address? = null
    var key: Int? = null
    var customerStatus: Int? = null
    var defaultDivision: Division? = null
    var divisionKey: Int? = null
    var email: String? = null
        set(value) {
            // A null value leaves the stored e-mail unchanged
            if (value != null) {
                // Locale.ROOT keeps the result the same whatever the device locale; under a
                // Turkish default, "I" would otherwise lowercase to a dotless "ı".
                field = value.lowercase(Locale.ROOT)
            }
        }
}
