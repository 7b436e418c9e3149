/*
 * Builds two Retrofit clients from the configured fsvBaseUrl and exposes a GatewayApi proxy from
 * each, with paymentApi also reachable as gatewayApi and api. RequestParams is a thin forwarding
 * layer: every one of its functions calls a paymentApi function with the same arguments, so
 * callers pick a call by name and supply the header map themselves. fsvAuthApi stays apart from
 * paymentApi, and none of the forwarding functions uses it. All clients are created when the
 * object is first touched, from the configuration values present at that moment.
 */
package app.json

import app.api.GatewayApi
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCopyRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd.ChangeTempPwdRequest
import com.belrarix.rapidpay.core.data.repository.gateway.changepassword.ChangePasswordRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositRequest
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard.FsvSytaZoRequest
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund.RefundTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.SaveWalletTokenRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails.RapidPayCardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardActivateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice.VerifyDeviceRequest
import com.belrarix.rapidpay.core.data.repository.gateway.zalravio.SaveZalraVioConsentRequest
import app.config.EnvironmentConfig
import app.coroutines.GatewayClient

object RetrofitServices {
    /**
     * The base URL is read once when the object initializes, so a value changed in
     * EnvironmentConfig afterwards is not picked up by this client.
     */
    val retrofit = GatewayClient.createRetrofit(EnvironmentConfig.serviceConfig.fsvBaseUrl)
    /**
     * A second, independent client built from the same base URL; in this object it backs only
     * fsvAuthApi.
     */
    val fsvAuthRetrofit = GatewayClient.createRetrofit(EnvironmentConfig.serviceConfig.fsvBaseUrl)

    /**
     * Depends on retrofit already being built; object properties initialize in declaration order,
     * so retrofit's line must stay above this one.
     */
    val paymentApi: GatewayApi = retrofit.create(GatewayApi::class.java)
    /**
     * Has its own client, so calls made through it do not share the Retrofit instance used by
     * paymentApi.
     */
    val fsvAuthApi: GatewayApi = fsvAuthRetrofit.create(GatewayApi::class.java)
    /** The payment client under the names some callers use. */
    val gatewayApi: GatewayApi get() = paymentApi
    /**
     * A getter, not a stored copy: each read returns the current paymentApi, the same object that
     * gatewayApi gives.
     */
    val api: GatewayApi get() = paymentApi

