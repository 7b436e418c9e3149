package collections

/** Scrambled name of kotlin.collections.MapsKt for Java: toLinkedHashMap = toMutableMap. */
object CollectionUtils {
    @JvmStatic fun <K, V> toLinkedHashMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)
}
