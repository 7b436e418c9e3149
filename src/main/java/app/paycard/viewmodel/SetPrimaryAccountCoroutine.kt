/*
 * Marks the first card of a list as primary through the gateway and reports the outcome through
 * the view model's events. It builds a SetPayCardPrimaryRequest from that card's
 * recipientAccountKey and sends it with SessionState.firstRun. It then branches on HTTP success
 * and on the response's code pair. Being suspend, it must be called from a coroutine.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import app.session.SessionState

suspend fun CardValidationViewModel.setPrimaryAccount(cards: List<RecipientCardInfo>?) {
    val request = SetPayCardPrimaryRequest().apply {
        // A null or empty list, or a null key on the first card, throws here before any request is
        // sent.
        recipientAccountKey = cards?.get(0)?.recipientAccountKey!!
    }

    val response = gatewayRepository.setPayCardPrimary(request, SessionState.firstRun)
    when {
        response.isSuccessful -> {
            when {
                response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    // Only the 0/0 code pair counts as success, and it fires retryEvent rather
                    // than a message.
                    retryEvent.value = Event(Unit)
                }
                response.responseCode == 50000 && response.responseDetailCode == 80001 -> {
                    // For this code pair, errorMessageEvent is handed to
                    // BundleArgsChecker.sendEvent with a fixed string instead of being set here.
                    BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                }
                else -> errorMessageEvent.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
            }
        }
        else -> errorMessageEvent.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
    }
}
