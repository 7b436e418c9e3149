/*
 * Pairs a network failure's error message with the request that caused it, and gives value
 * equality and hashing over both fields.
 */
package app.core

class NetworkCommunicationFailureError(override val errorMessage: String?,  val originalRequest: ProfileErrorRetryAction4) :
    NetworkErrorResponse {

    override fun toString(): String {
        return "NetworkCommunicationFailureResponseError(errorMessage=$errorMessage, originalRequest=$originalRequest)"
    }

    override fun hashCode(): Int {
        // A null message counts as 0, and then the request's hash is mixed in with the multiplier
        // 31.
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + originalRequest.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkCommunicationFailureError) return false

        if (errorMessage != other.errorMessage) return false
        if (originalRequest != other.originalRequest) return false

        return true
    }
}
