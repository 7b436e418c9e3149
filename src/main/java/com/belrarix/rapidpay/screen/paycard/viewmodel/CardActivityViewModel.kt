package com.belrarix.rapidpay.screen.paycard.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.google.android.material.datepicker.CalendarConstraints
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Manages state for the Card Activity screen: date range, filters and paged transactions.
 */
class CardActivityViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    // Card params
    var startDate: String? = null
    var endDate: String? = null
    var startTimeMillis: Long? = null
    var endTimeMillis: Long? = null
    var cardId: String? = null
    var pageNumber: Int? = null

    // Filter state
    var transactionStatus: String? = null
    lateinit var payCardTransactionRequest: PayCardTransactionRequest
    var transactionType: String? = null
    var sortOrder: String? = null
    var merchantName: String? = null
    var referenceNumber: String? = null
    var hasMorePages: Boolean = false

    // Paged list
    var transactionList: LiveData<PagedList<CardTransactionHistory>>? = null
    var isRefreshing = false
    var isFiltered = false
    var isExporting = false

    val resultEvents = MutableLiveData<Event<Unit>>()
    val messageEvents = MutableLiveData<Event<String>>()
    val messages = ArrayList<String>()

    // Pagination state
    var isInitialLoad = true
    val isLoading = MutableLiveData<Boolean>()
    val pendingIds = ArrayList<String>()
    var canLoadMore = true

    fun invalidateDataSource() {
        // Does nothing if no list has been loaded yet; otherwise the current data source is
        // invalidated so a new one reloads the data.
        transactionList?.value?.dataSource?.invalidate()
    }

    // --- Date validator that only allows dates up to the moment it was created ---

    class RangeValidator() : CalendarConstraints.DateValidator {
        /**
         * The limit is fixed when the validator is built, so a picker opened later still allows
         * only dates up to that earlier moment.
         */
        private val maxTimeMillis: Long = Calendar.getInstance().timeInMillis

        /**
         * Nothing is written, so a validator rebuilt from a parcel takes a fresh limit from the
         * time it is rebuilt, not the original one.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents(): Int = 0

        override fun isValid(timeInMillis: Long): Boolean {
            // The limit is inclusive: a date exactly at the limit is allowed.
            return timeInMillis <= maxTimeMillis
        }

        companion object {
            @JvmField
            val CREATOR = RangeValidatorCreator()
        }

        class RangeValidatorCreator : Parcelable.Creator<RangeValidator> {
            override fun createFromParcel(parcel: Parcel): RangeValidator {
                // The parcel is ignored; this matches the empty writeToParcel above.
                return RangeValidator()
            }

            override fun newArray(size: Int): Array<RangeValidator?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        var pageSize = 0
        @JvmField
        var dateFilterEnabled = false

        /**
         * Formats a date as an ISO 8601 style boundary string with a literal 'Z' suffix.
         * @param isStartOfDay true for T00:00:00Z, false for T23:59:59Z
         */
        @JvmStatic
        fun formatBoundaryDate(date: Date, isStartOfDay: Boolean): String {
            // The day comes from the date in the device's time zone, written with Latin digits;
            // it is not converted to UTC despite the 'Z'.
            val datePart = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
            val timeFormat = if (isStartOfDay) {
                // The date text is built into the pattern, so only the time and 'Z' are fixed text
                // and the output is that day followed by T00:00:00Z or T23:59:59Z.
                SimpleDateFormat("$datePart'T'00:00:00'Z'", Locale.getDefault())
            } else {
                SimpleDateFormat("$datePart'T'23:59:59'Z'", Locale.getDefault())
            }
            return timeFormat.format(date)
        }
    }
}
