/*
 * Holds a recipient's cards and accounts for the card screens, along with the card the user has
 * chosen. toAccountInfo wraps a card as an account row and marks it checked by comparing it
 * against selectedCard.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

class RecipientCardViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {


	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var recipientRapidCardDetails : ArrayList<RecipientAccountInfo>
	var selectedCard : RecipientCardInfo? = null
	var sessionId: Int? = null
	val accountNames : ArrayList<String> = ArrayList()
	var selectedAccount : RecipientAccountInfo = RecipientAccountInfo()
	val dashboardDetails : MutableLiveData<Event<DashBoardDetailsResponse?>> = MutableLiveData()
	var recipientCards = ArrayList<RecipientCardInfo>()

	/**
	 * The property's own JVM getter is already named getRecipientRapidCardDetails, so this
	 * function needs a different JVM name to avoid a signature clash.
	 */
	@JvmName("recipientRapidCardDetailList")
	fun getRecipientRapidCardDetails() =  recipientRapidCardDetails

	/**
	 * Builds a new account row for each call. isChecked is true only when a card is selected and
	 * its recipientAccountKey equals this card's key, so with no selection every row is unchecked.
	 */
	fun toAccountInfo(recpientAc: RecipientCardInfo) : RecipientAccountInfo{
		val accountInfo = RecipientAccountInfo()
		// paymentType is filled from the card's string form.
		accountInfo.paymentType = "$recpientAc"
		accountInfo.recipientAccount = recpientAc
		accountInfo.isChecked = selectedCard != null && selectedCard!!.recipientAccountKey == recpientAc.recipientAccountKey
		return accountInfo
	}
}
