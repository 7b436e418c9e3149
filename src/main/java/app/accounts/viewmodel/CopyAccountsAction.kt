/*
 * Builds an account copy request from the missed cards and the selection flags in
 * recipientAccounts, sends it through repository.copyAccount, and reloads default accounts when
 * the response reports full success. Every failure is posted to recipientError. recipientAccounts
 * must follow the same flattened order built here: for each group, its missed cards and then its
 * kept disclosure cards.
 */
package app.accounts.viewmodel

import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountsInformation
import com.belrarix.rapidpay.core.data.repository.gateway.account.MissedCards
import kotlinx.coroutines.launch

class CopyAccountsAction(private val viewModel: AddAccountViewModel){
    suspend operator fun invoke() {
        with(viewModel) {
            val request = AccountCopyRequest()

            var information: AccountsInformation
            val accounts: MutableList<AccountsInformation> = mutableListOf()

            request.copyToDivisionId = getRecipientName()

            // create account dto
            // accountIndex runs over recipientAccounts across all groups of missed cards
            var accountIndex = 0
            for (i in getMissedCards().indices) {
                var misses = getMissedCards()[i]

                // Within each group, missed cards come first and disclosure cards follow. Cards
                // that are both pre-activated and registered with a virtual card are left out,
                // which keeps the list aligned with recipientAccounts.
                val mutableList : MutableList<MissedCards> = misses.missCards?.toMutableList() ?: mutableListOf()
                val disclosureCards = misses.missDisclosureCards?.filter { !(it.isPreActivated && it.isRegisteredWithVirtualCard) }
                disclosureCards?.let {
                    mutableList.addAll(it)
                }

                for (j in mutableList.indices) {
                    // Only an explicit true counts as selected; null means not selected.
                    // recipientAccounts needs at least one entry per card, or the index runs out
                    // of range.
                    if (recipientAccounts[accountIndex].selected == true) {
                        information = AccountsInformation()
                        information.copyFromDivisionKey = mutableList[j].divisionKey
                        information.recipientAccountKey = mutableList[j].recipientAccountKey
                        information.paymentTypeKey = misses.paymentTypeKey
                        // syroLio is true only when accountType is set and matches the
                        // SyroLio payment type key. toInt throws on a non-numeric accountType.
                        information.isSyroLio = accountType != null && accountType!!.toInt() == PaymentMethodType.SyroLio.getPaymentTypeKey()

                        accounts.add(information)
                    }
                    // Advances for every card, selected or not. For example, a group of two missed
                    // cards plus one kept disclosure card uses indices 0 to 2, and the next group
                    // starts at 3.
                    accountIndex++
                }
            }

            // When nothing is selected, the request is still sent with an empty list.
            request.accountProtoInfos = ArrayList(accounts)


            val response = repository.copyAccount(request)

            if (response.isSuccessful) {

                // A successful HTTP result is not enough: both responseCode and responseDetailCode
                // must be 0.
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    viewModelScope.launch { getDefaultAccounts() }
                } else {
                    recipientError.value = Event(response.responseDetailDescription.toString())
                }
            } else {
                recipientError.value = Event(response.errorMessage.toString())
            }
        }
    }
}
