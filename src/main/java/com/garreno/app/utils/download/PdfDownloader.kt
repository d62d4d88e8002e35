/*
 * Downloads a PDF through TransferApi on the IO dispatcher and streams the response body into a
 * new, randomly named .pdf file in the app cache directory. download returns that file's absolute
 * path on success. It returns null if the request throws, the body is null or the copy fails.
 */
package com.garreno.app.utils.download

import android.content.Context
import com.garreno.app.api.TransferApi
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfDownloader(
    private val context: Context,
    private val transferApi: TransferApi
) {

    private fun createPdfFile(): File {
        return File(context.cacheDir, "${UUID.randomUUID()}.pdf")
    }

    suspend fun download(fileUrl: String): String? = withContext(Dispatchers.IO) {
        val output = createPdfFile()
        val response = try {
            transferApi.downloadPdf(fileUrl)
        } catch (ex: Exception) {
            return@withContext null
        }
        val body = response.body() ?: return@withContext null
        try {
            body.byteStream().use { input ->
                output.outputStream().use { os ->
                    val buffer = ByteArray(4096) // 4 kb
                    while (true) {
                        try {
                            val bytes = input.read(buffer)
                            // read returns -1 at end of stream; any other count is written as-is,
                            // so a short final chunk writes only its valid bytes.
                            if (bytes < 0) break
                            os.write(buffer, 0, bytes)
                        } catch (ex: Exception) {
                            // a failed read or write ends the copy
                            throw ex
                        }
                    }
                    os.flush()
                }
            }
        } catch (ex: Exception) {
            // Exceptions from either stream, including those rethrown inside the loop, end here
            // and make the result null.
            return@withContext null
        }
        output.absolutePath
    }

    private class DownloadException(ex: IOException) : RuntimeException("Error while creating download file", ex)
}
