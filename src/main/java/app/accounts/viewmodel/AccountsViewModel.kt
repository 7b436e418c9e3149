/*
 * Holds the accounts screen's state as LiveData and plain flags, and fills it from the gateway and
 * from SessionState. updateAccountDetails fetches the recipient's accounts, preference accounts
 * and card infos, stores them in SessionState, then starts loadDefaultAccounts. filterAccounts
 * rebuilds the visible list from SessionState.accounts, so the session must be filled first.
 * updateDefaultAccount and updateExpiryMonthAndYear hand off to action classes that read and write
 * this view model's fields. primaryAccount lives in the companion, so every instance shares it.
 */
package app.accounts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.AccountType
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentType
import kotlinx.coroutines.launch
import paycard.viewmodel.DorviZoViewModel

/**
 * ViewModel for the accounts screen. It filters the session's recipient accounts by payment type
 * and reloads the account details from the gateway.
 */
class AccountsViewModel(val repository: GatewayRepository): ViewModel() {

    var selectedAccount: RecipientAccount? = null

    val messages = MutableLiveData<String>()
    val selectedType = MutableLiveData<Int>()
    /**
     * Starts at -1. The value 0 selects the accounts with paymentTypeId 4, 5 or 6 in
     * filterAccounts; any other value filters by selectedType, which must then be set.
     */
    var selectedTypeKey = -1
    val paymentTypes = MutableLiveData<List<PaymentType>>()
    var filteredAccounts: ArrayList<RecipientAccount?> = arrayListOf()
    val accounts = MutableLiveData<List<RecipientAccount?>>()
    /**
     * needsRefresh is set by UpdateExpiryMonthAndYearAction and defaultUpdated by
     * UpdateDefaultAccountAction, both only after a successful response.
     */
    var needsRefresh = false
    var defaultUpdated = false
    var cardUpdated = false
    var refreshed = false

    val accountTypes = MutableLiveData<List<AccountType>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<String>>()

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    val cardUpdateSuccess = MutableLiveData<Event<Unit>>()
    val cardUpdateError = MutableLiveData<Event<String>>()

    // The flag the expiry dialog's Ok sets is the one the expiry checks read.
    var isDisplay by this::refreshed

    fun updateDefaultAccount(request: UpdateDefaultAccountRequest) {
        // The action runs in viewModelScope, so clearing the view model cancels it. On success the
        // action calls updateAccountDetails.
        viewModelScope.launch { UpdateDefaultAccountAction(this@AccountsViewModel, request)() }
    }

    /**
     * The caller supplies the coroutine; the outcome arrives on cardUpdateSuccess or
     * cardUpdateError, not as a return value.
     */
    suspend fun updateExpiryMonthAndYear(request: UpdateCardDetailsRequest) =
        UpdateExpiryMonthAndYearAction(this, request)()

    /**
     * Loads the account types into the session and the view model, then posts refreshEvent.
     */
    suspend fun loadPaymentTypes() {
        val response = repository.getAccountTypes()
        if (response.isSuccessful) {
            SessionState.accountTypes = response.options
            // LiveData.value must be set on the main thread, so callers must run this on the main
            // dispatcher.
            accountTypes.value = response.options
            refreshEvent.value = Event(Unit)
        } else {
            // A failed response must carry an errorMessage, or the !! throws.
            messageEvent.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Mutates the account objects in place: every default flag is cleared and the one whose
     * recipientAccountKey matches is set. Reassigning the same list makes observers fire.
     * accounts.value must be non-null.
     */
    fun selectAccount(data: RecipientAccount) {

        val value = accounts.value
        value?.let {
            for (account in it) {
                if (account != null && account.isDefaultAccount) account.isDefaultAccount = false
                if (account?.recipientAccountKey == data.recipientAccountKey) account?.isDefaultAccount = true
            }
        }

        accounts.value = value!!
    }

    fun filterAccounts() {
        filteredAccounts = arrayListOf()

        // SessionState.accounts must already be loaded, or the !! throws.
        filteredAccounts.addAll(SessionState.accounts!!.toMutableList())

        if (selectedTypeKey == 0) {
            val cards = mutableListOf<RecipientAccount?>()
            filteredAccounts.forEach {
                if (it?.paymentTypeId == 4 || it?.paymentTypeId == 5 || it?.paymentTypeId == 6) cards.add(it)
            }
            accounts.value = cards
        } else {
            val filtered = mutableListOf<RecipientAccount?>()
            filteredAccounts.forEach {
                // Null entries are dropped, and selectedType.value must be non-null here.
                if (it != null && it.paymentTypeId == selectedType.value!!) {
                    filtered.add(it)
                }
            }

            accounts.value = filtered
        }

        // Picks the first default account in the filtered list, or an empty RecipientAccount if
        // there is none. For example, with [A not default, B default], primaryAccount becomes B.
        val defaultAccounts = accounts.value?.filter { it?.isDefaultAccount == true }
        primaryAccount = if (!defaultAccounts.isNullOrEmpty())
            defaultAccounts[0] ?: RecipientAccount() else RecipientAccount()
    }

    fun updateAccountDetails() {
        viewModelScope.launch {

            // Requires selectedAccountId to be set before launching, or the coroutine throws.
            val recipientKey = SessionState.selectedAccountId!!

            // The selected company's keys win; the profile's default division is the fallback
            val orgKey = SessionState.selectedCompany?.organizationKey ?: SessionState.profile?.defaultDivision?.organizationKey!!
            val divKey = SessionState.selectedCompany?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!

            val response =
                repository.getAccountDetail(
                    recipientKey,
                    orgKey,
                    divKey)
            if (response.isSuccessful) {

                SessionState.firstRun

                SessionState.accounts = response.recipientAccountDetails
                // Sorted ascending by payoutTypeKey. sortedWith is stable, so entries with equal
                // keys keep the server's order. A null list stays null.
                SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(PreferenceAccountComparator())


                // cardInfosOld keeps every card, while cardInfos keeps only those with
                // accountSourceKey 4.
                SessionState.cardInfosOld = response.recipientCardInfo
                SessionState.cardInfos = response.recipientCardInfo?.filter { it.accountSourceKey == 4}
                val primaryCard = SessionState.cardInfos?.find { it.isPrimary }
                // activeCardIndex is the primary card's position within the filtered cardInfos; it
                // is left unchanged when no card is primary.
                primaryCard?.let { DorviZoViewModel.activeCardIndex = SessionState.cardInfos?.indexOf(it)!! }
                primaryAccount

                viewModelScope.launch {
                    loadDefaultAccounts(this@AccountsViewModel)
                }

            } else {
                // Failures here go to errorEvent, while loadPaymentTypes uses messageEvent.
                errorEvent.value = Event(response.errorMessage!!)
            }
        }
    }

    private class PreferenceAccountComparator : Comparator<RecipientPreferenceAccount> {
        override fun compare(weatherA: RecipientPreferenceAccount, weatherB: RecipientPreferenceAccount) =
            compareValues(weatherA.payoutTypeKey, weatherB.payoutTypeKey)
    }

    companion object {
        /**
         * Held in the companion, so it outlives any one view model and is shared by every
         * instance; filterAccounts overwrites it.
         */
        var primaryAccount = RecipientAccount()
    }
}
