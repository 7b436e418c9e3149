/*
 * Loads announcements into SessionState and decides how the home screen learns it is done. A
 * failed response, or any case without the dashboard follow-up, posts a messages event at once.
 * Only when SessionState.hasErrors is set, a matching pay-card announcement exists and the user
 * has at least one card does it start fetchDashBoardDetails under its own Job. In that case the
 * event is posted later by that path.
 */
package app.home.coroutines

import androidx.lifecycle.viewModelScope
import app.feature.ConstantType
import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.announcement.AnnouncementResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.home.coroutines.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// region internal suspend fun fetchAnnouncement()
internal suspend fun HomeViewModel.fetchAnnouncement() {
    val headers = repository.buildHeaders(false)
    val response = repository.processResponse(RetrofitServices.paymentApi.getAnnouncement(headers.toMutableMap()), AnnouncementResponse::class.java)
    // Success needs a successful response and both codes equal to 0. Otherwise the event is posted
    // and SessionState is left untouched.
    if (!response.isSuccessful || response.responseCode != 0 || response.responseDetailCode != 0) {
        messages.value = Event(Unit)
        return
    }

    val firstRun = SessionState.firstRun
    SessionState.announcements = response.data
    // A pay-card announcement has type key 3, the PayCard product id, and start and end dates that
    // isDateInRange accepts.
    val payCardAnnouncement = SessionState.announcements?.firstOrNull {
        it.announcementTypeKey == 3 && it.productKey == ConstantType.PayCard.id && AppConstants.helper.isDateInRange(it.startDate, it.endDate)
    }
    val showPayCardAnnouncement = payCardAnnouncement != null
    val alreadyHasCards = (SessionState.cardInfos?.size ?: 0) > 0
    val shouldFetchDashboardDetails = SessionState.hasErrors && showPayCardAnnouncement && alreadyHasCards
    when {
        shouldFetchDashboardDetails -> {
            val hasGreenDot = Ref.BooleanRef()
            val hasPathward = Ref.BooleanRef()
            val request = DashBoardDetailsRequest()
            val identifier = Identifier()
            val cardInfos = SessionState.cardInfos
            if (cardInfos != null && cardInfos.isNotEmpty()) {
                // This separate Job lets fetchCardDetails cancel every per-card request at once
                // when it has enough results.
                val job = Job()
                viewModelScope.launch(job) { fetchDashBoardDetails(this, identifier, request, hasGreenDot, hasPathward, job) }
            }
        }

        else -> {
            messages.value = Event(Unit)
        }
    }
}
// endregion internal suspend fun fetchAnnouncement()
