/*
 * Acts as a fold step that stays true once any context element is a CopyableThreadContextElement.
 */
package app.atm.filter

import kotlin.coroutines.CoroutineContext.Element as ListEntry
import kotlinx.coroutines.CopyableThreadContextElement

object ItemMatchFilter : (Boolean, ListEntry) -> Boolean {
    override fun invoke(state: Boolean, item: ListEntry): Boolean {
        return state || item is CopyableThreadContextElement<*>
    }
}
