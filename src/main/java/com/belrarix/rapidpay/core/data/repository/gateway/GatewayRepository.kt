/*
 * Wraps backend endpoints as suspend methods that each return a typed response. Most methods do
 * two things. They pass a fresh mutable copy of the inherited buildHeaders result, along with the
 * request arguments, to the matching RetrofitServices.RequestParams factory. They then hand what
 * that factory returns, with the expected response class, to the inherited processResponse, which
 * produces the typed result. The class keeps no state of its own; the only outside state it reads
 * is SessionState.selectedAccountId, in registerFsvPayCard. The flags given to buildHeaders vary
 * per endpoint, and statementForMonth alone skips processResponse and returns a raw Retrofit
 * Response.
 */
package com.belrarix.rapidpay.core.data.repository.gateway

import com.belrarix.rapidpay.core.base.BaseRepository
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.appupdate.AppUpdateResponse
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountDetailResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountTypeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.DefaultAccountResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.DivisionResponse
import com.belrarix.rapidpay.core.data.repository.gateway.account.MissedAccountResponse
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveResponse
import com.belrarix.rapidpay.core.data.repository.gateway.accrual.AccrualResponse
import com.belrarix.rapidpay.core.data.repository.gateway.accrual.TipAccrualResponse
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentResponse
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.SelleLiaResponse
import com.belrarix.rapidpay.core.data.repository.gateway.common.StateResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.defaultdivision.DefaultDivisionResponse
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositRequest
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositResponse
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureResponse
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeDetailResponse
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationResponse
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoResponse
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusResponse
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutResponse
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceResponse
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.UpdateNotificationResponse
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.FlexWageDetailResponse
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentTypeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryResponse
import com.belrarix.rapidpay.core.data.repository.gateway.profile.ProfileResponse
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileResponse
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.CashBackRewardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardActivateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersResponse
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingResponse
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinResponse
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerResponse
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodResponse
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceRequest
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceResponse
import app.json.RetrofitServices
import app.session.SessionState

/**
 * Has no constructor arguments or fields, so instances are interchangeable. Every method depends
 * only on its arguments, the inherited buildHeaders and processResponse, and the static
 * RequestParams factories.
 */
class GatewayRepository : BaseRepository() {

    //SESSION
    suspend fun logout(logoutRequest: LogoutRequest): LogoutResponse {
        // Logout is the only call here that sets isMSTBank = true on buildHeaders. A new endpoint
        // copied from this one would carry that flag too, so copy from a plain method instead. The
        // toMutableMap call gives the factory its own map, so anything it adds stays with this
        // request.
        val headers = RetrofitServices.RequestParams.logout(
            logoutRequest,
            buildHeaders(false, isMSTBank = true).toMutableMap()
        )
        // processResponse receives the value from the logout factory and LogoutResponse's class,
        // and the method returns whatever it produces. This mirrors the pair that executeCall
        // forwards.
        return processResponse(headers, LogoutResponse::class.java)
    }

    //PROFILE
    suspend fun getProfile(): ProfileResponse {
        // Takes no arguments, so the profile request is decided entirely by the headers from
        // buildHeaders(false).
        val headers = RetrofitServices.RequestParams.getProfile(buildHeaders(false).toMutableMap())
        return processResponse(headers, ProfileResponse::class.java)
    }

    /**
     * The caller's UpdateProfileRequest is passed through unchanged; no field is checked or filled
     * in here before the factory call.
     */
    suspend fun updateProfile(profileUpdateRequest: UpdateProfileRequest): UpdateProfileResponse {
        val headers =
            RetrofitServices.RequestParams.updateProfile(profileUpdateRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, UpdateProfileResponse::class.java)
    }

    /**
     * The request object is forwarded as given and is not read or logged here.
     */
    suspend fun updatePin(updatePinRequest: UpdatePinRequest): UpdatePinResponse {
        val headers = RetrofitServices.RequestParams.updatePin(updatePinRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, UpdatePinResponse::class.java)
    }

