package connection

import android.os.Binder
import com.android.player.service.SongPlayerService

/**
 * Hands the song player service to the clients that bind to it.
 */
class PlaybackBinder(val service: SongPlayerService) : Binder()
