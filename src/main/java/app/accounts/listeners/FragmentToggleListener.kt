package app.accounts.listeners

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.ondemand2.calculateFeeRefundContinuation
import com.belrarix.rapidpay.screen.biometriclogin.BiometricLoginFragment
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import com.belrarix.rapidpay.screen.pellator.PellaTorFragment
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment
import kotlinx.coroutines.launch

/**
 * One checked-change listener shared by several screens; type says which screen's toggle it serves.
 * 1 balance peek switch, 2 biometric checkbox, 3 instant pay toggle, 4 employer search agreement,
 * 6 on-demand same-day switch, 7 refund same-day switch, 9 savings close agreement.
 */
class FragmentToggleListener(private val fragment: Any, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            // A changed balance peek setting is unsaved, which enables Save.
            1 -> (fragment as PellaTorFragment).pellaTorViewModel.apply {
                pellaTorEnabled = isChecked
                saving.value = true
            }
            2 -> (fragment as BiometricLoginFragment).updateTouchIdState(isChecked, isChecked)
            4 -> (fragment as EmployerSearchFragment).employerSearchViewModel.isSubmitting.value = isChecked
            6 -> (fragment as OnDemandFragment).apply {
                // The same-day choice changes the fee, so the fee is asked for again.
                viewModel.isSameDayAch = isChecked
                requestTransfer(false)
            }
            7 -> (fragment as OnDemandRefundFragment).onDemandRefundViewModel.apply {
                sendSameDay = isChecked
                viewModelScope.launch { calculateFeeRefundContinuation(this@apply) }
            }
            // The agreement is what the close button submits on (the binding only reads it back).
            9 -> (fragment as SavingsCloseFragment).apply {
                savingsCloseBinding.closeButton.isEnabled = isChecked
                savingsCloseViewModel.isSubmitting.value = isChecked
                // the 'Required' note that Close showed while the box was unticked goes once it is ticked
                if (isChecked) savingsCloseBinding.noteText.visibility = View.GONE
            }
            // 3: the screen reads the toggle state itself when it submits.
            else -> Unit
        }
    }
}
