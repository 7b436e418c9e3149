/*
 * Wraps a request in an event whose equality, hash and string form all come from that request
 * alone.
 */
package app.core

class RequestNetworkErrorEvent(private val request: ProfileErrorRetryAction4) {

    override fun toString(): String {
        return "RequestNetworkErrorEvent(request=$request)"
    }

    override fun hashCode(): Int {
        // Using the request's hash keeps hashing consistent with equals.
        return request.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestNetworkErrorEvent) return false

        if (request != other.request) return false

        return true
    }
}
