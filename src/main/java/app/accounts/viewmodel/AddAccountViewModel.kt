/*
 * Holds the state for an add-account screen and loads the profile, default accounts, account
 * details and missed accounts through the repository in coroutines on viewModelScope. Each load
 * either stores its result in SessionState or in fields here, then signals observers through
 * one-shot Event LiveData; failures go to errorMessage, or to missedAccountsError for the
 * missed-account load. getDefaultAccounts chains into getAccountDetails unless isCompany is set.
 * getMissedAccountDetails filters the response by accountType and turns each card into a display
 * row through addRecipientAccount. missedCards and recipientAccounts are lateinit and assigned
 * only in that method, so their getters throw until it has succeeded with a non-null accountType.
 */
package app.accounts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.AccountItem
import app.feature.PaymentMethodType
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.Data
import com.belrarix.rapidpay.core.data.repository.gateway.account.MissedCards
import kotlinx.coroutines.launch

class AddAccountViewModel(val repository: GatewayRepository) : ViewModel() {
    val loading = MutableLiveData(false)
    var isFirstLoad = true
    var loaded = false
    val errorMessage = MutableLiveData<Event<String>>()
    val profileLoaded = MutableLiveData<Event<Unit>>()
    val missedAccountsLoaded = MutableLiveData<Event<Unit>>()
    val missedAccountsError = MutableLiveData<Event<String>>()
    val accountDetailsLoaded = MutableLiveData<Event<Unit>>()
    val recipientError = MutableLiveData<Event<String>>()
    /**
     * Taken from the content of the first matching missed-account entry and only while null, so a
     * value from an earlier load is kept.
     */
    var selectedCardNumber: String? = null
    private lateinit var missedCards: MutableList<Data>
    var accountId = 0
    /**
     * Numeric string parsed with toInt; compared against both paymentTypeKey and accountTypeIndex
     * values.
     */
    var accountType: String? = null
    var isDefaultLoaded = false
    /**
     * Rebuilt from scratch on each successful missed-account load with a non-null accountType.
     */
    lateinit var recipientAccounts: MutableList<AccountItem>
    val accountTypeLiveData = MutableLiveData<Int>()
    val accountTypeIndex = MutableLiveData<Int>()
    /**
     * Selects companyOld keys instead of the selected company or profile default division, and
     * makes getDefaultAccounts stop before getAccountDetails.
     */
    var isCompany = false

    /**
     * Appends one display row to recipientAccounts, which must already be initialised.
     */
    fun addRecipientAccount(missedCrad: MissedCards) {
        val recipientAccount = AccountItem()
        // Shows "...." and the first four characters, so account number "12345678" gives
        // "....1234".
        recipientAccount.primaryText = "...." + missedCrad.accountNumber?.substring(0, 4)
        // Null when accountType is null, which matches no branch below and falls to the fixed
        // label.
        val accountTypeKey = accountType?.toInt()
        val ach = accountTypeKey == PaymentMethodType.ACH.paymentTypeKey
                || accountTypeKey == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
        // ACH and same-day ACH rows show the nickname in brackets; all other types show "Exp. "
        // plus the expiry year.
        if (ach)
            recipientAccount.primaryText += " (" + missedCrad.nickName + ")"
        else
            recipientAccount.primaryText += " (Exp. " + missedCrad.expiryYear + ")"
        // Any key not listed, including null, gets the fixed card label.
        when {
            accountTypeKey == PaymentMethodType.DebitCard.paymentTypeKey -> recipientAccount.secondaryText =
                PaymentMethodType.DebitCard.paymentType

            accountTypeKey == PaymentMethodType.ACH.paymentTypeKey
                    || accountTypeKey == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> recipientAccount.secondaryText =
                missedCrad.accountTypeName

            accountTypeKey == PaymentMethodType.SyroLio.paymentTypeKey -> recipientAccount.secondaryText =
                missedCrad.identityTypeName

            else -> recipientAccount.secondaryText = "rapid! PayCard"
        }
        recipientAccounts.add(recipientAccount)
    }

    /**
     * Non-company uses the selected company's division, falling back to the profile's default
     * division; company uses companyOld.
     */
    fun getRecipientName(): String {
        return (when {
            !isCompany -> SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId
            else -> SessionState.companyOld?.divisionId
        }).toString()
    }

    fun getMissedCards(): MutableList<Data> {
        return missedCards
    }

    /**
     * Renames the JVM method so it does not clash with the getter generated for the
     * recipientAccounts property.
     */
    @JvmName("recipientAccountList")
    fun getRecipientAccounts(): MutableList<AccountItem> {
        return recipientAccounts
    }

