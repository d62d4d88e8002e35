/*
 * Plays a group of stories as one ExoPlayer playlist inside Compose, and hosts the groups in a
 * horizontal pager with loading and deletion handling. StoriesPlayer builds one player for each
 * list of URIs, adding one media source per URI in list order, so a playlist index matches a story
 * page. It hands that player to a StyledPlayerView, keeps playback in step with playWhenReady and
 * the lifecycle, and reports once when the current page has played halfway. StoriesPlayerScreen
 * draws one page per group through StoriesPlayerScreen2 and reacts to the view model's loading and
 * deleted flags. Deletion and seen status reach listeners as local broadcasts with the same action
 * string, told apart by an extra.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.Toast

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.alvebex.stories.R
import br.com.alvebex.stories.ui.views.loading.LoadingDialog
import br.com.alvebex.stories.viewmodel.StoryViewModel
import app.session.SessionManager
import com.garreno.app.ui.stories.model.Stories
import config.StoriesConfig

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util

import java.util.Locale

import kotlinx.coroutines.delay

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Hold-to-pause and taps are ignored while isUserInteracting is true. hasSeenStory is read only
 * when the progress watcher starts, so a story already seen is not reported again for that page.
 */
@Composable
fun StoriesPlayer(
    storiesGroupUris: List<Uri>,
    currentPage: Int,
    isPlaying: Boolean,
    playWhenReady: Boolean,
    hasSeenStory: Boolean,
    isUserInteracting: Boolean,
    onTap: ((offset: Offset, width: Int) -> Unit),
    onVideoProgressUpdate: ((seenStory: Boolean) -> Unit)
) {
    val context = LocalContext.current
    // Adaptive quality: a higher bitrate is chosen only once 4 s are buffered, and a lower one may
    // be chosen while under 25 s are buffered. 25 s are kept after a discard, and only 70% of the
    // measured bandwidth counts toward the choice.
    val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(
        4000,
        25000,
        25000,
        0.7f,
        0.75f,
        Clock.DEFAULT
    )
    // Min and max buffer are both 50 s, so loading aims at one fixed 50 s target. Playback starts
    // once 1 s is buffered, and it resumes after a stall at the same 1 s.
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            50000, // min buffer
            50000, // max buffer
            1000,  // playback buffer
            1000   // rebuffer buffer
        )
        .build()
    // Track choice uses this 600 kbps figure until real transfers have been measured.
    val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        .setInitialBitrateEstimate(600000L) // 600 kbps inicial
        .build()
    // Decoder fallback lets the player try another decoder when the preferred one fails to
    // initialise.
    val renderersFactory = DefaultRenderersFactory(context)
        .setEnableDecoderFallback(true)
    val trackSelector = DefaultTrackSelector(
        context,
        adaptiveTrackSelectionFactory
    )
    // Allows switching across codecs, sample rates and channel counts even when a switch isn't
    // seamless. Caps video at 720x1280, so tracks larger than that are passed over.
    trackSelector.setParameters(
        trackSelector.buildUponParameters()
            .setAllowVideoNonSeamlessAdaptiveness(true)
            .setAllowVideoMixedMimeTypeAdaptiveness(true)
            .setAllowMultipleAdaptiveSelections(true)
            .setAllowAudioMixedSampleRateAdaptiveness(true)
            .setAllowAudioMixedMimeTypeAdaptiveness(true)
            .setAllowAudioMixedChannelCountAdaptiveness(true)
            .setMaxVideoSize(720, 1280)
            .build()
    )
    // Keyed on the URI list, so a new list builds a fresh player, and the DisposableEffect keyed
    // on player releases the old one. Sources are added in list order, so media item n is page n,
    // which the progress watcher relies on.
    val player = remember(storiesGroupUris) {
        val player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setUseLazyPreparation(true)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build()
            .apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                repeatMode = Player.REPEAT_MODE_OFF
                setHandleAudioBecomingNoisy(true)
            }
        storiesGroupUris.forEach { uri ->
            val contentType = Util.inferContentType(uri)
            // URIs without a recognizable extension are treated as HLS when they reference an m3u8 playlist
            val finalContentType = if (contentType == C.TYPE_OTHER &&
                uri.toString().lowercase(Locale.getDefault()).contains("m3u8")
            ) {
                C.TYPE_HLS
            } else {
                contentType
            }
            // A new data source factory per URI, used by whichever media source factory is chosen
            // below.
            val dataSourceFactory = RefererDataSourceFactory()
            // Anything not recognised as DASH, SmoothStreaming or HLS is played as a progressive
            // file, such as a plain .mp4 URL.
            val mediaSourceFactory = when (finalContentType) {
                C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                C.TYPE_HLS -> {
                    val extractorsFactory = DefaultHlsExtractorFactory()
                    // Chunkless preparation lets HLS prepare from the formats the playlist
                    // declares, without first downloading media segments.
                    HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .setExtractorFactory(extractorsFactory)
                }

                else -> ProgressiveMediaSource.Factory(dataSourceFactory)
            }
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
            player.addMediaSource(mediaSource)
        }
        // Prepared once here, with lazy preparation on, so each source loads only when the player
        // needs it. Starting playback is left to the view's update block.
        player.prepare()
        player
    }

    // Whether the player was playing at the last lifecycle pause. It starts false, so a resume
    // before any pause starts nothing.
    val currentIsPlaying = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Also keyed on currentIsPlaying.value, so the observer is removed and added again whenever
    // that flag changes. A newly added observer is brought up to the current lifecycle state, so
    // adding it while resumed delivers ON_RESUME at once.
    DisposableEffect(lifecycleOwner, currentIsPlaying.value) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Recorded before pausing, because reading isPlaying after pause() would give
                    // false.
                    currentIsPlaying.value = player.isPlaying
                    player.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    // Only a story that was playing resumes; one the user had paused stays paused.
                    if (currentIsPlaying.value) player.play()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Created once per composition, so the player set here is only the first one. The update block
    // below attaches whichever player is current after the URI list changes.
    val playerView = remember {
        StyledPlayerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // Without built-in controls, taps reach the pointerInput handler, and ZOOM fills the
            // view by cropping the overflow.
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            this.player = player
            setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
        }
    }

    // Detaches the player when this leaves composition, so the view no longer holds the player
    // that the later effect releases.
    DisposableEffect(true) {
        onDispose {
            playerView.player = null
        }
    }

    val currentOnTap = rememberUpdatedState(onTap)

    // Alpha 0 hides the video without removing the view, so the surface and player stay attached
    // while isPlaying is false.
    Box(
        modifier = Modifier
            .alpha(if (isPlaying) 1.0f else 0.0f)
    ) {
        AndroidView(
            factory = { playerView },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(isUserInteracting, player) {
                    // The detector restarts when isUserInteracting or the player changes, so these
                    // lambdas use the current flag and player.
                    detectTapGestures(
                        onPress = {
                            if (!isUserInteracting) {
                                // Holding a press pauses the story until the finger lifts.
                                player.pause()
                                awaitRelease()
                                player.play()
                            }
                        },
                        onTap = { offset ->
                            if (!isUserInteracting) {
                                // size is the pointer area's size, so the caller gets the tap
                                // offset together with the full width to compare it against.
                                currentOnTap.value(offset, size.width)
                            }
                        }
                    )
                },
            update = {
                it.player = player
                when (playWhenReady) {
                    // Each update brings the player in line with playWhenReady, calling play or
                    // pause only when its state differs.
                    true -> {
                        if (!player.isPlaying) player.play()
                    }

                    else -> {
                        if (player.isPlaying) player.pause()
                    }
                }
            }
        )
    }

    DisposableEffect(player) {
        onDispose {
            // Released when a new URI list replaces the player or when this composable leaves
            // composition.
            player.release()
        }
    }

    // Restarts whenever currentPage changes, cancelling the previous loop.
    LaunchedEffect(currentPage) {
        if (hasSeenStory) return@LaunchedEffect

        // Polls every 100 ms until the item playing is currentPage, its duration is known and at
        // least half of it has played. For example, 7500 ms into a 15000 ms video gives 0.5, so
        // true is reported once. The duration is TIME_UNSET until the item is prepared, and the >0
        // check also guards the division.
        while (true) {
            val videoDuration = player.duration

            if (player.currentMediaItemIndex == currentPage &&
                videoDuration != C.TIME_UNSET && videoDuration > 0L
            ) {

                val videoProgress = player.currentPosition.toFloat() / videoDuration

                if (videoProgress >= 0.5f) {
                    onVideoProgressUpdate(true)
                    break
                }
            }
            delay(100)
        }
    }
}

