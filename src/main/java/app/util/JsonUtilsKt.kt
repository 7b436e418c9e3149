/*
 * Returns the named string, or null when getString throws JSONException, such as for a missing
 * key.
 */
package app.util

import org.json.JSONException
import org.json.JSONObject

fun JSONObject.optStringOrNull(name: String?): String? {
    return try {
        getString(name)
    } catch (e: JSONException) {
        null
    }
}
