// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), a native media processor that no registry
// serves. Only what the story jobs call: FFmpegKit.execute writes the command's output file (its
// last argument) as a copy of its input (the argument after -i) and answers success;
// FFprobeKit.getMediaInformation reads a video's size and rotation with the platform's
// MediaMetadataRetriever.
package com.arthenica.ffmpegkit

import android.media.MediaMetadataRetriever
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class ReturnCode(val value: Int) {
    override fun toString() = value.toString()

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        /** ffmpeg's exit code for a failed run. */
        const val FAILURE = 1

        fun isSuccess(returnCode: ReturnCode?) = returnCode?.value == SUCCESS

        fun isCancel(returnCode: ReturnCode?) = returnCode?.value == CANCEL
    }
}

class FFmpegSession(val arguments: List<String>, val returnCode: ReturnCode) {
    override fun toString() = "FFmpegSession(arguments=$arguments, returnCode=$returnCode)"
}

object FFmpegKit {
    fun execute(command: String): FFmpegSession {
        // Arguments split on spaces; a double-quoted filter graph stays one argument.
        val arguments = Regex("\"[^\"]*\"|\\S+").findAll(command).map { it.value.trim('"') }.toList()
        val code = try {
            val input = arguments.indexOf("-i").takeIf { it >= 0 }?.let { arguments[it + 1] }
            File(input ?: error("no input")).copyTo(File(arguments.last()), overwrite = true)
            ReturnCode.SUCCESS
        } catch (e: Exception) {
            ReturnCode.FAILURE
        }
        return FFmpegSession(arguments, ReturnCode(code))
    }
}

class StreamInformation(val allProperties: JSONObject) {
    fun getNumberProperty(key: String): Long? = if (allProperties.has(key)) allProperties.getLong(key) else null
}

class MediaInformation(val streams: List<StreamInformation>)

class MediaInformationSession(val mediaInformation: MediaInformation, val returnCode: ReturnCode)

object FFprobeKit {
    /** One video stream with width, height and, when rotated, ffprobe's side data; none when unreadable. */
    fun getMediaInformation(path: String): MediaInformationSession {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val stream = JSONObject().put("index", 0).put("codec_type", "video")
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let { stream.put("width", it.toLong()) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let { stream.put("height", it.toLong()) }
            // The retriever gives clockwise degrees; ffprobe's display matrix counts counter-clockwise, -180..180.
            val clockwise = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            val counterClockwise = (360 - clockwise) % 360
            val rotation = if (counterClockwise > 180) counterClockwise - 360 else counterClockwise
            if (rotation != 0) stream.put("side_data_list", JSONArray().put(JSONObject().put("rotation", rotation)))
            MediaInformationSession(MediaInformation(listOf(StreamInformation(stream))), ReturnCode(ReturnCode.SUCCESS))
        } catch (e: RuntimeException) {
            MediaInformationSession(MediaInformation(emptyList()), ReturnCode(ReturnCode.FAILURE))
        } finally {
            retriever.release()
        }
    }
}
