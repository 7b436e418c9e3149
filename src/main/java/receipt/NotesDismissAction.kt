package receipt

/**
 * OK action of the payment notes alert: the button already closes the alert, so nothing else runs.
 */
object NotesDismissAction : () -> Unit {
    override fun invoke() {}
}
