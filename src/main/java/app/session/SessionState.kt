package app.session

import app.model.ScreenConfig
import com.belrarix.rapidpay.core.data.model.AccountType
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.model.PayPeriod
import com.belrarix.rapidpay.core.data.model.PaymentTypeFee
import com.belrarix.rapidpay.core.data.model.PayoutType
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.model.TipsPayPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import com.belrarix.rapidpay.core.data.repository.gateway.announcement.AnnouncementData
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvRecipientProfile
import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentType
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.NewPayCardResponse
import paycard.viewmodel.DorviZoViewModel
import com.belrarix.rapidpay.core.data.model.Disclaimer
import java.util.HashMap
import java.util.Locale

object SessionState {

    // The tokens and ids that BaseRepository sends as headers.
    var accessToken: String = ""
    var defaultToken: String = ""
    var deviceId: String = ""
    var authorization: String = ""
    var validateOtpToken: String = ""

    var payCardPin: String? = null

    var searchTerm: String = ""
    /**
     * Stored in lowercase with Locale.ROOT, so "ABC" becomes "abc" regardless of the device
     * language, keeping comparisons stable across locales.
     */
    var normalizedValue: String = ""
        set(value) {
            field = value.lowercase(Locale.ROOT)
        }

    var pendingEmail: String = ""
    var pendingToken: String = ""
    var pendingPhone: String = ""
    var pendingName: String = ""

    var profile: Profile? = null
    var selectedAccountIdOld: Int? = null

    var accounts: List<RecipientAccount>? = null
    var companies: List<RecipientCompany>? = null
    var preferenceAccounts: List<RecipientPreferenceAccount>? = null
    // A user holding pay cards is a confirmed card holder: the card holder's FAQs and the ATM and
    // reload-centre searches (confirmed) follow the cards loaded.
    var cardInfos: List<RecipientCardInfo>? = null
        set(value) {
            field = value
            confirmed = !value.isNullOrEmpty()
        }
    var cardInfosOld: List<RecipientCardInfo>? = null

    var companiesOld: List<RecipientCompany>? = null
    var accountsOld: List<RecipientAccount>? = null

    var accountTypes: List<AccountType>? = null
    var payoutTypes: List<PayoutType?>? = null
    var selectedCompany: RecipientCompany? = null
    var paymentTypes: List<PaymentType>? = null
    var selectedAccount: RecipientAccount? = null
    var paymentTypeFees: List<PaymentTypeFee>? = null

    var selectedAccountId: Int? = null
    var companyOld: RecipientCompany?
        get() = oldRecipient
        set(value) { oldRecipient = value }
    var active: Boolean = true

    var states: List<State>? = null
    var searchQuery: String = ""
    var accountsLoaded: Boolean = false
    var retryCount: Int = 0
    var submitting: Boolean = false
    var visible: Boolean = true
    @JvmField var firstRun: Boolean = true
    var confirmed: Boolean = false

    var payPeriods: List<PayPeriod?>? = null
    var currentPayPeriod: PayPeriod? = null
    var tipsPayPeriods: List<TipsPayPeriod>? = null
    var currentTipsPayPeriod: TipsPayPeriod? = null
    var accruals: List<Accrual>? = null
    var accrualsLoaded: Boolean = false
    var refreshing: Boolean = false
    var addressVerified: Boolean = false
    var termsAccepted: Boolean = false

    var selectedState: String? = null
    var autoRefresh: Boolean = true
    var hasPendingChanges: Boolean = false
    var hasErrors: Boolean = false

    var profileLoaded: Boolean = false
    var fsvLoaded: Boolean = false

    var fsvProfiles: List<FsvRecipientProfile?>? = null
    var fsvProfileId: String? = null

    var selectedPaymentMethod: String? = null
    var amount: Double? = null

    var lastUpdateTime: Long? = null
    var lastSeenTime: Long? = null
    var pendingCount: Int? = null
    var pendingResults: ArrayList<Pair<String, Data>> = arrayListOf()
    var pendingItems: MutableList<Pair<String, String>>? = null
    var passwordSet: Boolean = false
    var cardsLoaded: Boolean = false
    var companiesLoaded: Boolean = false
    var payoutsLoaded: Boolean = false
    var announcements: List<AnnouncementData>? = null
    var announcementId: String? = null
    var pageNumber: Int = 0
    var pageIndex: Int = 0
    var profileCache: HashMap<Int, ScreenConfig> = hashMapOf()
    var syncing: Boolean = false

    var newPayCardResponse: NewPayCardResponse? = null
    var cardNumber: String? = null
    var selectedCard: RecipientCardInfo? = null
    var editingCompany: RecipientCompany? = null

    // Card activation and registration before login: passed as the refresh flag of the gateway
    // calls, which then send the default token instead of the access token.
    var isPreLogin: Boolean = false
    var preLogin: Boolean
        get() = isPreLogin
        @JvmName("assignPreLogin") set(value) { isPreLogin = value; hasActiveSession = value }
    val refreshDashboard: Boolean get() = isPreLogin
    val dashBoardDetailsFlag: Boolean get() = isPreLogin
    val forceRefresh: Boolean get() = isPreLogin
    val fsvFlag: Boolean get() = isPreLogin
    val correlationId: Boolean get() = isPreLogin
    val isNewEmployee: Boolean get() = isPreLogin
    val isRegistrationFlow: Boolean get() = isPreLogin

