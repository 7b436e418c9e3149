/*
 * Holds the state of an on-demand payout screen as plain fields and LiveData that the view reads
 * and observes. Fee calculation, fee detail, account details and payment-type loading are handed
 * to separate coroutine objects, which get this view model and write their results back into its
 * fields. predictFee makes its own gateway request. One-time notifications are sent as
 * Event-wrapped LiveData values. Several steps read or write SessionState, so its pay periods,
 * company and accounts should be filled in before predictFee or confirmAccount run.
 */
package app.ondemand2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.EarningType
import app.json.RetrofitServices
import account.AccountInfo
import app.model.CardItemModel
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.PaymentTypeFee
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeTable
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee.PredictFeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee.PredictFeeResponse
import kotlinx.coroutines.launch
import java.util.TimeZone

class OnDemandViewModel(
	val gatewayRepository: GatewayRepository
) : ViewModel() {

	// State
	var isConfirmed = false
	var isSubmitted = false
	var isFirstLoad = true
	var isEditing = false
	var infoText: String? = null
	var isDetailsShown = false
	var detailText: String? = null
	var isConfirmShown = false
	var preferenceAccount: RecipientPreferenceAccount? = null
	var isFeeTableLoaded = false
	var feeTable: FeeTable = FeeTable()

	var paymentTypeFees: List<PaymentTypeFee>? = null
	var isWages: Boolean = true
	var feeAvailable: Boolean = false
	var feeNote: String? = null
	var isAmountEditable: Boolean = true
	// same-day ACH chosen with the ACH switch
	var isSameDayAch = false
	// the org offers same-day ACH (set when payment types load)
	var sameDayAchEnabled = false
	var isNextPayPeriod = false
	var userChangedAmount = false
	var loadPaymentTypesPending = true
	var payPersonFlagEnabled = false
	var payPersonFlagValue = false
	// fee caps from the fee table (FeeDetailCoroutine)
	var hasFeeCap = false
	var hasTipsFeeCap = false
	var feeCapDescription: String? = null
	var tipsFeeCapDescription: String? = null
	// response code of the last fee calculation, shown in its failure message
	var feeResponseCode: Int? = null

	// Events
	val clearEvent = MutableLiveData<Event<Unit>>()
	val resetEvent = MutableLiveData<Event<Unit>>()
	val messageEvent = MutableLiveData<Event<String>>()
	val stepEvent = MutableLiveData<Event<Int>>()
	val countEvent = MutableLiveData<Event<Int>>()
	val feeSuccessEvent = MutableLiveData<Event<Unit>>()
	val feeErrorEvent = MutableLiveData<Event<String>>()
	val submitEvent = MutableLiveData<Event<Unit>>()

	// Amounts
	val totalAmount = MutableLiveData<Float>()
	val feeAmountText = MutableLiveData<String>()
	val taxAmountText = MutableLiveData<String>()
	val amountText = MutableLiveData<String>()
	val grossAmount = MutableLiveData<Float>()
	val netAmount = MutableLiveData<Float>()
	val grossAmountText = MutableLiveData<String>()
	val feeAmountText2 = MutableLiveData<String>()
	val netAmountText = MutableLiveData<String>()

	// LiveData
	val selectedAccount = MutableLiveData<RecipientAccount>()
	val accountSelected = MutableLiveData<Boolean>()
	val accountError = MutableLiveData<Boolean>()
	val feeDetails = MutableLiveData<AccountInfo>()
	val startDate = MutableLiveData<String>()
	val endDate = MutableLiveData<String>()
	val periodLabel = MutableLiveData<String>()
	val noteText = MutableLiveData<String>()
	val periodCount = MutableLiveData<Int>()
	val feeBreakdown = CardItemModel()

	// UI state
	val refreshEvent = MutableLiveData<Event<Unit>>()
	val loading = MutableLiveData<Boolean>()
	val requestCode = 74004
	val busy = MutableLiveData(false)
	val enabled = MutableLiveData(false)
	val errorText = MutableLiveData<String>()
	val maxCountText = MutableLiveData<String>()
	val limitErrorText = MutableLiveData<String>()
	val dismissEvent = MutableLiveData<Event<Unit>>()

	/**
	 * Gives these LiveData starting values, so the first observer sees false, an empty AccountInfo
	 * or "0.00" instead of null.
	 */
	init {
		loading.value = false
		feeDetails.value = AccountInfo()
		accountError.value = false
		netAmountText.value = "0.00"
		accountSelected.value = false
	}

	/**
	 * Parses amountText, or "0" when it is null, formats that number as currency, and then parses
	 * the formatted text again. The returned number therefore matches what formatCurrency would
	 * show, not the raw input.
	 */
	fun parseAmount(): Double {
		return AppConstants.helper.run {
			parseAmount(formatCurrency(parseAmount(amountText.value ?: "0"), false, true))
		}
	}

	fun formatDateRange(startDate: String, endDate: String): String {
		// Both ends of the range use the device's default time zone, and the result is joined as
		// "start - end".
		val timeZoneId = TimeZone.getDefault().id
		return AppConstants.helper.run {
			"${convertDateOrDefault(startDate, timezone = timeZoneId)} - ${convertDateOrDefault(endDate, timezone = timeZoneId)}"
		}
	}

	/**
	 * selectedAccount must already be set, or the !! throws a NullPointerException. busy is set to
	 * true here and nothing in this method sets it back.
	 */
	fun confirmAccount() {
		busy.value = true
		if (selectedAccount.value!!.accountNumber != null) {
			SessionState.selectedAccount = selectedAccount.value!!
			accountError.value = false
			accountSelected.value = true
		} else {
			accountError.value = true
		}
	}

	/**
	 * Runs in viewModelScope, so the work is cancelled when the view model is cleared. The results
	 * arrive only through this view model's fields and events.
	 */
	fun calculateFee(includeFlag: Boolean) {
		viewModelScope.launch { CalculateFeeCoroutine2(this@OnDemandViewModel, includeFlag)() }
	}

	fun loadFeeDetail() {
		viewModelScope.launch { FeeDetailCoroutine(this@OnDemandViewModel)() }
	}

	fun loadAccountDetails() {
		viewModelScope.launch { AccountDetailsCoroutine(this@OnDemandViewModel)() }
	}

	/**
	 * Unlike the launch wrappers around it, this suspends, so it must be called from a coroutine.
	 */
	suspend fun loadPaymentTypes(typeId: Int?) = PaymentTypesCoroutine(this, typeId)()

	/**
	 * Sets the breakdown texts to "0.00" and copies the same strings into feeBreakdown, so the
	 * card and the LiveData agree.
	 */
	fun resetFeeBreakdown() {
		grossAmountText.value = "0.00"
		feeAmountText2.value = "0.00"
		netAmountText.value = "0.00"
		feeBreakdown.grossAmount = grossAmountText.value
		feeBreakdown.feeAmount = feeAmountText2.value
		feeBreakdown.netAmount = netAmountText.value
	}

	fun predictFee() {
		viewModelScope.launch {
			// Wages use currentPayPeriod and tips use currentTipsPayPeriod. If that period is
			// missing, its dates are sent as null.
			val startDate = if (isWages) {
				SessionState.currentPayPeriod?.accrualPeriodStart
			} else {
				SessionState.currentTipsPayPeriod?.accrualPeriodStart
			}
			val endDate = if (isWages) {
				SessionState.currentPayPeriod?.accrualPeriodEnd
			} else {
				SessionState.currentTipsPayPeriod?.accrualPeriodEnd
			}
			val amount = parseAmount()
			// A period maximum is sent only for wages. For tips it is always null.
			val currentPeriodMax = if (isWages) SessionState.currentPayPeriod?.currentPeriodMax else null
			val companyId = SessionState.companyOld?.divisionKey
			val companyGroupId = SessionState.companyOld?.organizationKey
			val profileKey = SessionState.selectedAccountId
			// Each payment type id is sent once, even when several accounts share it. If there are
			// no accounts, an empty list is sent.
			val paymentTypeIds = SessionState.accountsOld?.mapNotNull { it.paymentTypeId }?.distinct()
			val earningTypeId = (if (isWages) EarningType.Wages else EarningType.Tips).id
			val predictFeeRequest = PredictFeeRequest(
				endDate, startDate, amount, currentPeriodMax, companyId, null, true, true,
				companyGroupId, profileKey, paymentTypeIds ?: emptyList(), earningTypeId
			)
			val headers = gatewayRepository.buildHeaders(false).toMutableMap()

			val predictFeeResponse = gatewayRepository.processResponse(
				RetrofitServices.paymentApi.predictFee(predictFeeRequest, headers),
				PredictFeeResponse::class.java
			)
			// The success event fires only when the response succeeds and also has data. Any other
			// case sends the error event with responseDetailDescription, or the text of
			// errorMessage when that is null.
			if (predictFeeResponse.isSuccessful) {
				if (predictFeeResponse.data != null) {
					paymentTypeFees = predictFeeResponse.data?.paymentTypeFees
					val config = predictFeeResponse.data?.partnerProgramFeeConfigInfo

					// A fee applies only when it varies by total transactions and no disbursement fee config exists
					val noFee = if (isWages) {
						config == null ||
								config.hasRecipientPaidAwDisbursementFeeConfigs ||
								!config.hasRecipientPaidAwFeeVaryingByTotalTrans
					} else {
						config == null ||
								config.hasRecipientPaidOnDemandTipsDisbursementFeeConfigs ||
								!config.hasRecipientPaidOnDemandTipsFeeVaryingByTotalTrans
					}

					// Example: for wages with hasRecipientPaidAwFeeVaryingByTotalTrans true and
					// hasRecipientPaidAwDisbursementFeeConfigs false, noFee is false, so
					// feeAvailable becomes true. A null config always gives false.
					if (noFee) {
						feeAvailable = false
					} else {
						feeAvailable = true
					}
					// Shares the fee list through SessionState before the success event, so
					// observers of the event can already read it there.
					SessionState.paymentTypeFees = paymentTypeFees
					feeSuccessEvent.value = Event(Unit)
				} else {
					val message = predictFeeResponse.responseDetailDescription
						?: predictFeeResponse.errorMessage.toString()
					feeErrorEvent.value = Event(message)
				}
			} else {
				val message = predictFeeResponse.responseDetailDescription
					?: predictFeeResponse.errorMessage.toString()
				feeErrorEvent.value = Event(message)
			}
		}
	}

}
