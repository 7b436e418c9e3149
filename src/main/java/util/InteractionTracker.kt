package util

/**
 * Notes the time of the user's last tap on a tracked control.
 */
object InteractionTracker {
    var lastInteractionTime = 0L
        private set

    fun onInteraction() {
        lastInteractionTime = System.currentTimeMillis()
    }
}