    // The Java callers read these as static fields; companyOld above is another name for it.
    @JvmField var oldRecipient: RecipientCompany? = null
    // The card activation under way began on the log-in screen (set with preLogin): its result's
    // Activate leads to the log-in screen.
    @JvmField var hasActiveSession: Boolean = false
    @JvmField var mode: Int = 0
    // Set at log-in, cleared at log-out.
    var isUserSignedIn: Boolean = false

    // Other names for the fields above.
    val cardInfo: List<RecipientCardInfo>? get() = cardInfos
    val company: RecipientCompany? get() = selectedCompany
    val recipientCompany: RecipientCompany? get() = selectedCompany
    val recipientCompanies: List<RecipientCompany>? get() = companies
    fun getcomp(): List<RecipientCompany>? = companies
    // The company of the user's pay card (as WalletHelper.getRecipientCompanyId); a new card is offered for the others.
    fun associatedCompany(): RecipientCompany? = companies?.find { it.isPayCardAssociated }
    /** The organization whose card inventory is asked for; null when no company is selected. */
    fun currentOrganizationCheckBoolean(): Int? = selectedCompany?.organizationKey
    val getAnnouncements: List<AnnouncementData>? get() = announcements
    val getPageNumber: Int get() = pageNumber
    val isSyncing: Boolean get() = syncing
    var fsvProfileFetched: Boolean
        get() = fsvLoaded
        set(value) { fsvLoaded = value }
    // The card chosen for activation: entered by number (isOwnCard) or picked from the list.
    var isOwnCard: Boolean = false
    var state: Boolean
        get() = isOwnCard
        set(value) { isOwnCard = value }
    // read by card validation and the pay card profile under this name
    var enabled: Boolean
        get() = isOwnCard
        set(value) { isOwnCard = value }
    val recipientCardInfo: RecipientCardInfo? get() = selectedCard
    val selectedPayCard: RecipientCardInfo? get() = selectedCard
    // lastUpdateTime holds the id of the card whose dashboard was loaded, cardNumber its digits.
    val userCardId: Long? get() = lastUpdateTime
    var selectedCountry: String?
        get() = cardNumber
        set(value) { cardNumber = value }
    var selectedAmount: Double?
        get() = amount
        set(value) { amount = value }
    // The signed-in user's email, set at login (stored lowercase).
    val email: String get() = normalizedValue
    val userEmail: String get() = normalizedValue
    val userNameString: String get() = normalizedValue
    fun normalizeBankAccountNumber(value: String) {
        normalizedValue = value
    }
    val customerId: String? get() = profile?.customerId
    val userId: Int? get() = profile?.key
    val userDetailsKey: Int? get() = profile?.key
    // The push token saved by the device registration.
    val deviceToken: String get() = SessionPrefs.instance.deviceToken

    var isLocationEnabled: Boolean = false
    val isGpsEnabled: Boolean get() = isLocationEnabled
    var hasLocationPermission: Boolean = false
    // A pay card added before log-in, by activating it from the log-in screen.
    var isAddingPayCard: Boolean
        get() = isPreLogin
        set(value) { isPreLogin = value }
    val isNewPayCard: Boolean get() = isAddingPayCard
    var isCardUpdate: Boolean = false
    var isAccountCreation: Boolean = false
    var isCombine: Boolean = false
    var isOnBoard: Int? = null
    var requestCardPending: Boolean = false
    var customCardPending: Boolean = false
    var tokenRefreshed: Boolean = false
    var twoFactorStatus: Int = 0
    // Set on the first start; cleared once the default company has been picked.
    var flagY: Boolean = true
    lateinit var disclaimer: Disclaimer
    var companyInventory: Any? = null

    /**
     * Clears per-user data but leaves several fields untouched: pendingPhone, pendingName,
     * companiesOld, preferenceAccounts, payoutTypes, selectedAccount, paymentTypeFees, companyOld,
     * active, refreshing, firstRun, submitting, fsvProfiles, fsvProfileId, selectedPaymentMethod,
     * amount, lastUpdateTime, pendingItems, newPayCardResponse, cardNumber, selectedCard,
     * editingCompany, payCardPin and the loaded flags other than accountsLoaded and
     * accrualsLoaded. Anything added to this object needs an explicit line here if it must not
     * survive.
     */
    fun reset() {
        searchTerm = ""
        normalizedValue = ""
        pendingEmail = ""
        pendingToken = ""
        profile = null
        selectedAccountIdOld = null
        accounts = null
        companies = null
        cardInfos = null
        cardInfosOld = null
        accountsOld = null
        accountTypes = null
        selectedCompany = null
        paymentTypes = null
        selectedAccountId = null
        states = null
        accountsLoaded = false
        retryCount = 0
        searchQuery = ""
        visible = true
        enabled = false
        pageIndex = 0
        confirmed = false
        accrualsLoaded = false
        addressVerified = false
        termsAccepted = false
        payPeriods = null
        currentPayPeriod = null
        tipsPayPeriods = null
        currentTipsPayPeriod = null
        accruals = null
        lastSeenTime = null
        pendingCount = null
        // A fresh list is assigned instead of clearing the old one, so any holder of the previous
        // reference keeps its contents.
        pendingResults = arrayListOf()
        announcements = null
        pageNumber = 0
        profileCache = hashMapOf()
        syncing = false
        // The active card position lives outside this object and is reset with it, so the next
        // session opens on the first card.
        DorviZoViewModel.activeCardIndex = 0
    }
}