    /**
     * In both paths observers end on accountDetailsLoaded: directly for a company, otherwise after
     * getAccountDetails succeeds.
     */
    fun getDefaultAccounts() {
        viewModelScope.launch {
            val recipientName = getRecipientName()
            val response =
                repository.getDefaultAccount(recipientName, true)
            if (response.isSuccessful) {
                SessionState.accountsOld = response.data?.recipientDefaultAccounts
                if (isCompany)
                    accountDetailsLoaded.value = Event(Unit)
                else
                    getAccountDetails()
            } else {
                errorMessage.value = Event(response.errorMessage.toString())
            }
        }
    }

    /**
     * The selected account id and both keys are forced non-null with !!, so a missing one throws
     * inside the coroutine.
     */
    fun getAccountDetails() {
        viewModelScope.launch {
            val detailsResponse =
                repository.getAccountDetail(
                    SessionState.selectedAccountId!!,
                    when {
                        !isCompany -> SessionState.selectedCompany?.organizationKey
                            ?: SessionState.profile?.defaultDivision?.organizationKey
                        else -> SessionState.companyOld?.organizationKey
                    }!!,
                    when {
                        !isCompany -> SessionState.selectedCompany?.divisionKey
                            ?: SessionState.profile?.defaultDivision?.divisionKey
                        else -> SessionState.companyOld?.divisionKey
                    }!!
                )

            if (detailsResponse.isSuccessful) {
                SessionState.accounts = detailsResponse.recipientAccountDetails
                // Sorted ascending by payoutTypeKey; compareValues places null keys first.
                SessionState.preferenceAccounts =
                    detailsResponse.recipientPreferenceAccounts?.sortedWith { o1, o2 -> compareValues(o1.payoutTypeKey, o2.payoutTypeKey) }
                accountDetailsLoaded.value = Event(Unit)
            } else {
                errorMessage.value = Event(detailsResponse.errorMessage.toString())
            }
        }
    }

    fun getMissedAccountDetails() {
        viewModelScope.launch {
            val recipientName = getRecipientName()
            val response =
                repository.getMissedAccount(
                    accountId,
                    recipientName
                )
            if (response.isSuccessful) {
                val list = response.data
                if (list != null) {
                    val accountType = accountType
                    if (accountType != null) {
                        val typeIndex = accountType.toInt()
                        // Reset on each call so earlier matches are not carried over.
                        missedCards = mutableListOf()
                        if (list.isNotEmpty())
                            for (i in list.indices) {
                                val pt = list[i].paymentTypeKey
                                // The RapidInstant index collects every entry with any of the
                                // three rapid payment keys; any other type keeps only the first
                                // entry whose key equals typeIndex, e.g. typeIndex 3 over keys 1,
                                // 3, 3 keeps only the second entry.
                                if (typeIndex == PaymentMethodType.RapidInstant.accountTypeIndex) {
                                    if (pt == PaymentMethodType.RapidInstant.paymentTypeKey
                                        || pt == PaymentMethodType.RapidPersonalized.paymentTypeKey
                                        || pt == PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
                                    ) {
                                        if (selectedCardNumber == null)
                                            selectedCardNumber = list[i].content
                                        missedCards.add(list[i])
                                    }
                                } else if (pt != null && pt == typeIndex) {
                                    if (selectedCardNumber == null)
                                        selectedCardNumber = list[i].content
                                    missedCards = mutableListOf(list[i])
                                    break
                                }
                            }

                        val missedAccounts = missedCards

                        // Regular cards of each entry are added before its filtered disclosure
                        // cards.
                        recipientAccounts = mutableListOf()
                        for (i in missedAccounts.indices) {
                            val missedCards = missedAccounts[i].missCards ?: emptyList()
                            // Cards that are both pre-activated and registered with a virtual card are skipped
                            val missedDisclosureCards = missedAccounts[i].missDisclosureCards?.filter {
                                !(it.isPreActivated && it.isRegisteredWithVirtualCard)
                            } ?: emptyList()
                            for (mc in missedCards.indices)
                                addRecipientAccount(missedCards[mc])
                            for (mc in missedDisclosureCards.indices)
                                addRecipientAccount(missedDisclosureCards[mc])
                        }
                    }
                    // Also signalled when accountType is null, in which case neither list was
                    // reassigned.
                    missedAccountsLoaded.value = Event(Unit)
                } else {
                    // A successful response with no data is reported through the detail
                    // description.
                    missedAccountsError.value = Event(response.responseDetailDescription.toString())
                }
            } else {
                missedAccountsError.value = Event(response.errorMessage.toString())
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch {
            val profileResponse = repository.getProfile()
            if (profileResponse.isSuccessful) {
                // isOnBoard from the profile is stored into selectedAccountIdOld.
                SessionState.selectedAccountIdOld = profileResponse.isOnBoard
                profileLoaded.value = Event(Unit)
            } else {
                // errorMessage is forced non-null, so a failure without a message throws.
                errorMessage.value = Event(profileResponse.errorMessage!!)
            }
        }
    }
}
