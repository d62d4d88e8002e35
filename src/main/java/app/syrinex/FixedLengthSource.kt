/*
 * Wraps a Source and counts the bytes read, so a stream that ends before limit or runs past it
 * throws IOException; with enforceLimit, reads are capped at the bytes left and return -1 once
 * limit is reached.
 */
package app.syrinex

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class FixedLengthSource(
    source: Source,
    private val limit: Long,
    private val enforceLimit: Boolean
) : ForwardingSource(source) {
    private var bytesRead = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        var byteCount = byteCount
        if (bytesRead > limit) {
            byteCount = 0L
        } else if (enforceLimit) {
            val maxBytes = limit - bytesRead
            if (maxBytes == 0L) return -1L
            byteCount = Math.min(byteCount, maxBytes)
        }

        val read = super.read(sink, byteCount)

        if (read != -1L) bytesRead += read

        if ((bytesRead < limit && read == -1L) || bytesRead > limit) {
            if (read > 0 && bytesRead > limit) {
                // On overrun the sink is cut back to drop the excess, so limit 10 with 12 bytes
                // read keeps all but the last 2 bytes of the sink.
                val lastByteOffset = sink.size - (bytesRead - limit)
                val lastByte = Buffer()
                lastByte.writeAll(sink)
                sink.write(lastByte, lastByteOffset)
                lastByte.clear()
            }
            throw IOException("expected " + this.limit + " bytes but got " + bytesRead)
        }

        return read
    }
}
