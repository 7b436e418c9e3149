package network

import java.io.IOException

/** Thrown when a call is made while the device has no network connection. */
class NoInternetException(message: String = "No internet connection") : IOException(message)
