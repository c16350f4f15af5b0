package app.collections

/**
 * A map that keeps its keys in insertion order and can also hand out that order as a list, so an
 * icon can be found by its position in the row (orderedKeys[index]).
 */
class IconMap<K, V> : LinkedHashMap<K, V>() {
    val orderedKeys: List<K>
        get() = ArrayList(keys)
}
