package callback

/**
 * Told by the keyboard listener whether the keyboard is open, so the screen can scroll its focused
 * row into view.
 */
interface FragmentCallbacks {
    fun scrollToLastItem(shouldScroll: Boolean)
}
