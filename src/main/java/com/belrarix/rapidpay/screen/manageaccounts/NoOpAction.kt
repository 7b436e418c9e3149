package com.belrarix.rapidpay.screen.manageaccounts

/*
 * This function invoker contains logic for when cancel/dialog is selected
 */
object NoOpAction: () -> Unit {

    /**
     * Intentionally empty so dialogs can take a callback that just dismisses.
     */
    override fun invoke() {
    }

}
