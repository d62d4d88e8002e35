package app.player

import android.net.Uri
import androidx.core.os.bundleOf
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.User

/** Builds the ExoPlayer video screen with the arguments it reads in onCreate. */
object VideoPlayerFactory {
    fun newInstance(uriPath: Uri?, currentUser: User?, watermark: Boolean?, lastTime: Long?, lesson: Lesson?) =
        ExoPlayerVideoFragment().apply {
            // The lesson goes without its description, which the player never shows, to keep the
            // arguments small; absent values fall back to no watermark and position 0.
            arguments = bundleOf(
                Uri::class.java.name to uriPath,
                User::class.java.name to currentUser,
                Lesson::class.java.name to lesson?.copy(description = null),
                "arg.watermark" to (watermark ?: false),
                "arg.position" to (lastTime ?: 0L)
            )
        }
}