    //DEFAULT DIVISION
    suspend fun getDefaultDivision(userId: Int): DefaultDivisionResponse {
        // userId is an Int here, while the account lookups below take divisionId as a String or
        // Int. Callers convert between these forms themselves.
        val headers = RetrofitServices.RequestParams.getDefaultDivision(userId, buildHeaders(false).toMutableMap())
        return processResponse(headers, DefaultDivisionResponse::class.java)
    }

    //DIVISION
    suspend fun getDivisions(): DivisionResponse {
        // Like getProfile, it takes no arguments and relies only on the non-refresh headers.
        val headers = RetrofitServices.RequestParams.getDivisions(buildHeaders(false).toMutableMap())
        return processResponse(headers, DivisionResponse::class.java)
    }

    //ACCOUNTS
    suspend fun getDefaultAccount(
        divisionId: String,
        defaultAccount: Boolean? = true
    ): DefaultAccountResponse {
        // defaultAccount defaults to true but is nullable. A caller that passes null sends null to
        // the factory as is; it is not replaced by true.
        val headers = RetrofitServices.RequestParams.getDefaultAccount(
            divisionId, defaultAccount,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, DefaultAccountResponse::class.java)
    }

    /**
     * All three ids are Ints and are forwarded in the order userId, divisionId, accountId.
     * Swapping two of them compiles without error, because the types match.
     */
    suspend fun getAccountDetail(
        userId: Int,
        divisionId: Int,
        accountId: Int
    ): AccountDetailResponse {
        val headers = RetrofitServices.RequestParams.getAccountDetail(
            userId,
            divisionId,
            accountId,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, AccountDetailResponse::class.java)
    }

    /**
     * One of the few calls where the caller picks the buildHeaders flag. refresh defaults to
     * false, so existing callers that omit it get the same headers as the plain methods.
     */
    suspend fun getDashBoardDetails(
        dashBoardDetailsRequest: DashBoardDetailsRequest,
        refresh: Boolean = false
    ): DashBoardDetailsResponse {
        val headers =
            RetrofitServices.RequestParams.getDashBoardDetails(
                dashBoardDetailsRequest,
                buildHeaders(refresh).toMutableMap()
            )
        return processResponse(headers, DashBoardDetailsResponse::class.java)
    }

    /**
     * Unlike getDashBoardDetails, refresh has no default here, so every caller must decide which
     * header flag to send when activating a card.
     */
    suspend fun activateCard(
        cardRequest: ActivateCardRequest,
        refresh: Boolean
    ): ActivateCardResponse {
        val headers =
            RetrofitServices.RequestParams.activateCard(cardRequest, buildHeaders(refresh).toMutableMap())
        return processResponse(headers, ActivateCardResponse::class.java)
    }

    /**
     * The delete reply is parsed as DefaultAccountResponse, the same type getDefaultAccount
     * returns. Callers can therefore handle both replies with the same code.
     */
    suspend fun deleteAccount(accountDeleteRequest: DeleteAccountRequest): DefaultAccountResponse {
        val headers = RetrofitServices.RequestParams.deleteAccount(
            accountDeleteRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, DefaultAccountResponse::class.java)
    }

    /**
     * Forwards the replacement request and returns its own AccountReplacementResponse type, with
     * non-refresh headers.
     */
    suspend fun replaceAccount(accountReplacementRequest: AccountReplacementRequest): AccountReplacementResponse {
        val headers = RetrofitServices.RequestParams.replaceAccount(
            accountReplacementRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, AccountReplacementResponse::class.java)
    }

    /**
     * Same two steps as the other account calls; the copy request is passed through untouched.
     */
    suspend fun copyAccount(copyAccountRequest: AccountCopyRequest): AccountCopyResponse {
        val headers = RetrofitServices.RequestParams.copyAccount(copyAccountRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AccountCopyResponse::class.java)
    }

    /**
     * The save request is forwarded as is, and the typed reply comes from processResponse.
     */
    suspend fun saveAccount(accountSaveRequest: AccountSaveRequest): AccountSaveResponse {
        val headers = RetrofitServices.RequestParams.saveAccount(accountSaveRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AccountSaveResponse::class.java)
    }

