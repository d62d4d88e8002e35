/*
 * Pairs a nullable file path with an opened flag that only markOpened can set, and only to true;
 * equality and hashing compare both, so opening a certificate changes its equality and hash.
 */
package app.productdetail

data class DownloadCertificate(val path: String?) {
    var opened = false
        private set

    fun markOpened() { opened = true }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadCertificate) return false
        if (path != other.path) return false
        return opened == other.opened
    }

    override fun hashCode(): Int {
        return (path?.hashCode() ?: 0) * 31 + (if (opened) 1 else 0)
    }

    override fun toString(): String { return "DownloadCertificate(path=$path, opened=$opened)" }
}
