/*
 * Adds a bank account as a recipient account. The entered details live in LiveData fields, and
 * observers registered in init turn each change into an error string resource on a matching error
 * LiveData, but only while validationEnabled is true. createAccount either shows the terms or, on
 * page one, posts a creation request through GatewayRepository. A success reloads account details,
 * then default accounts or the profile, with results written into SessionState. A failure at any
 * step goes to requestError as an Event, and since every write uses value, the calls must run on
 * the main thread.
 */
package ach.viewmodel

import accounttype2.AccountTypeViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.AccountType
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import kotlinx.coroutines.launch

/**
 * The selected company is read from SessionState only once, at construction, so a company chosen
 * later does not reach initialCompanyId or initialDivisionId.
 */
class AchViewModel constructor(val gatewayRepository: GatewayRepository) : ViewModel() {
    val accountCreating = MutableLiveData<Boolean>()
    /**
     * Holds the company's divisionKey and is sent as the request's divisionKey; initialDivisionId
     * below carries organizationKey the same way.
     */
    val initialCompanyId: Int? = SessionState.selectedCompany?.divisionKey
    val initialDivisionId: Int? = SessionState.selectedCompany?.organizationKey
    val showTerms = MutableLiveData<Boolean>(false)

    /**
     * Profile type taken from the session
     */
    val profileType: Int = SessionState.selectedAccountIdOld!!
    // Flag, if this account is primary
    var primaryAccount = false
    // Set by the terms agreement radio on the form
    var termsAccepted = false
    /**
     * It submits only when SessionState.pageNumber is 1; any other page sets showTerms instead and
     * leaves accountCreating untouched. The request runs in viewModelScope, so clearing the view
     * model cancels it.
     */
    fun createAccount() {
        if (SessionState.pageNumber == 1) {
            accountCreating.value = true
            viewModelScope.launch { accountCreation() }
        } else {
            showTerms.value = true
        }
    }

    // Bank account details
    val bankName = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val routingNumber = MutableLiveData<String>()
    val holderName = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val bankAddress = MutableLiveData<String>()

    // Account types
    val accountTypes = MutableLiveData<List<AccountType?>?>()
    val accountTypesLoaded = MutableLiveData<Event<Unit>?>()
    val accountTypesError = MutableLiveData<Event<String?>?>()
    val selectedAccountType = MutableLiveData<AccountType?>()
    val selectedDisclosure = MutableLiveData<Disclosure?>()

    // Events
    val accountCreatedEvents = MutableLiveData<Event<Unit>?>()
    val accountDetailsError = MutableLiveData<Event<String?>?>()
    val defaultAccountsLoaded = MutableLiveData<Event<Unit>?>()
    val requestError = MutableLiveData<Event<String?>?>()
    val accountLast4 = MutableLiveData<String>()

    // Error messages
    val validationEnabled = MutableLiveData<Boolean?>()
    val accountNumberError = MutableLiveData<Int?>()
    val routingNumberError = MutableLiveData<Int?>()
    val holderNameError = MutableLiveData<Int?>()
    val bankNameError = MutableLiveData<Int?>()
    val nicknameError = MutableLiveData<Int?>()
    val disclosureError = MutableLiveData<Int?>()

    /**
     * Initialize view model
     */
    init {
        // This must be set before the observers below are registered, because every validator
        // reads validationEnabled.value with !! and would throw on null; false keeps all error
        // fields unset until validation is switched on.
        validationEnabled.value = false
        // The fields start with no value, so none of these observers fires until the first input
        // arrives.
        accountNumber.observeForever { onAccountNumberChange(it) }
        routingNumber.observeForever { onRoutingNumberChange(it) }
        // bankAddress, not bankName, feeds bankNameError, and it is also what the request sends as
        // bankName.
        bankAddress.observeForever { onBankNameChange(it) }
        nickname.observeForever { onNicknameChange(it) }
        holderName.observeForever { onHolderChange(it) }
    }

