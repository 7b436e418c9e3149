package app.billpay

/** Callback that does nothing. */
val NoOpAction3: () -> Unit = {}
