/*
 * Collects each recipient company's accounts into per-division groups of cards for a virtual-card
 * screen. A call to addRecipientCompany records the company's ids and session flags, then, in a
 * viewModelScope coroutine, fetches the account detail; for the company matching the wallet's code
 * it copies accounts and card infos into SessionState. Pre-activated virtual-card accounts become
 * an enabled group. When there are none, a second request for missed accounts builds a disabled
 * group from the 16-digit payment type and takes those cards out of other groups. Results reach
 * observers through accountsLoaded or accountsError.
 */
package login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import app.model.CardInfo
import app.model.ScreenConfig
import app.session.SessionState
import app.util2.WalletHelper
import app.cardentry.RecipientAccountComparator
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import kotlinx.coroutines.launch

open class EmployerDrivenVirtualCardViewModel(val repository: GatewayRepository) : ViewModel() {
    /**
     * Counts account-detail responses that succeeded, across all companies added so far.
     */
    var successCount = 0
    val companyIds = ArrayList<Int>()
    val companyIdStrings = ArrayList<String>()
    /**
     * Card groups keyed by division key; the key type is nullable, so a null division key is a
     * valid map key.
     */
    val accountGroups = HashMap<Int?, ScreenConfig>()
    /**
     * Both streams wrap values in Event so observers can consume each result once.
     */
    val accountsError = MutableLiveData<Event<String>>()
    val accountsLoaded = MutableLiveData<Event<Unit>>()

