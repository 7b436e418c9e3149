package app.home.coroutines

import com.belrarix.rapidpay.core.data.repository.gateway.announcement.AnnouncementData

/**
 * Orders announcements newest first by their start date; ones without a start date go last.
 */
class AnnouncementComparator : Comparator<AnnouncementData> {
    override fun compare(first: AnnouncementData, second: AnnouncementData): Int =
        compareValues(second.startDate, first.startDate)
}
