package app.cast

import android.content.Context
import android.net.Uri
import app.errors.ErrorLogger
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.app.utils.cast.CastPlayStatus
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.images.WebImage
import org.json.JSONException
import org.json.JSONObject

/**
 * Verifica se o #sender está conectado a um receptor.
 */
fun CastContext.isCastConnected(): Boolean {
    // Only CONNECTED counts; states such as connecting or no devices available return false.
    return castState == CastState.CONNECTED
}

/**
 * Função para desconectar a transmissão
 */
fun CastContext.stopCasting() {
    // With no current session or no remote media client, nothing is stopped and no error is
    // raised.
    val castSession = sessionManager.currentCastSession

    if (castSession != null) {
        val remoteMediaClient = castSession.remoteMediaClient
        if (remoteMediaClient != null) {
            remoteMediaClient.stop()
        }
    }
}

/**
 * Função para carregar conteúdo na plataforma TV.
 *
 * @return Status visualizando se a midia pode ser processa via sender.
 */
fun CastContext.loadMedia(context: Context,
              lesson: Lesson?,
              post: Post?,
              jWToken: String?)
        : CastPlayStatus {
    // NO_MEDIA is checked before the session, so it wins over FAILED when nothing is connected.
    if (lesson == null && post == null) {
        return CastPlayStatus.NO_MEDIA
    }

    val castSession = sessionManager.currentCastSession

    if (castSession != null) {
        val remoteMediaClient = castSession.remoteMediaClient
        if (remoteMediaClient != null) {
            val movieMetadata: MediaMetadata
            val mediaInfo: MediaInfo

            // A lesson takes precedence; the post is cast only when lesson is null.
            if (lesson != null) {
                movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

                val strTitle: String = lesson.name ?: ""
                val strSubtitle: String =
                    context.getString(R.string.chromecast_subtitle)

                //passa o subtitulo
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, strSubtitle)
                //passa o titulo
                movieMetadata.putString(MediaMetadata.KEY_TITLE, strTitle)

                // Null or blank thumbnails are skipped, so no image is added for them.
                if (!lesson.thumb.isNullOrBlank()) {
                    movieMetadata.addImage(
                        WebImage(
                            Uri.parse(lesson.thumb)
                        )
                    )
                }

                val mediaId: String = lesson.id?.toString() ?: ""
                //Cria o mediaInfo para o sender
                mediaInfo = buildMediaLessonInfo(
                    movieMetadata,
                    mediaId,
                    jWToken
                )

                // Playback starts automatically from position 0.
                remoteMediaClient.load(
                    MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true)
                        .setCurrentTime(0).build()
                )
                // SUCCESS means the load request was issued; the result of load() is not awaited
                // or checked.
                return CastPlayStatus.SUCCESS
            } else if (post != null) {
                movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

                val strSubtitle: String =
                    context.getString(R.string.chromecast_subtitle)
                val strTitle: String = context.getString(
                    R.string.posted_by_x,
                    post.appuser?.name
                )

                //passa o subtitulo
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, strSubtitle)
                //passa o titulo
                movieMetadata.putString(MediaMetadata.KEY_TITLE, strTitle)

                if (!post.thumb.isNullOrBlank()) {
                    movieMetadata.addImage(
                        WebImage(
                            Uri.parse(post.thumb)
                        )
                    )
                }

                val mediaId: String = post.id?.toString() ?: ""
                //Cria o mediaInfo para o sender
                mediaInfo = buildMediaPostInfo(
                    movieMetadata,
                    mediaId,
                    jWToken
                )

                remoteMediaClient.load(
                    MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true)
                        .setCurrentTime(0).build()
                )
                return CastPlayStatus.SUCCESS
            } else {
                return CastPlayStatus.FAILED
            }
        }
    }

    // Reached when there is no current cast session or it has no remote media client.
    return CastPlayStatus.FAILED
}

/**
 * Criar a midia de uma aula por meio de um movieMetadata junto de um mediaId.
 *
 * @param movieMetadata Contem os dados a serem transmitidos para a plataforma cast exibindo as informações do vídeo na tela da TV.
 * @param mediaId Identificador da midia a ser transmitida para a TV.
 * @param jWToken Token do usuário.
 *
 * @return Informações sobre a midia.
 */
private fun buildMediaLessonInfo(
    movieMetadata: MediaMetadata,
    mediaId: String,
    jWToken: String?
): MediaInfo {
    // apInfo is created before the puts, so if one throws, the partly filled object is still
    // attached as custom data.
    var apInfo: JSONObject? = null
    try {
        apInfo = JSONObject()
        apInfo.put("apiURL", "https://api.example/api/v1/")
        apInfo.put("currentMediaType", "lesson")
        apInfo.put("contentId", mediaId)
        // A null token removes the key, so userToken is then absent from the JSON rather than
        // null.
        apInfo.put("userToken", jWToken)
    } catch (e: JSONException) {
        ErrorLogger.log(e)
    }

    // mediaId is used both as the MediaInfo content id and as contentId in the custom data.
    return MediaInfo.Builder(mediaId)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("video")
        .setMetadata(movieMetadata)
        .setCustomData(apInfo)
        .build()
}

/**
 * Criar a midia de um post por meio de um movieMetadata junto de um mediaId.
 *
 * @param movieMetadata Contem os dados a serem transmitidos para a plataforma cast exibindo as informações do vídeo na tela da TV.
 * @param mediaId Identificador da midia a ser transmitida para a TV.
 * @param jWToken Token do usuário.
 *
 * @return Informações sobre a midia.
 */
private fun buildMediaPostInfo(
    movieMetadata: MediaMetadata,
    mediaId: String,
    jWToken: String?
): MediaInfo {
    // This is the same payload as the lesson variant except that currentMediaType is "post".
    var apInfo: JSONObject? = null
    try {
        apInfo = JSONObject()
        apInfo.put("apiURL", "https://api.example/api/v1/")
        apInfo.put("currentMediaType", "post")
        apInfo.put("contentId", mediaId)
        apInfo.put("userToken", jWToken)
    } catch (e: JSONException) {
        ErrorLogger.log(e)
    }

    return MediaInfo.Builder(mediaId)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("video")
        .setMetadata(movieMetadata)
        .setCustomData(apInfo)
        .build()
}

/**
 * Opção para desconectar exibido na tela de transmissão em execução.
 *
 * @param context Contexto usado para exibir a interface.
 */
fun showDisconnectDialog(context: Context, clickAction: () -> Unit) {
    val title = context.getString(R.string.chromecast_disconnect_title)
    val message = context.getString(R.string.chromecast_disconnect_msg)
    val positiveText = context.getString(R.string.chromecast_disconnect_content_positive_button)
    AppUtils.showConfirmDialog(
        context,
        title,
        message,
        positiveText,
        context.getString(R.string.chromecast_disconnect_content_negative_button),
        clickAction
    )
}

/** The helpers above under the names their callers use. */
object CastHelper {
    fun isCastConnected(castContext: CastContext): Boolean = castContext.isCastConnected()

    fun stopCasting(castContext: CastContext) = castContext.stopCasting()

    fun loadMedia(castContext: CastContext, context: Context, lesson: Lesson?, post: Post?, apiToken: String?) =
        castContext.loadMedia(context, lesson, post, apiToken)

    fun showDisconnectDialog(context: Context, clickAction: () -> Unit) = app.cast.showDisconnectDialog(context, clickAction)
}
