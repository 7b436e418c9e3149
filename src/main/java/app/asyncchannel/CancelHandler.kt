/*
 * Unless the element is DONE, passes it with channel.onUndeliveredElement and
 * onUndelivered.context to ra.j_2.e; the cause is ignored.
 */
package app.asyncchannel

internal class CancelHandler(
    private val element: Any?,
    private val channel: Channel<Any?>,
    private val onUndelivered: ua.b_2<*>
) : (Throwable?) -> Unit {

    override operator fun invoke(cause: Throwable?) {
        if (element !== DONE) {
            ra.j_2.e(channel.onUndeliveredElement, element, onUndelivered.context)
        }
    }
}
