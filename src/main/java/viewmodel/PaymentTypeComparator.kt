package viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentType

/**
 * Orders payment types by their numeric key; a missing or non-numeric key sorts first.
 */
class PaymentTypeComparator : Comparator<PaymentType> {
    override fun compare(first: PaymentType, second: PaymentType): Int =
        compareValues(first.key?.toIntOrNull(), second.key?.toIntOrNull())
}
