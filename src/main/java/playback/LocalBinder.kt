package playback

import android.os.Binder
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService

/** What the video service hands to the screens bound to it. */
class LocalBinder(val service: ExoPlayerService) : Binder()
