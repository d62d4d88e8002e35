/*
 * A mutable list iterator over a PersistentVectorBuilder. Positions below the trie boundary are
 * walked with a TrieIterator. Later positions are read by indexing the array from builder.k(),
 * offset by the trie iterator's size. Every operation first checks that builder.f() still equals
 * expectedModCount and throws ConcurrentModificationException if not. add, remove and set change
 * the builder, then take size and expectedModCount from it again and rebuild the trie iterator.
 * lastReturnedIndex holds the position returned by the last next or previous call. remove and set
 * need one of those calls since the last add or remove.
 */
package vector.iterator

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class BuilderListIterator<E>(
    private val builder: PersistentVectorBuilder<E>,
    index: Int,
) : BaseListIterator<E>(
    index = index,
    size = builder.a(),
) {
    /**
     * Null when builder.h() is null, in which case every element is read from builder.k()
     * directly.
     */
    private var trieIterator: TrieIterator<E>? = null

    private var expectedModCount = builder.f()
    /**
     * -1 means no element is available to remove or set.
     */
    private var lastReturnedIndex = -1

    init {
        resetTrieIterator()
    }

    private fun checkForComodification() {
        if (expectedModCount != builder.f()) {
            throw ConcurrentModificationException()
        }
    }

    private fun resetTrieIterator() {
        val root = builder.h()
        if (root == null) {
            trieIterator = null
        } else {
            // elements below rootSize live in the trie, the rest in the tail buffer of 32
            val rootSize = (builder.a() - 1) and 0x1f.inv()
            val trieIterator = trieIterator
            // Converts builder.j() to a level count for the trie iterator; for example, 5 gives 2
            // levels.
            val rootShift = builder.j() / 5 + 1
            if (trieIterator == null) {
                // The index is clamped to rootSize, so a cursor that starts in the tail leaves the
                // trie iterator at its end.
                this.trieIterator = TrieIterator(root, index.coerceAtMost(rootSize), rootSize, rootShift)
            } else {
                trieIterator.reset(root, index.coerceAtMost(rootSize), rootSize, rootShift)
            }
        }
    }

    override fun add(element: E) {
        checkForComodification()
        // Inserts at the cursor and then moves the cursor past the new element, so the next call
        // to next returns the element that used to be at the cursor.
        builder.add(index, element)
        index++
        size = builder.a()
        expectedModCount = builder.f()
        lastReturnedIndex = -1
        resetTrieIterator()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        lastReturnedIndex = index
        val trieIterator = trieIterator
        // The three branches cover: no trie, a position still inside the trie, and a position past
        // the trie.
        return if (trieIterator == null) {
            builder.k()[index++] as E
        } else if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // The trie iterator's size is the offset into the tail; for example, a trie size of 64
            // and an index of 66 read slot 2 of builder.k().
            builder.k()[index++ - trieIterator.size] as E
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): E {
        checkForComodification()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        lastReturnedIndex = index - 1
        val trieIterator = trieIterator
        return if (trieIterator == null) {
            builder.k()[--index] as E
        } else if (index > trieIterator.size) {
            builder.k()[--index - trieIterator.size] as E
        } else {
            index--
            trieIterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastReturnedIndex == -1) {
            throw IllegalStateException()
        }
        builder.b(lastReturnedIndex)
        // After next, the removed element sat just before the cursor, so the cursor steps back
        // one. After previous, the cursor already equals lastReturnedIndex.
        if (lastReturnedIndex < index) {
            index = lastReturnedIndex
        }
        size = builder.a()
        expectedModCount = builder.f()
        lastReturnedIndex = -1
        resetTrieIterator()
    }

    override fun set(element: E) {
        checkForComodification()
        if (lastReturnedIndex == -1) {
            throw IllegalStateException()
        }
        // Writes through the builder, then takes builder.f() again and rebuilds the trie iterator
        // so later checks and reads match the builder after the write.
        builder[lastReturnedIndex] = element
        expectedModCount = builder.f()
        resetTrieIterator()
    }
}
