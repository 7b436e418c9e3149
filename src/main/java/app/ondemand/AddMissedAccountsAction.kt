/*
 * Opens the add-missed-accounts screen in the on-demand flow, passing the selected account's
 * payment type id as text.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment

internal class AddMissedAccountsAction(private val fragment: OnDemandFragment) :
  Function0<Unit> {
  override fun invoke() {
    // If no account is selected, the safe call yields null, and toString turns that null into the
    // text "null".
    val action = ActionOnDemandToAddMissedAccounts(
      paymentTypeKey = fragment.onDemandViewModel.selectedAccount.value?.paymentTypeId.toString(),
      isOnDemandFlow = true,
      isOnBoardFlow = false
    )
    fragment.navigateTo(action)
  }
}