    /**
     * Creates an account through the createAccount factory. It is separate from createFsvAccount
     * below, which adds a UserId header.
     */
    suspend fun createAccount(accountCreationRequest: AccountCreationRequest): AccountCreationResponse {
        val headers = RetrofitServices.RequestParams.createAccount(
            accountCreationRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, AccountCreationResponse::class.java)
    }

    /**
     * Takes no arguments; the list of account types depends only on the headers.
     */
    suspend fun getAccountTypes(): AccountTypeResponse {
        val headers = RetrofitServices.RequestParams.getAccountTypes(buildHeaders(false).toMutableMap())
        return processResponse(headers, AccountTypeResponse::class.java)
    }

    //CARD ART
    suspend fun getCardArt(accountId: Long): CardArtResponse {
        // accountId is a Long here, unlike the Int account ids used elsewhere in this class.
        // Callers holding an Int must widen it.
        val headers = RetrofitServices.RequestParams.getCardArt(accountId, buildHeaders(false).toMutableMap())
        return processResponse(headers, CardArtResponse::class.java)
    }

    //ACCRUAL
    suspend fun getAccrual(accountId: Int): AccrualResponse {
        // Forwards an Int accountId. Compare getCardArt, which takes the id as a Long.
        val headers = RetrofitServices.RequestParams.getAccrual(accountId, buildHeaders(false).toMutableMap())
        return processResponse(headers, AccrualResponse::class.java)
    }

    /**
     * startDate is a String passed straight to the factory. Its format is not parsed or checked
     * here, so a badly formatted value only fails further along.
     */
    suspend fun getTipAccrual(startDate: String): TipAccrualResponse {
        val headers = RetrofitServices.RequestParams.getTipAccrual(startDate, buildHeaders(false).toMutableMap())
        return processResponse(headers, TipAccrualResponse::class.java)
    }

    //CLAIM CODE
    suspend fun getSelleLia(accountId: Int): SelleLiaResponse {
        // Along with accountId, it always sends the fixed arguments 50, false and 1, and callers
        // cannot change them. Changing any of them means editing this call, and the change affects
        // every caller.
        val headers = RetrofitServices.RequestParams.getSelleLia(
            accountId, 50, false, 1, buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, SelleLiaResponse::class.java)
    }

    //REWARD
    suspend fun getRewardOffers(rewardOffersRequest: RewardOffersRequest): RewardOffersResponse {
        // The offers request goes to the factory unchanged, with non-refresh headers.
        val headers = RetrofitServices.RequestParams.getRewardOffers(rewardOffersRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, RewardOffersResponse::class.java)
    }

    /**
     * The reply is parsed as CashBackRewardResponse, not a type named after activation. Callers
     * need to read that type.
     */
    suspend fun activateReward(cashBackRewardActivate: RewardActivateRequest): CashBackRewardResponse {
        val headers = RetrofitServices.RequestParams.activateReward(cashBackRewardActivate, buildHeaders(false).toMutableMap())
        return processResponse(headers, CashBackRewardResponse::class.java)
    }

    //NOTIFICATION SETTINGS
    suspend fun getNotificationPreference(userId: Int): NotificationPreferenceResponse {
        // Takes only a userId. The reply type differs from the one updateNotificationPreference
        // returns.
        val headers = RetrofitServices.RequestParams.getNotificationPreference(userId, buildHeaders(false).toMutableMap())
        return processResponse(headers, NotificationPreferenceResponse::class.java)
    }

    /**
     * The update returns UpdateNotificationResponse, not the NotificationPreferenceResponse that
     * the read returns. A caller that wants the stored preferences again calls
     * getNotificationPreference.
     */
    suspend fun updateNotificationPreference(
        notificationPreferenceRequest: NotificationPreferenceRequest
    ): UpdateNotificationResponse {
        val headers = RetrofitServices.RequestParams.updateNotificationPreference(
            notificationPreferenceRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, UpdateNotificationResponse::class.java)
    }

    //AUTO TRANSFERS
    suspend fun getAutoTransfer(autoTransferRequest: AutoTransferRequest): AutoTransferResponse {
        // Reads auto-transfer data with the request object. The update method below returns the
        // same AutoTransferResponse type.
        val headers = RetrofitServices.RequestParams.getAutoTransfer(autoTransferRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AutoTransferResponse::class.java)
    }

