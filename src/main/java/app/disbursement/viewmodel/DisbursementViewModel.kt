/*
 * Holds the disbursement screen's state. Loads run as coroutines in viewModelScope and write their
 * results into SessionState and this view model. Each load reports back through one-shot Event
 * LiveData. buildAccountRows should run after account details and payout types have loaded,
 * because it reads both from SessionState. It turns them into the card list the screen shows.
 */
package app.disbursement.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.payout.model.PayoutCard
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.PayoutType
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class DisbursementViewModel constructor(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    /**
     * Assigned only in buildAccountRows when preference accounts exist; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipientPreferenceAccounts: List<RecipientPreferenceAccount>
    /**
     * Set once, by the first successful payout-type load, and not replaced by later loads.
     */
    var payoutTypes: ArrayList<PayoutType>? = null

    val accountDetailsError = MutableLiveData<Event<String>>()
    val accountRows = ArrayList<PayoutCard>()
    // The company chosen on the disbursement screen
    var selectedCompany: RecipientCompany? = null

    val payoutTypesLoaded = MutableLiveData<Event<Unit>>()
    val payoutTypesError = MutableLiveData<Event<String>>()
    val accountDetailsLoaded = MutableLiveData<Event<Unit>>()
    val defaultDivisionSet = MutableLiveData<Event<Unit>>()
    val defaultDivisionError = MutableLiveData<Event<String>>()
    val divisionsLoaded = MutableLiveData<Event<Unit>>()

    fun loadAccountDetails() {
        // Every call launches a separate request; it is cancelled when the view model is cleared.
        viewModelScope.launch { AccountDetailsCoroutine(this@DisbursementViewModel).invoke() }
    }

    // Null until payout types are first loaded; the refresh listener reloads disbursements only after that.
    val sessionState get() = payoutTypes

    fun reloadDisbursements() = loadAccountDetails()

    fun setDefaultDivision() {
        viewModelScope.launch { SetDefaultDivisionCoroutine(this@DisbursementViewModel).invoke() }
    }

    fun getPayoutTypes() {
        viewModelScope.launch { PayoutTypesCoroutine(this@DisbursementViewModel).invoke() }
    }

    /**
     * Rebuilds accountRows in place. The first pass adds a filled card for each account in the
     * selected division whose payout type is known. The second pass adds an empty card for each
     * payout type that has no account in that division. Example: accounts with keys 1 and 1,
     * payout types "1", "2" and "3". This gives two filled cards, then empty cards for 2 and 3.
     */
    fun buildAccountRows() {
        accountRows.clear()

        val accounts: List<RecipientPreferenceAccount>? = SessionState.preferenceAccounts
        // The division comes from SessionState.selectedCompany, not from this view model's
        // selectedCompany field.
        val divisionKey = SessionState.selectedCompany?.divisionKey
        // With no preference accounts the list is left empty, and no empty payout-type cards are
        // added either.
        if (accounts != null) {
            recipientPreferenceAccounts = accounts

            val recipientPreferenceAccountsCurrentDivision: MutableList<RecipientPreferenceAccount> =
                recipientPreferenceAccounts.filter {
                    it.divisionKey == divisionKey
                }.toMutableList()

            for (account in recipientPreferenceAccountsCurrentDivision) {
                val foundTypeOption = SessionState.payoutTypes?.find {
                    // Keys are parsed with toInt, so a non-numeric key throws
                    // NumberFormatException.
                    account.payoutTypeKey == it?.key?.toInt()
                }

                if (foundTypeOption != null) {
                    // cardBrandKey must be non-null here, or the !! throws while the rows are
                    // being built.
                    accountRows.add(
                        PayoutCard(
                        account.toString(),
                        account.payoutType.toString(),
                        account.payoutTypeKey,
                        account.paymentTypeId,
                        account.accountNumber.toString(),
                        account.cardBrandKey!!,
                        account.accountNumber,
                        account.idType,
                        )
                    )
                }
            }

            // Payout types without an account in this division get an empty card
            if (SessionState.payoutTypes != null) {
                // Each payout type is checked against the division's accounts, whatever their count;
                // accounts sharing a type do not hide an uncovered type.
                val accountPayoutTypes = ArrayList<Int?>(recipientPreferenceAccountsCurrentDivision.size)

                for (account in recipientPreferenceAccountsCurrentDivision) {
                    accountPayoutTypes.add(account.payoutTypeKey)
                }

                for (type in SessionState.payoutTypes.orEmpty().filterNotNull()) {
                    // A null key becomes null and is matched against accounts whose payoutTypeKey
                    // is null.
                    if (type.key?.toInt() !in accountPayoutTypes) {
                        accountRows.add(
                            PayoutCard(
                                payoutType = type.name,
                                payoutTypeKey = type.key?.toInt()
                            )
                        )
                    }
                }
            }
        }
    }
}
