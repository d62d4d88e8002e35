package com.garreno.app.ui.stories.preview;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.J_2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Base listener that forwards every Player.Listener callback to a static J_2 method, passing
 * itself and the callback's arguments unchanged. Every override is final, so subclasses cannot
 * replace any of these callbacks. They can only add methods the interface does not list here. The
 * class is abstract but declares no abstract methods, so it exists only to be extended. Both
 * overloads of onCues and of onPositionDiscontinuity are covered, the list form as well as the
 * CueGroup form, and the two-position form as well as the reason-only form. Each overload goes to
 * its own J_2 method. Callbacks with no arguments, such as onRenderedFirstFrame and
 * onSeekProcessed, pass only this.
 */
abstract class PlayerListener implements Player.Listener {
    @Override
    public final void onCues(CueGroup cueGroup) {
        J_2.d(this, cueGroup);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        J_2.x(this, reason);
    }

    @Override
    public final void onCues(List cues) {
        J_2.e(this, cues);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        J_2.y(this, oldPosition, newPosition, reason);
    }

    /**
     * Takes no arguments and does no setup, so subclasses need no extra construction steps.
     */
    public PlayerListener() {}

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        J_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        J_2.b(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        J_2.c(this, commands);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        J_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        J_2.g(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        J_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        J_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        J_2.j(this, isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        J_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        J_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        J_2.m(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        J_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        J_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        J_2.p(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        J_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        J_2.s(this, playbackSuppressionReason);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        J_2.u(this, error);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        J_2.v(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        J_2.w(this, mediaMetadata);
    }

    @Override
    public final void onRenderedFirstFrame() {
        J_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        J_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        J_2.B(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        J_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public final void onSeekProcessed() {
        J_2.D(this);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        J_2.E(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        J_2.F(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        J_2.G(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        J_2.H(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        J_2.I(this, parameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        J_2.J(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        J_2.K(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        J_2.L(this, volume);
    }
}