    /**
     * Returns the same AutoTransferResponse type as getAutoTransfer, so callers can parse the read
     * and the update the same way. updateTransferDetails delegates here.
     */
    suspend fun updateAutoTransfer(autoTransferUpdateRequest: AutoTransferUpdateRequest): AutoTransferResponse {
        val headers =
            RetrofitServices.RequestParams.updateAutoTransfer(autoTransferUpdateRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AutoTransferResponse::class.java)
    }

    // The caller passes its coroutine scope; the call itself runs in the caller's coroutine.
    suspend fun updateTransferDetails(request: AutoTransferUpdateRequest, scope: CoroutineScope) = updateAutoTransfer(request)

    //DIRECT DEPOSIT
    suspend fun getDirectDeposit(directDepositRequest: DirectDepositRequest): DirectDepositResponse {
        // Forwards the direct-deposit request and returns its typed response, using non-refresh
        // headers.
        val headers = RetrofitServices.RequestParams.getDirectDeposit(directDepositRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, DirectDepositResponse::class.java)
    }

    //BILL PAY
    suspend fun getBillPay(billPayProfileRequest: BillPayProfileRequest): BillPayResponse {
        // Reads the bill-pay profile. The payments list is fetched separately by
        // getBillPayPayments.
        val headers = RetrofitServices.RequestParams.getBillPay(billPayProfileRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, BillPayResponse::class.java)
    }

    /**
     * A separate call from getBillPay. Showing the profile and its payments takes two requests.
     */
    suspend fun getBillPayPayments(billPayRequest: BillPayPaymentsRequest): BillPayPaymentsResponse {
        val headers =
            RetrofitServices.RequestParams.getBillPayPayments(billPayRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, BillPayPaymentsResponse::class.java)
    }

    /**
     * The cancel request is passed through as is; nothing here checks which payment it targets.
     */
    suspend fun cancelPayment(cancelPaymentRequest: CancelPaymentRequest): CancelPaymentResponse {
        val headers = RetrofitServices.RequestParams.cancelPayment(cancelPaymentRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, CancelPaymentResponse::class.java)
    }

    /**
     * Biller search and payee search below are separate endpoints with their own request and
     * response types.
     */
    suspend fun searchBillers(billerSearchRequest: BillerSearchRequest): BillerSearchResponse {
        val headers =
            RetrofitServices.RequestParams.searchBillers(billerSearchRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, BillerSearchResponse::class.java)
    }

    /**
     * Same pattern as searchBillers, but it uses the searchPayees factory and SearchPayeeResponse.
     */
    suspend fun searchPayees(searchPayeeRequest: SearchPayeeRequest): SearchPayeeResponse {
        val headers = RetrofitServices.RequestParams.searchPayees(
            searchPayeeRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, SearchPayeeResponse::class.java)
    }

    //BALANCE SNEAK PEEK
    suspend fun getUserSettings(): UserSettingsResponse {
        // Takes no arguments. saveUserSettings returns the same UserSettingsResponse type, so
        // callers can parse a read and a save the same way.
        val headers = RetrofitServices.RequestParams.getUserSettings(buildHeaders(false).toMutableMap())
        return processResponse(headers, UserSettingsResponse::class.java)
    }

    /**
     * The reply is parsed as UserSettingsResponse, the same type getUserSettings returns.
     */
    suspend fun saveUserSettings(userSettingsRequest: UserSettingsRequest): UserSettingsResponse {
        val headers = RetrofitServices.RequestParams.saveUserSettings(
            userSettingsRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, UserSettingsResponse::class.java)
    }

    //GENERAL
    suspend fun getStates(): StateResponse {
        // Uses the getStates factory. getStateOptions below uses getStateList, yet both parse into
        // StateResponse.
        val headers =
            RetrofitServices.RequestParams.getStates(buildHeaders(false).toMutableMap())
        return processResponse(headers, StateResponse::class.java)
    }

