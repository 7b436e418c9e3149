/*
 * Copies a compound button's checked state into the first-launch flag of the register-device
 * binding's model.
 */
package app.databinding.callback

import android.widget.CompoundButton
import app.databinding.FragmentRegisterDeviceBindingImpl

class CheckedChangeListener(val listener: Listener) : CompoundButton.OnCheckedChangeListener {
    interface Listener {
    }

    /**
     * Works only when the listener is a FragmentRegisterDeviceBindingImpl; a null model or
     * isFirstLaunch means nothing is written.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (listener as FragmentRegisterDeviceBindingImpl).model?.isFirstLaunch?.value = isChecked
    }
}
