/*
 * Walks a PersistentHashSet's elements. It starts from a given element and takes each following
 * one from c() of that element's map entry, stopping after map.size elements.
 */
package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import app.collections.persistent.a_2
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

public class PersistentHashSetIterator(
    private var nextElement: Any?,
    private val map: PersistentHashMap<Any?, a_2>,
) : MutableIterator<Any?> {
    private var index = 0

    /**
     * Counts returned elements instead of testing for a next one, so iteration ends after map.size
     * calls.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val element = nextElement
        // A missing entry means the element no longer hashes to its key. That is reported as
        // ConcurrentModificationException, after index has already advanced.
        index++
        val node =
            map[element]
                ?: throw ConcurrentModificationException("Hash code of an element (" + nextElement + ") has changed after it was added to the persistent set.")
        // The entry only supplies the element for the following call.
        nextElement = node.c()
        return element
    }

    public override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