    /**
     * Differs from getStates only in the factory it calls, getStateList. The two replies have to
     * fit the same StateResponse shape.
     */
    suspend fun getStateOptions(): StateResponse {
        val headers =
            RetrofitServices.RequestParams.getStateList(buildHeaders(false).toMutableMap())
        return processResponse(headers, StateResponse::class.java)
    }

    /**
     * Takes userId and accountId, both Ints, forwarded in that order.
     */
    suspend fun getFeeDetail(userId: Int, accountId: Int): FeeDetailResponse {
        val headers =
            RetrofitServices.RequestParams.getFeeDetail(userId, accountId, buildHeaders(false).toMutableMap())
        return processResponse(headers, FeeDetailResponse::class.java)
    }

    //TRANSACTION HISTORY
    suspend fun getPayCardTransaction(payCardTransactionRequest: PayCardTransactionRequest): PayCardTransactionResponse {
        // getCardTransactions delegates here, so any change to this method also changes that one.
        val headers = RetrofitServices.RequestParams.getPayCardTransaction(
            payCardTransactionRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, PayCardTransactionResponse::class.java)
    }

    /**
     * Has the same signature and result as getPayCardTransaction and forwards to it without
     * changes.
     */
    suspend fun getCardTransactions(request: PayCardTransactionRequest) = getPayCardTransaction(request)

    /**
     * A separate transaction endpoint with its own request and response types, distinct from the
     * pay-card transaction calls.
     */
    suspend fun getTransactions(transactionsRequest: TransactionsRequest): TransactionsResponse {
        val headers = RetrofitServices.RequestParams.getTransactions(transactionsRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, TransactionsResponse::class.java)
    }

    //MISSED ACCOUNT
    suspend fun getMissedAccount(
        userId: Int,
        divisionId: String
    ): MissedAccountResponse {
        // Takes divisionId as a String together with an Int userId, the same mixed form
        // getDefaultAccount uses.
        val headers =
            RetrofitServices.RequestParams.getMissedAccount(userId, divisionId, buildHeaders(false).toMutableMap())
        return processResponse(headers, MissedAccountResponse::class.java)
    }

    /**
     * The only call that passes true as the second positional argument of buildHeaders. All the
     * other plain calls use only the first flag, set to false.
     */
    suspend fun updateKioskStatus(kioskUpdateStatusRequest: KioskUpdateStatusRequest): KioskUpdateStatusResponse {
        val headers =
            RetrofitServices.RequestParams.updateKioskStatus(kioskUpdateStatusRequest, buildHeaders(false, true).toMutableMap())
        return processResponse(headers, KioskUpdateStatusResponse::class.java)
    }

    /**
     * refresh defaults to false and goes to buildHeaders, as in getDashBoardDetails.
     */
    suspend fun setPayCardPrimary(
        setPayCardPrimaryRequest: SetPayCardPrimaryRequest,
        refresh: Boolean = false
    ): SetPayCardPrimaryResponse {
        val headers = RetrofitServices.RequestParams.setPayCardPrimary(
            setPayCardPrimaryRequest,
            buildHeaders(refresh).toMutableMap()
        )
        return processResponse(headers, SetPayCardPrimaryResponse::class.java)
    }

    //SAVING TRANSFER
    suspend fun getTransferSavingsDetails(transferSavingsDetailsRequest: TransferSavingsDetailsRequest): TransferSavingsDetailsResponse {
        // The savings-transfer request is forwarded as is, with non-refresh headers.
        val headers =
            RetrofitServices.RequestParams.getTransferSavingsDetails(transferSavingsDetailsRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, TransferSavingsDetailsResponse::class.java)
    }

    //SFMC BINDING
    suspend fun bindSfmc(sfmcBindingRequest: SFMCBindingRequest): SFMCBindingResponse {
        // Sends the SFMC binding request with the standard non-refresh headers.
        val headers = RetrofitServices.RequestParams.bindSfmc(
            sfmcBindingRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, SFMCBindingResponse::class.java)
    }

