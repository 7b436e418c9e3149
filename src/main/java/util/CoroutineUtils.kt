package util

/** R8 holder of app helpers: compareValues = kotlin.comparisons.compareValues. */
object CoroutineUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
