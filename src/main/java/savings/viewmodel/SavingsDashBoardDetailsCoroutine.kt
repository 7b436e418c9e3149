/*
 * Loads dashboard details for the recipient card and either copies them into TransferViewModel
 * state or publishes an error. It builds a request keyed by the card's external ID and calls the
 * gateway repository. On transport success it first appends the codes and description to
 * messageList. Codes 0 and 0 then fill the balance and savings fields and fire navigateToError.
 * Any other result sends the request through a fallback chain that picks the error text. It
 * suspends, so it must run inside a coroutine.
 */
package savings.viewmodel

import app.model2.ProductFeature
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun TransferViewModel.getDashBoardDetails() {
    val request = DashBoardDetailsRequest().apply {
        identifier = Identifier().apply {
            cardId = recipientCardInfo.value?.cardExternalID
        }
    }
    val response = gatewayRepository.getDashBoardDetails(request,false)
    if (response.isSuccessful) {
        val description = response.responseDetailDescription
        // Both codes must be non-null here or !! throws; the entries added to messageList feed the
        // later buildErrorMessage fallback.
        BundleArgsChecker.addErrorCodes(messageList, response.responseCode!!, response.responseDetailCode!!)
        if(!description.isNullOrEmpty())
            messageList.add(description)
        if(response.responseCode == 0 && response.responseDetailCode == 0) {
            maxAmount = response.data?.minimumBalanceToOpenSavings
            dateText = response.data?.savingsReopenDate
            referenceNumber = response.data?.cardNumber!!
            amount = response.data?.currentBalance?.toDouble()!!
            accountNumber = response.data?.savingsBalance
            // Formats amount, so amount must be assigned on the line above before this runs.
            balanceText.value = AppUtils.formatCurrency(amount,false,false)
            savingsAccountStatus = response.data?.savingsAccountStatus!!
            isSavingsAccount = response.data?.isSavingsEnrollmentEligible!!
            selectedIndex = response.data?.issuingBankId
            // If no feature carries the SAVINGS product ID, or the features list is null,
            // isSubmitted stays false.
            val savingsProduct = response.data?.cardholderFeatures
                ?.firstOrNull { it.productId == ProductFeature.SAVINGS.productId }
            isSubmitted = savingsProduct != null
            navigateToError.value = Event(Unit)
        } else  {
            if(response.responseCode == 50000 && response.responseDetailCode == 80001) {
                errorMessage.value = Event(R.string.transaction_timedout.toString())
            } else {
                // Keeps the first source whose text is not "null"; for example, an empty errors
                // list with faultstring "X" yields "X".
                var errorMsg = "${response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason}"
                if (errorMsg == "null")
                    errorMsg = "${response.data?.errors?.firstOrNull()?.message}"
                if (errorMsg == "null")
                    errorMsg = "${response.data?.fault?.faultstring}"
                if (errorMsg == "null")
                    errorMsg = AppUtils.buildErrorMessage(messageList)
                errorMessage.value = Event(errorMsg)
            }
        }
    } else  {
        // Here get(0) throws IndexOutOfBoundsException on an empty errors or details list instead
        // of falling through to the next source.
        var errorMsg = "${response.data?.errors?.get(0)?.details?.get(0)?.reason}"
        if (errorMsg == "null")
            errorMsg = "${response.data?.errors?.get(0)?.message}"
        if (errorMsg == "null")
            errorMsg = "${response.data?.fault?.faultstring}"
        if (errorMsg == "null")
            errorMsg = "${response.responseDetailDescription}"
        if (errorMsg == "null")
            errorMsg = response.errorMessage!!
        errorMessage.value = Event(errorMsg)
    }
}