    //REGISTRATION
    suspend fun createFsvAccount(
        fsvAccountCreationRequest: FsvAccountCreationRequest,
        sessionID: String,
        refresh: Boolean = false
    ): FsvAccountCreationResponse {
        // The headers are copied first so that the UserId entry goes into this request's own map.
        // Setting a key that already exists in the map replaces its value.
        val requestHeaders = buildHeaders(refresh).toMutableMap()
        // The UserId header carries the sessionID the caller passes, not an id read from
        // SessionState.
        requestHeaders["UserId"] = sessionID
        val header = RetrofitServices.RequestParams.createFsvAccount(
            fsvAccountCreationRequest,
            requestHeaders
        )
        return processResponse(header, FsvAccountCreationResponse::class.java)
    }

    /**
     * Marks its headers with isRegistration = true. Whether a UserId is added depends on refresh.
     */
    suspend fun registerFsvPayCard(
        fsvSytaZoRequest: FsvSytaZoRequest,
        refresh: Boolean = false
    ): FsvSytaZoResponse {
        // Named arguments make clear which flag is which. The copy from toMutableMap lets the next
        // lines add to it.
        val requestHeaders = buildHeaders(
            refresh = refresh,
            isRegistration = true
        ).toMutableMap()
        // UserId is added only when refresh is false. With refresh true, the header map stays
        // exactly as buildHeaders built it.
        if (!refresh)
            // Reads the shared SessionState.selectedAccountId when the call runs, so its value
            // must already be set before registration reaches this point.
            requestHeaders["UserId"] = SessionState.selectedAccountId.toString()
        val headers = RetrofitServices.RequestParams.registerFsvPayCard(
            fsvSytaZoRequest,
            requestHeaders
        )
        return processResponse(headers, FsvSytaZoResponse::class.java)
    }

    /**
     * Reads alert details. subscribeAlert returns a different type, AlertResponse.
     */
    suspend fun getAlertDetails(alertDetailsRequest: AlertDetailsRequest): AlertDetailsResponse {
        val headers = RetrofitServices.RequestParams.getAlertDetails(alertDetailsRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AlertDetailsResponse::class.java)
    }

    /**
     * Subscribing returns AlertResponse, not AlertDetailsResponse.
     */
    suspend fun subscribeAlert(alertSubscribeRequest: AlertSubscribeRequest): AlertResponse {
        val headers =
            RetrofitServices.RequestParams.subscribeAlert(alertSubscribeRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, AlertResponse::class.java)
    }

    //FLEX WAGES
    suspend fun getFlexWageDetail(userId: Int): FlexWageDetailResponse {
        // Takes only a userId for the flex-wage detail lookup.
        val headers = RetrofitServices.RequestParams.getFlexWageDetail(userId, buildHeaders(false).toMutableMap())
        return processResponse(headers, FlexWageDetailResponse::class.java)
    }

    /**
     * Forwards the fee calculation request. The fee result comes back from processResponse as
     * CalculateFeeResponse.
     */
    suspend fun calculateFee(calculateFeeRequest: CalculateFeeRequest): CalculateFeeResponse {
        val headers = RetrofitServices.RequestParams.calculateFee(calculateFeeRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, CalculateFeeResponse::class.java)
    }

    /**
     * refresh defaults to false and controls the buildHeaders flag, as it does for the other
     * validation call below.
     */
    suspend fun requestValidationMethod(
        validationMethodRequest: ValidationMethodRequest,
        refresh: Boolean = false
    ): ValidationMethodResponse {
        val headers = RetrofitServices.RequestParams.requestValidationMethod(
            validationMethodRequest,
            buildHeaders(refresh).toMutableMap()
        )
        return processResponse(headers, ValidationMethodResponse::class.java)
    }

    /**
     * Calls the factory named verifyValidationAnswer, not one named after this method. Search for
     * that name when tracing the request.
     */
    suspend fun submitValidationAnswers(
        validationAnswerRequest: ValidationAnswerRequest,
        refresh: Boolean = false
    ): ValidationAnswerResponse {
        val headers = RetrofitServices.RequestParams.verifyValidationAnswer(
            validationAnswerRequest,
            buildHeaders(refresh).toMutableMap()
        )
        return processResponse(headers, ValidationAnswerResponse::class.java)
    }

