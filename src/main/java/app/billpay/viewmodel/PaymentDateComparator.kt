package app.billpay.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PaymentDetails

/**
 * Orders payments by transaction date, earliest first; the dates are ISO text, so they compare in
 * date order. Payments without a date go first.
 */
class PaymentDateComparator : Comparator<PaymentDetails> {
    override fun compare(first: PaymentDetails, second: PaymentDetails): Int =
        compareValues(first.transactionDate, second.transactionDate)
}
