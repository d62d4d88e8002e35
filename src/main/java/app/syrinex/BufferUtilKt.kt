package app.syrinex

import M5.a_2
import okio.C_2
import okio.I_2
import okio.j_2

const val FLAG_NONE: Int = 0


val HEX_DIGITS = "0123456789abcdef".toByteArray(a_2.a)

/**
 * Returns true if the range within this buffer starting at `segmentPos` in
 * `segment` is equal to `bytes[1..bytesLimit)`.
 */
internal fun rangeEquals(
    segment: I_2, segmentPos: Int,
    bytes: ByteArray, bytesLimit: Int
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.c
    var data = segment.a

    // Follows segment.f when a segment runs out; the bytes compared must all be present, or the !!
    // throws.
    for (i in 1..<bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.f!!
            data = segment.a
            segmentPos = segment.b
            segmentLimit = segment.c
        }

        if (data[segmentPos] != bytes[i]) return false
        segmentPos++
    }

    return true
}

/**
 * Reads [byteCount] bytes as a line, dropping a trailing '\r', and skips the line terminator.
 */
internal fun j_2.readUtf8Line(
    byteCount: Long
): String {
    // byteCount counts bytes before the '\n'; for "ab\r\n", byteCount 3 returns "ab" and skips two
    // bytes.
    return if (byteCount > 0 && x(byteCount - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = r0(byteCount - 1)
        skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = r0(byteCount)
        skip(1)
        result
    }
}

/**
 * Matches the buffer's leading bytes against the options trie without consuming them. Returns the
 * matched option index, -1 for no match, or -2 when returnTruncated is set and the data ran out
 * before a result was certain.
 */
internal fun j_2.select(options: C_2, returnTruncated: Boolean): Int {
    // An empty buffer matches nothing.
    val head = a ?: return if (!returnTruncated) -1 else -2
    var currentSegment: I_2? = head
    var currentSegmentPos = head.b
    var currentSegmentLimit = head.c
    var currentSegmentData = head.a

    var nodeOffset: Int = 0
    var valueOffset: Int = -1
    // Each trie node starts with a char slot and a value slot, -1 if none. A negative char starts
    // a scan of that many bytes. A positive one is a select over that many bytes, followed by as
    // many jump deltas. A delta of 0 or more is a result; a negative delta is the negated offset
    // of the next node.
    val trie = options.c()

    navigateTrie@ while (true) {
        val trieChar = trie[nodeOffset++]
        val nextStep = trie[nodeOffset++]
        // Remembers the latest option that is a prefix of the input, returned if a later byte
        // fails to match.
        if (nextStep != -1) {
            valueOffset = nextStep
        }

        // Data is exhausted; the result is decided after the loop.
        if (currentSegment == null) break

        if (trieChar < 0) {
            val end = nodeOffset + (-trieChar)
            // Scan: every byte of the run must match the trie.
            while (true) {
                var nextSegmentPos = currentSegmentPos + 1
                val segmentByte = currentSegmentData[currentSegmentPos].toInt() and 0xFF
                val trieByte = trie[nodeOffset++]

                if (trieByte != segmentByte) {
                    return valueOffset // Fast match failed!
                }

                val scanComplete = nodeOffset == end

                if (nextSegmentPos == currentSegmentLimit) {
                    currentSegment = currentSegment!!.f!!
                    nextSegmentPos = currentSegment.b
                    currentSegmentLimit = currentSegment.c
                    currentSegmentData = currentSegment.a
                    // The segment list is circular, so reaching head again means no more data.
                    if (currentSegment === head) {
                        // We were as deep as we could go.
                        if (!scanComplete) break@navigateTrie
                        currentSegment = null
                    }
                }

                if (scanComplete) {
                    val jumpDelta = trie[nodeOffset]
                    if (jumpDelta >= 0) {
                        return jumpDelta // Match! Return the value.
                    }
                    nodeOffset = -jumpDelta
                    currentSegmentPos = nextSegmentPos
                    continue@navigateTrie
                }

                currentSegmentPos = nextSegmentPos
            }
        } else {
            // Select: find the trie option that matches this byte.

            val segmentByte = currentSegmentData[currentSegmentPos++].toInt() and 0xFF
            // The jump delta for choice i sits trieChar slots after it.
            val end = nodeOffset + trieChar

            while (true) {
                var i = nodeOffset
                if (i == end) {
                    return valueOffset // No match.
                }

                if (segmentByte == trie[i]) {
                    val jumpDelta = trie[i + trieChar]

                    if (currentSegmentPos == currentSegmentLimit) {
                        currentSegment = currentSegment!!.f!!
                        currentSegmentPos = currentSegment.b
                        currentSegmentLimit = currentSegment.c
                        currentSegmentData = currentSegment.a
                        if (currentSegment === head) {
                            currentSegment = null
                        }
                    }
                    if (jumpDelta >= 0) {
                        return jumpDelta // Match! Return the value.
                    }
                    nodeOffset = -jumpDelta
                    continue@navigateTrie
                }

                // Tries the next byte choice.
                nodeOffset = i + 1
            }
        }
    }

    // -2 says more data could change the result; otherwise this is the last prefix option matched,
    // or -1.
    return if (returnTruncated) -2 else valueOffset
}
