package playback

/**
 * The playback commands of the song player; [com.android.player.service.SongPlayerService]
 * carries them (play, pause, resume, seek, speed, stop) as its own methods.
 */
interface PlaybackControl
