/*
 * Copies every card in the selected org's item list to that org with one AccountCopyRequest sent
 * through the gateway repository. Each item becomes an AccountsInformation entry. On full success
 * the matching profile cache entry is enabled and copySucceeded fires, and otherwise errorMessage
 * carries the reason.
 */
package app.viewmodel.card

import app.feature.PaymentMethodType
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountsInformation

internal class CopyAccountsCoroutine(private val viewModel: OrgDisclosureViewModel) {
     suspend fun invokeSuspend() {
            val repository = viewModel.gatewayRepository
            val orgId = viewModel.getSelectedOrg().label

            val request = AccountCopyRequest()
            request.copyToDivisionId = orgId
            val accountsList = ArrayList<AccountsInformation>()
            val it = viewModel.getSelectedOrg()
                // Three items give three entries that share the org's width as copyFromDivisionKey
                // and differ only in recipientAccountKey, and an empty item list sends an empty
                // list.
                for (card in it.items) {
                    val accountDetail = AccountsInformation().apply {
                        copyFromDivisionKey = it.width
                        recipientAccountKey = card.priority
                        paymentTypeKey = PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
                    }
                    accountsList.add(accountDetail)
                }
                request.accountProtoInfos = accountsList
                val response = repository.copyAccount(request)
                if (response.isSuccessful) {
                    // HTTP success alone is not enough, since both codes must be 0 or the detail
                    // description is shown instead.
                    if (response.responseCode == 0 && response.responseDetailCode == 0) {
                        // Here the cache is looked up with selectedPosition as a key, and ?. skips
                        // the update when no entry has that key.
                        SessionState.profileCache[viewModel.selectedPosition]?.enabled = true
                        viewModel.copySucceeded.value = Event(Unit)
                    } else {
                        viewModel.errorMessage.value =
                            Event(response.responseDetailDescription.toString())
                    }

                } else {
                    viewModel.errorMessage.value = Event(response.errorMessage.toString())
                }


    }
}
