/*
 * Orders comparables descending by swapping compareTo's arguments, and reversed() hands back the
 * natural-order singleton.
 */
package app.util.ordering

@Suppress("UNCHECKED_CAST")
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
