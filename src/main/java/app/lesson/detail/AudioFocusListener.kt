package app.lesson.detail

import android.media.AudioManager

/** The lesson video player's audio-focus change listener type. */
fun interface AudioFocusListener : AudioManager.OnAudioFocusChangeListener
