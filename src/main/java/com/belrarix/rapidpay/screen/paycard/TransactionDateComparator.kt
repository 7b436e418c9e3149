/*
 * Orders card transactions by their sequence value.
 */
package com.belrarix.rapidpay.screen.paycard

import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory

class TransactionDateComparator : Comparator<CardTransactionHistory> {
    /**
     * Arguments are swapped, so larger sequences sort first.
     */
    override fun compare(p0: CardTransactionHistory, p1: CardTransactionHistory): Int = compareValues(p1.sequence, p0.sequence)
}