    fun addRecipientCompany(recCompany: RecipientCompany) {
        // organizationKey must be non-null here, or the call throws before any request is made.
        companyIds.add(recCompany.organizationKey!!)
        companyIdStrings.add(recCompany.organizationId.toString())

        // Once any non-pay-card company is added, visible stays false for the rest of the session.
        if (SessionState.visible && !recCompany.isPayCardAssociated) {
            SessionState.visible = false
        }
        // A pay-card company makes the user a cardholder (confirmed), any other a disbursement
        // user (addressVerified); the FAQ topics and the locators read these.
        if (recCompany.isPayCardAssociated) SessionState.confirmed = true else SessionState.addressVerified = true

        viewModelScope.launch {
            val response = repository.getAccountDetail(SessionState.selectedAccountId!!, recCompany.organizationKey!!, recCompany.divisionKey!!)

            if (response.isSuccessful) {
                successCount++

                if (WalletHelper.getCompanyOrDivisionCode() == recCompany.organizationKey) {
                    SessionState.accounts = response.recipientAccountDetails
                    // Card infos are seeded from the matching company only on the first load;
                    // later loads leave them unless the company is pay-card associated.
                    if (SessionState.cardInfosOld == null) {
                        SessionState.cardInfosOld = response.recipientCardInfo
                        SessionState.cardInfos = SessionState.cardInfosOld?.filter { it.accountSourceKey == 4 }
                    }
                    SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientAccountComparator())
                    // Needs a company in SessionState.companies whose divisionKey equals the
                    // wallet's id, since first throws when none matches.
                    SessionState.selectedCompany = SessionState.companies?.first { it.divisionKey == WalletHelper.getCompanyOrDivisionId() }
                }

                if (recCompany.isPayCardAssociated) {
                    SessionState.cardInfosOld = response.recipientCardInfo
                    SessionState.cardInfos = SessionState.cardInfosOld?.filter { it.accountSourceKey == 4 }
                }

                val filteredAccounts = response.recipientAccountDetails
                    ?.filter { it.isPreactived && it.isRegisteredWithVirtualCard }

                if (filteredAccounts.isNullOrEmpty()) {
                    // The missed-account lookup runs as its own coroutine, so the outer one
                    // finishes without waiting for it.
                    viewModelScope.launch {
                        val response2 = repository.getMissedAccount(
                            SessionState.selectedAccountId?.let { it } ?: 0,
                            recCompany.divisionId.toString()
                        )

                        if (response2.isSuccessful) {
                            if (response2.data != null) {
                                // Pre-activated cards registered with a virtual card, taken from the 16-digit payment type
                                val paymentData = response2.data?.firstOrNull {
                                    it.paymentTypeKey ==  PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
                                }
                                val data = paymentData?.missDisclosureCards?.filter {
                                    it.isPreActivated && it.isRegisteredWithVirtualCard
                                }

                                if(!data.isNullOrEmpty()) {
                                    val key = recCompany.divisionKey ?: 0
                                    if (!accountGroups.containsKey(key)) accountGroups[key] = ScreenConfig()

                                    // The non-null assertion holds because a non-empty data list
                                    // could only come from a non-null paymentData.
                                    accountGroups[key]?.footer = paymentData!!.content

                                    // enabled false marks the group as built from missed accounts,
                                    // unlike the enabled group below.
                                    updateAccountGroup(recCompany, false)

                                    for (account in data) {

                                        // The card is first taken out of this division's own group,
                                        // so that group stays in place even if it held only this card.
                                        accountGroups[key]?.items?.removeAll { it.priority == (account.recipientAccountKey ?: 0) }

                                        // Example: division 5 holds card 7 and division 9 holds
                                        // cards 7 and 8; after the line above empties group 5,
                                        // this call turns group 9 into card 8 alone. If group 9
                                        // had held only card 7, the whole group would be dropped.
                                        removeAccountFromGroups(this@EmployerDrivenVirtualCardViewModel, account.recipientAccountKey ?: 0, true)

                                        val card = CardInfo()
                                        card.subtitle = account.accountNumber
                                        card.colorRes = account.expiryMonth
                                        card.iconRes = account.expiryYear
                                        // priority carries the recipient account key, which is
                                        // what removeAccountFromGroups matches on.
                                        card.priority = account.recipientAccountKey

                                        accountGroups[recCompany.divisionKey]?.items?.add(card)
                                    }
                                }

                                // Posted even when no qualifying cards were found, as long as the
                                // response carried data.
                                accountsLoaded.value = Event(Unit)
                            } else {
                                accountsError.value = Event(response2.responseDetailDescription.toString())
                            }
                        } else {
                            accountsError.value = Event(response2.errorMessage.toString())
                        }
                    }
                } else {
                    // Builds an enabled group of this division's qualifying accounts.
                    val key = recCompany.divisionKey ?: 0
                    if (!accountGroups.containsKey(key)) {
                        accountGroups[key] = ScreenConfig()
                    }
                    updateAccountGroup(recCompany, true)
                    for (account in filteredAccounts) {
                        removeAccountFromGroups(this@EmployerDrivenVirtualCardViewModel, account.recipientAccountKey ?: 0, false)

                        val card = CardInfo()
                        card.title = account.cardExternalId.toString()
                        card.subtitle = account.accountNumber
                        card.colorRes = account.expiryMonth
                        card.iconRes = account.expiryYear
                        // The badge reflects whether the account holder consented.
                        card.hasBadge = account.isZalraVioConsented
                        card.priority = account.recipientAccountKey
                        card.actionUrl = account.cardBrand

                        accountGroups[recCompany.divisionKey]?.items?.add(card)
                    }
                    accountsLoaded.value = Event(Unit)
                }
            } else {
                // errorMessage must be non-null on a failed response, or this throws inside the
                // coroutine.
                accountsError.value = Event(response.errorMessage!!)
            }
        }
    }


    /**
     * Copies the company's identifiers onto its division's group; does nothing if that group has
     * not been created yet.
     */
    fun updateAccountGroup(company: RecipientCompany, enabled: Boolean) {
        accountGroups[company.divisionKey]?.let {
            it.label      = company.divisionId
            it.width      = company.divisionKey
            it.height     = company.organizationKey
            it.hint       = company.companyName
            // Missing organization info counts as consent not enabled.
            it.visible     = company.organizationInfo?.isZalraVioConsentEnabled ?: false
            it.enabled      = enabled
        }
    }

    companion object {
        // Drops the item with the given key from its group; a group holding only that item is dropped whole.
        // Nothing is removed unless shouldRemove is set.
        fun removeAccountFromGroups(
            model: EmployerDrivenVirtualCardViewModel,
            targetKey: Int,
            shouldRemove: Boolean
        ) {
            var targetGroupKey: Int? = null
            var shouldRemoveGroup = false

            // At most the first match in each group is handled, because the inner loop breaks on
            // it.
            for ((groupKey, screenConfig) in model.accountGroups) {
                val items = screenConfig.items
                var indexToRemove: Int? = null

                for ((index, item) in items.withIndex()) {
                    if (item.priority == targetKey && shouldRemove) {
                        if (items.size == 1) {
                            targetGroupKey = groupKey
                            shouldRemoveGroup = true
                        } else {
                            indexToRemove = index
                        }
                        break
                    }
                }

                // The item is removed only after the inner loop has ended, so the list is not
                // changed while being iterated.
                indexToRemove?.let { items.removeAt(it) }
            }

            // Group removal waits until the map loop ends, because removing from a HashMap while
            // iterating it throws ConcurrentModificationException.
            if (shouldRemoveGroup) {
                model.accountGroups.remove(targetGroupKey)
            }
        }

    }
}
