/*
 * Top-level functions that each take an optional IInAppMessageManagerListener and the message,
 * plus a view, button or closer where relevant. None of them reads the listener. The button-click
 * and close handlers throw BrazeFunctionNotImplemented, the before-checks return false, and the
 * rest have empty bodies.
 */
package app.inappmessage

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeFunctionNotImplemented
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Every call throws before returning, so a caller gets no Boolean and must handle the exception.
 */
fun handleButtonClick(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
    button: MessageButton,
    closer: InAppMessageCloser?,
): Boolean = throw BrazeFunctionNotImplemented

fun handleMessageClose(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
    closer: InAppMessageCloser?,
): Boolean = throw BrazeFunctionNotImplemented

fun afterMessageShown(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
) {
}

fun onMessageViewCreated(
    listener: IInAppMessageManagerListener?,
    inAppMessageView: View,
    inAppMessage: IInAppMessage,
) {
}

fun onMessageViewShown(
    listener: IInAppMessageManagerListener?,
    inAppMessageView: View,
    inAppMessage: IInAppMessage,
) {
}

fun onMessageViewDestroyed(
    listener: IInAppMessageManagerListener?,
    inAppMessageView: View,
    inAppMessage: IInAppMessage,
) {
}

/**
 * Returns false whatever listener, message or button is passed.
 */
fun beforeButtonClick(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
    button: MessageButton,
): Boolean = false

fun beforeMessageShown(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
): Boolean = false

/**
 * Has an empty body, so dismissal triggers no work here and the listener is not notified.
 */
fun onInAppMessageDismissed(
    listener: IInAppMessageManagerListener?,
    inAppMessage: IInAppMessage,
) {
}
