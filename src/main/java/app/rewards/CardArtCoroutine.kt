/*
 * Fetches card art for artId and publishes it through listData together with the dashboard
 * response the caller already holds.
 */
package app.rewards

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

internal suspend fun RewardsMainViewModel.cardArtCoroutine(artId: Long, dashBoardResponse: DashBoardDetailsResponse) {
    val connection = gatewayRepository

    val response = connection.getCardArt(artId)

    // Observers can tell the outcome from the list size. They get two items, the dashboard and
    // then the art response, only when the call succeeds with both codes 0. Any other result
    // yields the dashboard response alone.
    listData.setValue(
        Event(
            if (response.isSuccessful()) {
                if (response.responseCode == 0 && response.responseDetailCode == 0)
                    listOf<Any>(
                        dashBoardResponse, response
                    )
                else
                    listOf<Any>(
                        dashBoardResponse
                    )
            } else
                listOf<Any>(
                    dashBoardResponse
                )
        )
    )
}
