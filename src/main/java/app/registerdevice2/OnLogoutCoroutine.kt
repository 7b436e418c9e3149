package app.registerdevice2

import com.belrarix.rapidpay.core.base.Event

/**
 * Runs once the previous session has been logged out: the screen then shows the multiple-session
 * dialog, whose confirm signs in again.
 */
suspend fun OnLogoutCoroutine(viewModel: RegisterDeviceViewModel) {
    viewModel.onErrorEvent.value = Event(Unit)
}
