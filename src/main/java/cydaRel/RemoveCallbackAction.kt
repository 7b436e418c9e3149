/*
 * Removes the given callback from the wrapper's handler, ignoring the throwable passed in.
 */
package cydaRel

import kotlin.jvm.internal.Lambda

class RemoveCallbackAction(val dispatcher: HandlerWrapper, val callback: Runnable) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }

}
