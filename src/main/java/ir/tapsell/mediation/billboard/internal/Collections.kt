package ir.tapsell.mediation.billboard.internal

/** Appends [value] to the list kept under [key], made on first use. */
internal fun <K, T> MutableMap<K, MutableList<T>>.addToList(key: K, value: T) {
    // The list is created only for a missing key. Later values append in call order.
    getOrPut(key) { mutableListOf() }.add(value)
}
