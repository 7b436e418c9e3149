package com.belrarix.rapidpay.screen.alert

import alert.helpers.AlertUpdateAction

/**
 * Click callback of a device row: removes the push notification device at the given position.
 */
class DeviceRemover(private val fragment: AlertFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        AlertUpdateAction(fragment, position)()
    }
}
