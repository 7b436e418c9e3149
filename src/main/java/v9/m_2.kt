package v9

/** R8 name of kotlin.collections.CollectionsKt: m1 = toList, U0 = firstOrNull. */
object m_2 {
    @JvmStatic fun <T> m1(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> U0(items: List<T>): T? = items.firstOrNull()
}
