package app.playback

import android.media.AudioManager

/** The song player's audio-focus change listener type. */
fun interface AudioFocusCallback : AudioManager.OnAudioFocusChangeListener
