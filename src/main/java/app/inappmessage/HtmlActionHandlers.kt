/*
 * Top-level functions that each take an optional HTML in-app message action listener, the message,
 * a URL and its query bundle. None of them reads its arguments: the logging function returns Unit
 * and each URL handler returns false.
 */
package app.inappmessage

import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener

fun logHtmlAction(
    listener: IHtmlInAppMessageActionListener?,
    inAppMessage: IInAppMessage,
    url: String,
    queryBundle: Bundle,
) = Unit

fun handleHtmlDeepLink(
    listener: IHtmlInAppMessageActionListener?,
    inAppMessage: IInAppMessage,
    url: String,
    queryBundle: Bundle,
): Boolean = false

fun handleHtmlCustomUrl(
    listener: IHtmlInAppMessageActionListener?,
    inAppMessage: IInAppMessage,
    url: String,
    queryBundle: Bundle,
): Boolean = false

fun handleHtmlExternalUrl(
    listener: IHtmlInAppMessageActionListener?,
    inAppMessage: IInAppMessage,
    url: String,
    queryBundle: Bundle,
): Boolean = false