/**
 * Exibe a tela de visualização dos stories do usuário.
 *
 * Este composable é responsável por renderizar uma interface que exibe todos os stories de um usuário específico.
 * A tela implementa um Pager que permite navegação horizontal entre os stories, além de diversas interações
 *
 * @param initialPage Índice inicial da página a ser exibida
 * @param storiesGroup Lista de stories exibidos no Pager
 * @param dismissListener Callback executado quando o usuário fecha a visualização dos stories
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun StoriesPlayerScreen(
    initialPage: Int,
    storiesGroup: List<Stories>,
    dismissListener: () -> Unit
) {
    val pagerState = rememberPagerState(initialPage)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val viewModel: StoryViewModel = koinViewModel()
    val storyActionState = viewModel.storyActionState.collectAsState()
    val sessionManager = koinInject<SessionManager>()
    // Keyed on pagerState, so a new pager state starts with the flag false. The flag only mirrors
    // the view model's loading flag below.
    val isDialogShown = remember(pagerState) { mutableStateOf(false) }
    // Shared with every page. It starts at -1, and its value at deletion time is what the
    // broadcast carries.
    val currentStoryId = remember { mutableStateOf(-1) }
    // One delete-dialog flag shared by all pages.
    val isDeleteDialogVisible = remember { mutableStateOf(false) }

    // Runs once per pager state and scrolls to the page it already holds, which is initialPage on
    // first composition.
    LaunchedEffect(pagerState) {
        pagerState.scrollToPage(pagerState.currentPage)
    }

    // One page per group. 98% of the height leaves a strip below the pager.
    HorizontalPager(
        count = storiesGroup.size,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.98f),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        // Each group's items, image or video; the views row and the delete only for the member's own group.
        // Each page holds its own views count, so the next group's page can't write over the one on screen.
        StoriesPlayerScreen2(
            StoriesConfig(storiesGroup[page].id == sessionManager.userId), isDeleteDialogVisible, pagerState,
            isDialogShown, storiesGroup, coroutineScope, currentStoryId, remember { mutableStateOf(0) }, viewModel, context,
            dismissListener, initialPage, storyActionState
        )(this, page)
    }

    // isDialogShown follows isLoading on each recomposition, and the loading dialog is composed
    // only while loading.
    when (storyActionState.value.isLoading) {
        true -> {
            isDialogShown.value = true
            LoadingDialog(stringResource(R.string.loading_message))
        }

        else -> isDialogShown.value = false
    }

    // While isDeleted stays true, LaunchedEffect(Unit) runs once: it announces the deletion, shows
    // a toast and closes the screen. The message is resolved first because stringResource can only
    // be called from composition.
    if (storyActionState.value.isDeleted) {
        val deletedMessage = stringResource(R.string.story_deleted_success)
        LaunchedEffect(Unit) {
            val intent = Intent("STORY_HAS_BEEN_UPDATED")
            intent.putExtra(
                "BR_STORIES_ID",
                currentStoryId.value
            )
            intent.putExtra("STORIES_UPDATE_ACTION", "STORIES_DELETED_ACTION")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            Toast.makeText(context, deletedMessage, Toast.LENGTH_LONG)
                .show()
            dismissListener()
        }
    }
}

/**
 * Tells in-process listeners that a story was seen. It uses the same action as the deletion
 * broadcast, and receivers tell the two apart by STORIES_UPDATE_ACTION.
 */
fun markStorySeen(context: Context, storyId: Int) {
    val intent = Intent("STORY_HAS_BEEN_UPDATED")
    intent.putExtra("BR_STORIES_ID", storyId)
    intent.putExtra("STORIES_UPDATE_ACTION", "STORIES_SEEN_ACTION")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
