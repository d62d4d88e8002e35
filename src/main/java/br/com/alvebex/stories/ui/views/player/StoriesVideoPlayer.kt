/*
 * Plays a story group's videos with one ExoPlayer, shown through a StyledPlayerView embedded in
 * Compose. The player is built once per uris list and the view once per player, and
 * DisposableEffects keyed on them are set up and disposed with them. playWhenReady is set again on
 * every recomposition through the AndroidView update, and a LaunchedEffect keyed on index and
 * isVideo moves to the item and reports progress.
 */
package br.com.alvebex.stories.ui.views.player

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The video page of a story group: one player over the group's videos, at the current item
 * (index among the group's videos), playing while its page is shown and not paused; reports the
 * item's progress in percent.
 */
@Composable
internal fun StoriesVideoPlayer(
    uris: List<Uri>,
    index: Int,
    isVideo: Boolean,
    shouldPlay: Boolean,
    paused: Boolean,
    isScrolling: Boolean,
    onTap: (Offset, Int) -> Unit,
    onProgress: (Int) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on uris, so a new list builds and prepares a new player, while a change of index
    // reuses this one.
    val player = remember(uris) {
        // Every media item loads through a DefaultMediaSourceFactory built on
        // RefererDataSourceFactory.
        ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(RefererDataSourceFactory())).build().apply {
            setMediaItems(uris.map { MediaItem.fromUri(it) })
            prepare()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts true and has no key, so this state survives a change of player.
    val playingState = remember { mutableStateOf(true) }
    DisposableEffect(player, lifecycleOwner, effect = RememberExoPlayerWithLifecycle1(player, lifecycleOwner, playingState))
    val playerView = remember(player) {
        StyledPlayerView(context).apply {
            // There are no on-screen controls, and RESIZE_MODE_ZOOM fills the view by cropping
            // video whose aspect ratio differs.
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            this.player = player
        }
    }
    DisposableEffect(playerView, effect = RememberPlayerView1(playerView))
    // The view plays only when its page should play, is not paused and is not scrolling;
    // pointerInput restarts its handler whenever shouldPlay changes.
    AndroidView(
        factory = StoriesPlayerViewFactory(playerView),
        modifier = Modifier.fillMaxSize().pointerInput(shouldPlay) { DragGestureHandler(shouldPlay, player, onTap)(this) },
        update = SetPlayWhenReadyCallback(player, shouldPlay && !paused && !isScrolling),
    )
    // Runs again whenever the player, index or isVideo changes, and cancels the previous run.
    LaunchedEffect(player, index, isVideo) { SeekAndProgressEffect(index, player, !isVideo, onProgress)(this) }
    DisposableEffect(player, effect = PlayerReleaseEffect(player))
}
