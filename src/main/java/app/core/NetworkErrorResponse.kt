package app.core

/**
 * Error answer of a network request, carrying the message to report.
 */
interface NetworkErrorResponse {
    val errorMessage: String?
}
