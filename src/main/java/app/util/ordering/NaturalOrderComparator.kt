/*
 * Orders comparables by their own compareTo, and reversed() returns the shared reverse-order
 * singleton instead of wrapping this one.
 */
package app.util.ordering

@Suppress("UNCHECKED_CAST")
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