    /**
     * One function for each gateway call: it passes the arguments and the header map to the
     * matching paymentApi function and returns its pending result unchanged.
     */
    object RequestParams {
        /**
         * Local names often differ from the endpoint names they forward to, so trace a call by the
         * paymentApi method it invokes.
         */
        fun logout(request: LogoutRequest, headers: Map<String, String>) = paymentApi.postLogout(request, headers)
        /**
         * Takes no request body; the header map is the only input.
         */
        fun getProfile(headers: Map<String, String>) = paymentApi.getRecipientProfile(headers)
        /**
         * Profile reads and profile updates go to separate endpoints, the update carrying an
         * UpdateProfileRequest.
         */
        fun updateProfile(request: UpdateProfileRequest, headers: Map<String, String>) = paymentApi.postProfileUpdate(request, headers)
        fun updatePin(request: UpdatePinRequest, headers: Map<String, String>) = paymentApi.postCardPin(request, headers)
        /**
         * Despite its get prefix this forwards to a post method, sending divisionKey as a plain
         * Int argument.
         */
        fun getDefaultDivision(divisionKey: Int, headers: Map<String, String>) = paymentApi.postDefaultDivision(divisionKey, headers)
        fun getDivisions(headers: Map<String, String>) = paymentApi.getDivisions(headers)
        /**
         * defaultAccount is nullable and is passed through unchanged, so callers may send null
         * along with the division id.
         */
        fun getDefaultAccount(divisionId: String, defaultAccount: Boolean?, headers: Map<String, String>) = paymentApi.getDefaultAccounts(divisionId, defaultAccount, headers)
        /**
         * The order userId, organizationId, divisionId is passed positionally; all three are Ints,
         * so swapping them still compiles.
         */
        fun getAccountDetail(userId: Int, organizationId: Int, divisionId: Int, headers: Map<String, String>) = paymentApi.getRecipientAccountDetails(userId, organizationId, divisionId, headers)
        /**
         * Dashboard details are fetched with a post carrying a DashBoardDetailsRequest.
         */
        fun getDashBoardDetails(request: DashBoardDetailsRequest, headers: Map<String, String>) = paymentApi.postDashboardDetails(request, headers)
        fun activateCard(request: ActivateCardRequest, headers: Map<String, String>) = paymentApi.postActivateCard(request, headers)
        /**
         * Deletion goes through the account status update endpoint, not a dedicated delete call.
         */
        fun deleteAccount(request: DeleteAccountRequest, headers: Map<String, String>) = paymentApi.postAccountStatusUpdate(request, headers)
        /**
         * Replacement and copy are separate endpoints, each taking its own request type.
         */
        fun replaceAccount(request: AccountReplacementRequest, headers: Map<String, String>) = paymentApi.postAccountReplacement(request, headers)
        fun copyAccount(request: AccountCopyRequest, headers: Map<String, String>) = paymentApi.postCopyAccount(request, headers)
        fun saveAccount(request: AccountSaveRequest, headers: Map<String, String>) = paymentApi.postSaveCardBrandInfo(request, headers)
        /**
         * Account creation here goes to postAccountCreation; createFsvAccount further down uses a
         * different endpoint and request type.
         */
        fun createAccount(request: AccountCreationRequest, headers: Map<String, String>) = paymentApi.postAccountCreation(request, headers)
        fun getAccountTypes(headers: Map<String, String>) = paymentApi.getAccountTypes(headers)
        /**
         * programId is a Long, unlike the Int and String keys taken elsewhere in this object.
         */
        fun getCardArt(programId: Long, headers: Map<String, String>) = paymentApi.getCardArt(programId, headers)
        /**
         * organizationKey is an Int here, while getTipAccrual below takes the organization id as a
         * String.
         */
        fun getAccrual(organizationKey: Int, headers: Map<String, String>) = paymentApi.getAccrualsForOrganization(organizationKey, headers)
        fun getTipAccrual(organizationId: String, headers: Map<String, String>) = paymentApi.getTipAccruals(organizationId, headers)
        /**
         * Five arguments are passed positionally; height and scale are both Int, so their order
         * must match GatewayApi.getSelleLia.
         */
        fun getSelleLia(divisionKey: Int, height: Int, isVertical: Boolean, scale: Int, headers: Map<String, String>) = paymentApi.getSelleLia(divisionKey, height, isVertical, scale, headers)
        fun getRewardOffers(request: RewardOffersRequest, headers: Map<String, String>) = paymentApi.postRewardOffers(request, headers)
        /**
         * Maps to the cash back reward activation endpoint.
         */
        fun activateReward(request: RewardActivateRequest, headers: Map<String, String>) = paymentApi.postActivateCashBackReward(request, headers)
        /**
         * Reads settings by userDetailKey; updateNotificationPreference below writes them with a
         * request body.
         */
        fun getNotificationPreference(userDetailKey: Int, headers: Map<String, String>) = paymentApi.getNotificationSetting(userDetailKey, headers)
        fun updateNotificationPreference(request: NotificationPreferenceRequest, headers: Map<String, String>) = paymentApi.postNotificationSetting(request, headers)
        /**
         * Reading the configuration is itself a post with a request body, paired with
         * updateAutoTransfer for writes.
         */
        fun getAutoTransfer(request: AutoTransferRequest, headers: Map<String, String>) = paymentApi.postAutoTransferConfigurationDetails(request, headers)
        fun updateAutoTransfer(request: AutoTransferUpdateRequest, headers: Map<String, String>) = paymentApi.postAutoTransferConfigurationUpdate(request, headers)
        fun getDirectDeposit(request: DirectDepositRequest, headers: Map<String, String>) = paymentApi.postDirectDepositInfo(request, headers)
        /**
         * The bill pay profile and its payments are two separate posts, each with its own request
         * type.
         */
        fun getBillPay(request: BillPayProfileRequest, headers: Map<String, String>) = paymentApi.postBillPayProfile(request, headers)
        fun getBillPayPayments(request: BillPayPaymentsRequest, headers: Map<String, String>) = paymentApi.postBillPayPayments(request, headers)
        /**
         * Cancels the bill payment described by the request; billers and payees are searched by
         * the next two functions.
         */
        fun cancelPayment(request: CancelPaymentRequest, headers: Map<String, String>) = paymentApi.postCancelBillPayment(request, headers)
        fun searchBillers(request: BillerSearchRequest, headers: Map<String, String>) = paymentApi.postSearchBillers(request, headers)
        fun searchPayees(request: SearchPayeeRequest, headers: Map<String, String>) = paymentApi.postSearchBillPayees(request, headers)
        /**
         * User settings are read with headers only and saved with a UserSettingsRequest in
         * saveUserSettings.
         */
        fun getUserSettings(headers: Map<String, String>) = paymentApi.getUserSettings(headers)
        fun saveUserSettings(request: UserSettingsRequest, headers: Map<String, String>) = paymentApi.postSaveUserSettings(request, headers)
        /**
         * getStates and getStateList reach two different endpoints, getStates and getStatesOne, so
         * they are not interchangeable.
         */
        fun getStates(headers: Map<String, String>) = paymentApi.getStates(headers)
        fun getStateList(headers: Map<String, String>) = paymentApi.getStatesOne(headers)
        /**
         * Both keys are Ints passed by position: organization first, then division.
         */
        fun getFeeDetail(organizationKey: Int, divisionKey: Int, headers: Map<String, String>) = paymentApi.getFeeTables(organizationKey, divisionKey, headers)
        /**
         * Pay card activity and general payment history use different endpoints and request types.
         */
        fun getPayCardTransaction(request: PayCardTransactionRequest, headers: Map<String, String>) = paymentApi.postPayCardTransactionActivities(request, headers)
        fun getTransactions(request: TransactionsRequest, headers: Map<String, String>) = paymentApi.postPaymentHistory(request, headers)
        /**
         * Forwards to getOtherDivisionsAccounts with the user id and the division id as a String.
         */
        fun getMissedAccount(userId: Int, divisionId: String, headers: Map<String, String>) = paymentApi.getOtherDivisionsAccounts(userId, divisionId, headers)
        /**
         * Despite the name, this confirms preregistration through postConfirmPreregistration.
         */
        fun updateKioskStatus(request: KioskUpdateStatusRequest, headers: Map<String, String>) = paymentApi.postConfirmPreregistration(request, headers)
        fun setPayCardPrimary(request: SetPayCardPrimaryRequest, headers: Map<String, String>) = paymentApi.postSetPrimaryPayCard(request, headers)
        fun getTransferSavingsDetails(request: TransferSavingsDetailsRequest, headers: Map<String, String>) = paymentApi.postSavingsDetails(request, headers)
        /**
         * Binds the device token through postDeviceTokenBinding.
         */
        fun bindSfmc(request: SFMCBindingRequest, headers: Map<String, String>) = paymentApi.postDeviceTokenBinding(request, headers)
        fun createFsvAccount(request: FsvAccountCreationRequest, headers: Map<String, String>) = paymentApi.postRapidAccountCreation(request, headers)
        /**
         * Forwards the FsvSytaZoRequest to postSytaZo.
         */
        fun registerFsvPayCard(request: FsvSytaZoRequest, headers: Map<String, String>) = paymentApi.postSytaZo(request, headers)
        /**
         * Alert details and alert subscription are separate posts; subscribeAlert sends an
         * AlertSubscribeRequest.
         */
        fun getAlertDetails(request: AlertDetailsRequest, headers: Map<String, String>) = paymentApi.postAlertDetails(request, headers)
        fun subscribeAlert(request: AlertSubscribeRequest, headers: Map<String, String>) = paymentApi.postSubscribeAlerts(request, headers)
        /**
         * Returns the organization's business flags from getBusinessFlagsForOrganization.
         */
        fun getFlexWageDetail(organizationKey: Int, headers: Map<String, String>) = paymentApi.getBusinessFlagsForOrganization(organizationKey, headers)
        /**
         * This is the payout fee endpoint; the refund fee is posted through
         * paymentApi.postCalculateRefundFee instead.
         */
        fun calculateFee(request: CalculateFeeRequest, headers: Map<String, String>) = paymentApi.postCalculatePayoutFee(request, headers)
        /**
         * Fetches validation methods; the answers go through verifyValidationAnswer and the device
         * check through verifyDevice.
         */
        fun requestValidationMethod(request: ValidationMethodRequest, headers: Map<String, String>) = paymentApi.postValidationMethods(request, headers)
        fun verifyValidationAnswer(request: ValidationAnswerRequest, headers: Map<String, String>) = paymentApi.postValidateAnswers(request, headers)
        fun verifyDevice(request: VerifyDeviceRequest, headers: Map<String, String>) = paymentApi.postVerifyDevice(request, headers)
        fun getProvisioningInformation(headers: Map<String, String>) = paymentApi.getProvisioningInformation(headers)
        /**
         * The request type is written out in full since it is not imported; organizationKey is
         * sent beside the body.
         */
        fun getCardInventory(request: com.belrarix.rapidpay.core.data.repository.gateway.provisioning.CardInventoryRequest, organizationKey: Int, headers: Map<String, String>) = paymentApi.postCardInventory(request, organizationKey, headers)
        fun getRapidPayCardDetails(request: RapidPayCardDetailsRequest, headers: Map<String, String>) = paymentApi.postRapidPayCardDetails(request, headers)
        fun getDisclosure(request: DisclosureRequest, headers: Map<String, String>) = paymentApi.postRecipientDisclosure(request, headers)
        /**
         * Named get but forwards to postPaymentTypes with only the organization key.
         */
        fun getPaymentType(organizationKey: Int, headers: Map<String, String>) = paymentApi.postPaymentTypes(organizationKey, headers)
        /**
         * Reads the super admin announcement endpoint.
         */
        fun getAppUpdate(headers: Map<String, String>) = paymentApi.getSuperAdminAnnouncement(headers)
        fun walmartLocationRequest(latitude: Double, longitude: Double, headers: Map<String, String>) = paymentApi.getWalmartStores(longitude, latitude, headers)
        /**
         * Generic over any RefundTransferRequest subtype, so subclass requests pass without a
         * cast; its header parameter is named headersMap.
         */
        fun <T : RefundTransferRequest> refundTransfer(request: T, headersMap: Map<String, String>) = paymentApi.postRefundTransfer(request, headersMap)
        fun saveZalraVioConsent(request: SaveZalraVioConsentRequest, headers: Map<String, String>) = paymentApi.postZalraVioConsent(request, headers)
        /**
         * programId and subcompanyId are Strings while issuingBankId is an Int, all forwarded in
         * this order.
         */
        fun getApplicationDocument(programId: String, subcompanyId: String, issuingBankId: Int, headers: Map<String, String>) = paymentApi.getApplicationDocument(programId, subcompanyId, issuingBankId, headers)
        /**
         * The only entry taking a nullable header map; null becomes an empty map through orEmpty
         * before the call.
         */
        fun create(request: MonthlyStatementRequest, headers: Map<String, String>?) = paymentApi.postMonthlyStatementSummary(request, headers.orEmpty())
        /**
         * Saves the wallet token; provisionCard below sends the card data to provision.
         */
        fun saveWalletToken(request: SaveWalletTokenRequest, headers: Map<String, String>) = paymentApi.postSaveWalletToken(request, headers)
        fun provisionCard(request: ProvisionCardRequest, headers: Map<String, String>) = paymentApi.postProvisionCardData(request, headers)
        /**
         * Both removal functions take RemoveRecipientCardRequest; only the endpoint differs,
         * card-to-card here and card-to-bank next.
         */
        fun removeCardRecipient(request: RemoveRecipientCardRequest, headers: Map<String, String>) = paymentApi.postRemoveCardToCardRecipient(request, headers)
        fun removeBankRecipient(request: RemoveRecipientCardRequest, headers: Map<String, String>) = paymentApi.postRemoveCardToBankRecipient(request, headers)
        /**
         * Sends organizationId and a KioskProfileRequest together to getPreregistrationProfile;
         * despite the build prefix it returns the gateway call like the rest.
         */
        fun buildProfileDetailParams(organizationId: String, request: KioskProfileRequest, headers: Map<String, String>) = paymentApi.getPreregistrationProfile(organizationId, request, headers)
        fun buildSaveProfileParams(requestBody: SaveProfileRequest, headers: Map<String, String>) = paymentApi.postSavePreregistrationProfile(requestBody, headers)
        fun changePassword(request: ChangePasswordRequest, headers: Map<String, String>) = paymentApi.postChangePassword(request, headers)
        /**
         * Temporary password changes use postChangeTempPassword, separate from changePassword
         * above.
         */
        fun changeTempPwd(request: ChangeTempPwdRequest, headers: Map<String, String>) = paymentApi.postChangeTempPassword(request, headers)
        /**
         * Despite the generic name, this forwards to postSavingsStatement.
         */
        fun createCall(request: SavingsStatementRequest, headers: Map<String, String>) = paymentApi.postSavingsStatement(request, headers)
    }
}
