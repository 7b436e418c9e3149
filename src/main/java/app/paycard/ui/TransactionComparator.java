/*
 * Orders CardTransactionHistory items by descending sequence, because the second item's sequence
 * is passed first to compareValues; other types throw ClassCastException.
 */
package app.paycard.ui;

import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TransactionComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CardTransactionHistory) second).getSequence(), ((CardTransactionHistory) first).getSequence());
    }
}
