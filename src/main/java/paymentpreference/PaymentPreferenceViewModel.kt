/*
 * Holds the payment preference screen's state and its result events, with no methods of its own.
 * SavePaymentPreferenceAction reads repository from it and posts to payoutError,
 * accountDetailsError, refreshEvent and successEvent.
 */
package paymentpreference

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.payment.CardInfo
import app.payment.DefaultPaymentTypes

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferenceAccounts

class PaymentPreferenceViewModel(val repository: GatewayRepository) : ViewModel() {
    var preferredStatus: Int = 0
    var preferredType: Int? = null

    /**
     * Receives the repository's error message when reloading account details after a successful
     * save fails.
     */
    val accountDetailsError = MutableLiveData<Event<String>>()

    val recentAccounts = ArrayList<DefaultPaymentTypes>()

    val preferenceAccounts = ArrayList<PreferenceAccounts>()

    val preferenceState = MutableLiveData<CardInfo>()

    /**
     * Starts as a freshly constructed RecipientAccount rather than null, so readers need no null
     * check.
     */
    var selectedAccount : RecipientAccount = RecipientAccount()

    val accounts = MutableLiveData<MutableList<RecipientAccount>>()

    private val selectedAccountData = MutableLiveData<RecipientAccount>()

    var selectedType: Int? = null

    /**
     * Receives the error message or response detail description when saving the preferred payout
     * fails.
     */
    val payoutError = MutableLiveData<Event<String>>()

    val successEvent = MutableLiveData<Event<Unit>>()

    val refreshEvent = MutableLiveData<Event<Unit>>()

    val completionEvent = MutableLiveData<Event<Unit>>()

}