    //VERIFY DEVICE
    suspend fun verifyDevice(verifyDeviceRequest: VerifyDeviceRequest): VerifyDeviceResponse {
        // Sends the device verification request with non-refresh headers.
        val headers = RetrofitServices.RequestParams.verifyDevice(
            verifyDeviceRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, VerifyDeviceResponse::class.java)
    }

    //RAPID PAY CARD DETAILS
    suspend fun getProvisioningInformation(): com.belrarix.rapidpay.core.data.repository.gateway.provisioning.ProvisioningInformationResponse {
        // Uses fully qualified provisioning types instead of imports. Changes to that package show
        // up here by full path.
        val headers = RetrofitServices.RequestParams.getProvisioningInformation(buildHeaders(false).toMutableMap())
        return processResponse(headers, com.belrarix.rapidpay.core.data.repository.gateway.provisioning.ProvisioningInformationResponse::class.java)
    }

    /**
     * organizationKey is passed to the factory apart from the request object, between the request
     * and the headers.
     */
    suspend fun getCardInventory(
        cardInventoryRequest: com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryRequest,
        organizationKey: Int
    ): com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryResponse {
        val headers = RetrofitServices.RequestParams.getCardInventory(cardInventoryRequest, organizationKey, buildHeaders(false).toMutableMap())
        return processResponse(headers, com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryResponse::class.java)
    }

    /**
     * Forwards the card details request and returns RapidPayCardDetailsResponse.
     */
    suspend fun getRapidPayCardDetails(rapidPayCardDetailsRequest: RapidPayCardDetailsRequest): RapidPayCardDetailsResponse {
        val headers = RetrofitServices.RequestParams.getRapidPayCardDetails(
            rapidPayCardDetailsRequest,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, RapidPayCardDetailsResponse::class.java)
    }

    //DISCLOSURE
    suspend fun getDisclosure(disclosureRequest: DisclosureRequest): DisclosureResponse {
        // Forwards the disclosure request with non-refresh headers.
        val headers = RetrofitServices.RequestParams.getDisclosure(disclosureRequest, buildHeaders(false).toMutableMap())
        return processResponse(headers, DisclosureResponse::class.java)

    }

    //PAYMENT TYPE
    suspend fun getPaymentType(accountId: Int): PaymentTypeResponse {
        // Takes an Int accountId and returns the payment type reply.
        val headers = RetrofitServices.RequestParams.getPaymentType(
            accountId,
            buildHeaders(false).toMutableMap()
        )
        return processResponse(headers, PaymentTypeResponse::class.java)
    }

    //APP UPDATE
    suspend fun performAppUpdate(): AppUpdateResponse {
        // Calls the getAppUpdate factory and returns its reply. Nothing beyond that request
        // happens in this method.
        val headers = RetrofitServices.RequestParams.getAppUpdate(buildHeaders(false).toMutableMap())
        return processResponse(headers, AppUpdateResponse::class.java)
    }

    //MONTHLY STATEMENT
    // The caller reads the raw reply, so a failed call comes back as an error response with its code.
    suspend fun statementForMonth(request: MonthlyStatementRequest): Response<MonthlyStatementResponse> = try {
        // Awaits the factory's result directly instead of calling processResponse. A result is
        // wrapped by Response.success, which Retrofit reports as code 200.
        Response.success(RetrofitServices.RequestParams.create(request, buildHeaders(false).toMutableMap()).await())
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine actually stops. Without this, the
        // general catch below would turn a cancel into an error response.
        throw e
    } catch (e: Exception) {
        // An HttpException keeps its status code; for example, a 404 becomes Response.error(404,
        // …). Any other exception, such as a network failure, becomes code 500. In both cases the
        // body is empty.
        Response.error((e as? HttpException)?.code() ?: 500, "".toResponseBody())
    }

    /**
     * Lets outside code run any deferred call through processResponse. The bound T : BaseResponse
     * limits it to response types of that family.
     */
    suspend fun <T : BaseResponse> executeCall(call: Deferred<out T>, clazz: Class<T>) = processResponse(call, clazz)

}