    /**
     * On account number change
     *
     * @param value Input account number
     */
    fun onAccountNumberChange(value: String) {
        // With validation off the previous error is left as it was, not cleared. Example: "" gives
        // required, "12" gives error_account_number, and "1234" clears the error.
        if (validationEnabled.value!!) {
            val empty = value.isEmpty()
            accountNumberError.value = when {
                empty -> {
                    R.string.required
                }
                value.length < 4 -> {
                    R.string.error_account_number
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * On routing number change
     *
     * @param value Input routing number
     */
    fun onRoutingNumberChange(value: String) {
        val validationEnabled = validationEnabled.value!!
        if (validationEnabled) {
            val empty = value.isEmpty()
            routingNumberError.value = when {
                empty -> {
                    R.string.required
                }
                // Any length other than nine is rejected before the checksum, so the branches
                // below only ever see exactly nine characters.
                value.length != 9 -> {
                    R.string.error_routing_number
                }
                value.length == 9 -> {
                    // Validate routing number
                    val numbers = value.split("")
                    // This is the ABA weighting of 3, 7, 1 repeated, and the number passes when
                    // the sum is a multiple of ten. Example: 100000007 gives 1×3 + 7×1 = 10, so
                    // there is no error; 111111111 gives 33 and fails.
                    val checkSum = numbers[1].toInt() * 3 + numbers[2].toInt() * 7 + numbers[3].toInt() * 1 + numbers[4].toInt() * 3 + numbers[5].toInt() * 7 + numbers[6].toInt() * 1 + numbers[7].toInt() * 3 + numbers[8].toInt() * 7 + numbers[9].toInt() * 1
                    when {
                        checkSum % 10 != 0 -> {
                            R.string.error_routing_number
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * On holder name change
     *
     * @param value Input holder name
     */
    fun onHolderChange(value: String) {
        val validationEnabled = validationEnabled.value!!
        if (validationEnabled) {
            holderNameError.value = when {
                value.isEmpty() -> {
                    R.string.required
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * On bank name change
     *
     * @param value Input bank name
     */
    fun onBankNameChange(value: String) {
        val validationEnabled = validationEnabled.value!!
        if (validationEnabled) {
            bankNameError.value = when {
                value.isEmpty() -> {
                    R.string.required
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * On nick name change
     *
     * @param value Input nick name
     */
    fun onNicknameChange(value: String) {
        val validationEnabled = validationEnabled.value!!
        if (validationEnabled) {
            nicknameError.value = when {
                // Unlike the other fields, whitespace-only input counts as empty here, which
                // matches the trim applied to the nickname when the request is built.
                value.trim().isEmpty() -> {
                    R.string.required
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Create recipient account
     */
    private suspend fun accountCreation() {
        // Extract last 4 digits of account number
        val numberLength = accountNumber.value!!.length
        // Example: 123456789 gives 6789. The number needs at least four characters;
        // onAccountNumberChange flags shorter ones when validation is on.
        accountLast4.value = accountNumber.value!!.substring(numberLength - 4, numberLength)

        // Set data in model to submit for create account
        val request = AccountCreationRequest(
                accountNumber = accountNumber.value,
                accountTypeKey = selectedAccountType.value!!.key,
                bankName = bankAddress.value,
                disclosureKey = selectedDisclosure.value?.disclosureKey,
                divisionKey = initialCompanyId,
                nickName = nickname.value?.trim(),
                organizationKey = initialDivisionId,
                paymentTypeKey = AccountTypeViewModel.accountTypesLiveData.value!!.paymentTypeKey,
                routingNumber = routingNumber.value
        )

        // Create account
        val response = gatewayRepository.createAccount(request)
        // A successful response can still carry a business failure in responseCode. 0 moves on to
        // reloading account details, 50001 gets a prefixed message, and any other code shows the
        // description as given.
        if (response.isSuccessful) {
            when (response.responseCode) {
                0 -> viewModelScope.launch { getAccountDetails() }
                50001 -> requestError.value = Event("Recipient Account Information Save Failed (" + response.responseDetailDescription!! + ")")
                else -> requestError.value = Event(response.responseDetailDescription!!)
            }
        } else {
            // A response that is not successful reports errorMessage rather than the detail
            // description.
            requestError.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Get account types from API
     */
    suspend fun getAccountTypes() {
        val response = gatewayRepository.getAccountTypes()
        if (response.isSuccessful) {
            // The options go to both the screen's LiveData and SessionState before the loaded
            // event fires, so an observer of accountTypesLoaded can read either one.
            accountTypes.value = response.options
            SessionState.accountTypes = response.options
            accountTypesLoaded.value = Event(Unit)
        } else {
            accountTypesError.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Get default accounts from API
     */
    suspend fun getDefaultAccounts() {
        // Load default accounts
        val response = gatewayRepository.getDefaultAccount(SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId!!, true)
        // The request above uses the selected company's divisionId, or the profile default
        // division's when no company is selected. On success, the recipient default accounts
        // replace SessionState.accountsOld before defaultAccountsLoaded fires.
        if (response.isSuccessful) {
            SessionState.accountsOld = response.data?.recipientDefaultAccounts
            defaultAccountsLoaded.value = Event(Unit)
        } else {
            requestError.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Get account details from API
     */
    private suspend fun getAccountDetails() {
        // Load account details
        val response = gatewayRepository.getAccountDetail(
                SessionState.selectedAccountId!!,
                SessionState.selectedCompany?.organizationKey ?: SessionState.profile?.defaultDivision?.organizationKey!!,
                SessionState.selectedCompany?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!
        )
        // The organization and division keys fall back to the profile's default division when no
        // company is selected, as in getDefaultAccounts.
        if (response.isSuccessful) {
            SessionState.accounts = response.recipientAccountDetails
            // Preference accounts are stored already ordered by payoutTypeKey, using
            // PreferenceAccountComparator.
            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(PreferenceAccountComparator())
            // A null or nonzero selectedAccountIdOld reloads the default accounts; only zero runs
            // GetProfileCoroutine instead.
            if (SessionState.selectedAccountIdOld == null || SessionState.selectedAccountIdOld != 0) {
                viewModelScope.launch { getDefaultAccounts() }
            } else {
                viewModelScope.launch { GetProfileCoroutine(this@AchViewModel).run() }
            }
        } else {
            requestError.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Orders preference accounts by payout type key
     */
    private class PreferenceAccountComparator : Comparator<RecipientPreferenceAccount> {
        /**
         * Sorts ascending by payoutTypeKey through compareValues; accounts with equal keys keep
         * their original order, because sortedWith is stable.
         */
        override fun compare(o1: RecipientPreferenceAccount, o2: RecipientPreferenceAccount): Int {
            return compareValues(o1.payoutTypeKey, o2.payoutTypeKey)
        }
    }

}
