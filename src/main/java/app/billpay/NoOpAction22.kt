package app.billpay

/** Callback that does nothing. */
val NoOpAction22: () -> Unit = {}
