/*
 * Keeps a set as an immutable PersistentHashMap from each element to an a_2 entry, plus a root and
 * a tail element. Every add or remove returns a new PersistentHashSet and leaves the receiver
 * untouched. Size and membership come straight from the map, and iteration starts at root. add
 * makes the new element the tail and rewrites the old tail's entry with e(). remove rewrites the
 * entries named by c() and d() of the removed entry, and may move root or tail.
 */
package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import d0.g_2
import app.collections.persistent.a_2
import h0.b_2

class PersistentHashSet(
    private val root: Any?,
    private val tail: Any?,
    private val map: PersistentHashMap<Any?, a_2>,
) : v5.i_2<Any?>(),
    g_2 {
    companion object {
        /**
         * Shared empty instance returned by empty(); root and tail both hold b_2.a and the map has
         * no entries.
         */
        private val EMPTY =
            PersistentHashSet(
                b_2.a,
                b_2.a,
                PersistentHashMap.emptyOf(),
            )

        @JvmStatic
        fun empty(): PersistentHashSet = EMPTY
    }

    /**
     * One map entry per element, since add never stores an element twice.
     */
    override fun a(): Int = map.size

    override fun contains(element: Any?): Boolean = map.containsKey(element)

    /**
     * The iterator gets root as its first element and the map to look up each following one.
     */
    override fun iterator(): Iterator<Any?> = PersistentHashSetIterator(root, map)

    fun add(element: Any?): PersistentHashSet {
        // A duplicate add returns this same instance.
        if (map.containsKey(element)) return this
        if (isEmpty()) {
            // First element: it becomes both root and tail.
            val newMap: PersistentHashMap<Any?, a_2> = map.put(element, a_2(b_2.a, b_2.a))
            return PersistentHashSet(element, element, newMap)
        } else {
            var newMap: PersistentHashMap<Any?, a_2> = map
            // modifying tail
            val tailA = tail
            // The current tail must have an entry; if tail and the map disagree, the !! throws
            // NullPointerException.
            val oldTail = newMap[tailA]!!
            newMap = newMap.put(tailA, oldTail.e(element))
            // adding new element
            newMap = newMap.put(element, a_2(tailA, b_2.a))
            return PersistentHashSet(root, element, newMap)
        }
    }

    fun remove(element: Any?): PersistentHashSet {
        // Removing an absent element returns this unchanged.
        val links = map[element] ?: return this
        var newMap: PersistentHashMap<Any?, a_2> = map

        newMap = newMap.remove(element)

        // These lookups run on the map after the element's own entry is gone.
        if (links.b()) {
            val right = newMap[links.d()]!!
            newMap = newMap.put(links.d(), right.e(links.c()))
        }

        if (links.a()) {
            val left = newMap[links.c()]!!
            newMap = newMap.put(links.c(), left.f(links.d()))
        }

        // Root is replaced by c() only when b() is false, and tail by d() only when a() is false.
        val newRoot = if (!links.b()) links.c() else root
        val newTail = if (!links.a()) links.d() else tail

        return PersistentHashSet(newRoot, newTail, newMap)
    }
}
