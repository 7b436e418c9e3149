/*
 * Sorts numbers largest first by comparing the second argument's int value with the first's; 2.9
 * and 2.1 tie after truncation.
 */
package app.paycard.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingIntComparator implements Comparator<Object> {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Number number = (Number) second;
        return ComparisonsKt.compareValues(number.intValue(), ((Number) first).intValue());
    }
}
