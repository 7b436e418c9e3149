/*
 * A click handler for a dialog's view that clears the view model's refreshed flag and then
 * dismisses the given dialog.
 */
package app.accounts.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class DismissDialogListener(val choiceRef: AccountsFragment, val choiceRef2: AlertDialog, val choiceNum: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches run the same steps, so every choiceNum value behaves the same way.
        when(choiceNum){
            0-> {
                val choiceRef = this.choiceRef
                val choiceRef2 = this.choiceRef2
                val fragment = choiceRef
                val dialog = choiceRef2
    
                fragment.accountsViewModel.apply {
                    // The flag is cleared before dismissal, so it is already false once the dialog
                    // closes.
                    refreshed = false
                }
                dialog.dismiss()
            }
            else-> {
                val choiceRef = this.choiceRef
                val choiceRef2 = this.choiceRef2
                val fragment = choiceRef
                val dialog = choiceRef2
    
                fragment.accountsViewModel.apply {
                    refreshed = false
                }
                dialog.dismiss()
            }
        }
    }

}
