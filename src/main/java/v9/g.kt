package v9

/** R8 name of kotlin.collections.MapsKt: L0 = toMutableMap (a LinkedHashMap copy). */
object g {
    @JvmStatic fun <K, V> L0(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)
}
