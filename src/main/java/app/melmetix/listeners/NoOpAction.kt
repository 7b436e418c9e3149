package app.melmetix.listeners

/** No-op action. **/
object NoOpAction : () -> Unit {
	override fun invoke() {
		//NOP
	}
}
