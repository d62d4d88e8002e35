/*
 * Moves both ways over the leaves of a trie made of 32-slot arrays, where each level uses 5 bits
 * of the index. stack holds one array per level, from the root in slot 0 to the current leaf in
 * slot levels - 1. fillStack walks down from a given level. next and previous refill only the
 * levels whose 5-bit part of the index wrapped around. reachedEnd marks that index equals size
 * while the stack still holds the last element's leaf. reset reuses the stack and grows it only
 * when more levels are needed.
 */
package vector.iterator

import java.util.NoSuchElementException

class TrieIterator<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    levels: Int,
) : BaseListIterator<E>(index, size) {
    private var levels = levels
    private var stack = arrayOfNulls<Any?>(levels)

    private var reachedEnd: Boolean

    init {
        stack[0] = root
        reachedEnd = index == size
        // At the end there is no leaf for index, so the stack is filled for index - 1 and previous
        // can return the last element.
        fillStack(if (reachedEnd) index - 1 else index, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): E {
        // The low 5 bits pick the slot in the leaf; for example, index 70 reads slot 6.
        val index = index and 0x1f
        val currentArray = stack[levels - 1] as Array<Any?>
        return currentArray[index] as E
    }

    // each level consumes 5 bits of the index
    @Suppress("UNCHECKED_CAST")
    private fun fillStack(index: Int, startLevel: Int) {
        // Example with 3 levels, starting at level 1, for index 1000. Bits 10 to 14 pick root slot
        // 0, and bits 5 to 9 pick leaf 31. currentElement then reads slot 8, since 31 * 32 + 8 =
        // 1000.
        var cutoff = (levels - startLevel) * 5
        for (level in startLevel until levels) {
            val subArray = stack[level - 1] as Array<Any?>
            val subIndex = (index shr cutoff) and 0x1f
            stack[level] = subArray[subIndex]
            cutoff -= 5
        }
    }

    /**
     * Refills the stack levels whose index segment rolled over.
     * [expected] is 0 when moving forward and 31 when moving backward.
     */
    private fun alignToLeaf(expected: Int) {
        var cutoff = 0
        // Counts the low 5-bit groups equal to expected. Moving forward to 32 gives a cutoff of 5
        // and refills only the leaf. Moving to 1024 with 3 levels gives a cutoff of 10 and refills
        // from the root down.
        while ((index shr cutoff) and 0x1f == expected) {
            cutoff += 5
        }
        if (cutoff > 0) {
            val level = levels - 1 - (cutoff / 5)
            fillStack(index, level + 1)
        }
    }

    fun reset(
        root: Array<Any?>,
        index: Int,
        size: Int,
        levels: Int,
    ) {
        this.index = index
        this.size = size
        this.levels = levels
        // The array only grows, so an iterator that is reset to fewer levels keeps its larger
        // stack.
        if (stack.size < levels) {
            stack = arrayOfNulls(levels)
        }
        stack[0] = root
        reachedEnd = index == size
        fillStack(if (reachedEnd) index - 1 else index, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement()
        index++
        when {
            // The stack is not advanced at the end, so it still holds the last leaf for a later
            // previous call.
            index == size -> reachedEnd = true
            index and 0x1f == 0 -> alignToLeaf(0)
        }
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        when {
            // Stepping back from the end reads the last element from the leaf that is already in
            // place.
            reachedEnd -> {
                reachedEnd = false
                return currentElement()
            }
            // The index crossed into the previous leaf, so the levels that wrapped to 31 are
            // refilled.
            index and 0x1f == 0x1f -> alignToLeaf(0x1f)
        }
        return currentElement()
    }
}
