/*
 * Fetches dashboard details for each card in SessionState.cardInfos at the same time, with one
 * child coroutine per card under the Job made by fetchAnnouncement. Each result is added to
 * SessionState.pendingResults, and the shared flags record whether a Greendot or PathWardNA card
 * was seen. The first coroutine that finds both flags set, or pendingResults as large as
 * cardInfos, cancels the Job and posts the messages event.
 */
package app.home.coroutines

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.home.coroutines.HomeViewModel
import app.feature.CardProgram
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.fetchDashBoardDetails(
    scope: CoroutineScope,
    identifier: Identifier,
    request: DashBoardDetailsRequest,
    hasGreenDot: Ref.BooleanRef,
    hasPathward: Ref.BooleanRef,
    job: CompletableJob
) {
    val cardInfos = SessionState.cardInfos
    if (cardInfos == null) {
        return
    }
    for (cardInfo in cardInfos) {
        scope.launch { fetchCardDetails(this, identifier, cardInfo, request, hasGreenDot, hasPathward, job) }
    }
}

private suspend fun HomeViewModel.fetchCardDetails(
    scope: CoroutineScope,
    identifier: Identifier,
    cardInfo: RecipientCardInfo,
    request: DashBoardDetailsRequest,
    hasGreenDot: Ref.BooleanRef,
    hasPathward: Ref.BooleanRef,
    job: CompletableJob
) {
    // isActive is checked before and after the network call, so coroutines still running after
    // job.cancel() add nothing.
    if (!scope.isActive) {
        return
    }

    // identifier and request are single instances shared by all card coroutines, and they are
    // pointed at this card just before the call.
    identifier.cardId = cardInfo.cardExternalID
    request.identifier = identifier
    val response = repository.getDashBoardDetails(request, false)
    if (!scope.isActive) {
        return
    }

    if (!hasGreenDot.element && response.data?.issuingBankId == CardProgram.Greendot.id) {
        hasGreenDot.element = true
    }

    if (!hasPathward.element && response.data?.issuingBankId == CardProgram.PathWardNA.id) {
        hasPathward.element = true
    }

    val pair = Pair(cardInfo.cardExternalID.toString(), response.data)
    @Suppress("UNCHECKED_CAST")
    SessionState.pendingResults.add(pair as Pair<String, com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data>)
    // For example, with three cards whose first two responses are Greendot and PathWardNA, the
    // second response cancels the third. Otherwise, if pendingResults started empty, the third
    // result makes both sizes 3.
    if ((hasGreenDot.element && hasPathward.element) || SessionState.cardInfos!!.size == SessionState.pendingResults.size) {
        job.cancel()
        messages.value = Event(Unit)
    }
}
