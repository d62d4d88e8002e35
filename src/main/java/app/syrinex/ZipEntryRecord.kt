/*
 * Holds one entry's offset, size, disk, time and attribute fields plus a mutable entries list; the
 * Path-only constructor fills these with -1 and null.
 */
package app.syrinex

import okio.Path

class ZipEntryRecord(
    val source: Path,
    val isEnabled: Boolean,
    comment: String,
    val offset: Long,
    val size: Long,
    val diskNumber: Int,
    val lastModified: Long?,
    val externalAttributes: Long
) {
    val entries: ArrayList<Any?> = ArrayList<Any?>()

    constructor(source: Path) : this(
        source, true, "", -1L, -1L, -1, null, -1L
    )
}
