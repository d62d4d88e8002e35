/*
 * Gives typed access to the thirteen required child views of the audio_player_fragment layout,
 * plus its FrameLayout root. inflate creates the layout and passes its root to bind. bind finds
 * each child by id in a fixed order and either builds the binding from all of them or, at the
 * first absent view, throws a NullPointerException naming that id. The constructor is the only
 * place the fields are set, and bind is its only caller.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.slider.Slider;

public final class AudioPlayerFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final View playerContent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Slider slider;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView rewindIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final View speedBtn;

    @NonNull
    public final View secondProgress;

    @NonNull
    public final View loadingAudio;

    /**
     * Private, so an instance exists only after bind has found every view, which is what lets each
     * field be marked non-null.
     */
    private AudioPlayerFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage, @NonNull View playerContent, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull SeekBar seekBar, @NonNull Slider slider, @NonNull TextView timeText, @NonNull ImageView rewindIcon, @NonNull ImageView playIcon, @NonNull ImageView forwardIcon, @NonNull View speedBtn, @NonNull View secondProgress, @NonNull View loadingAudio) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.playerContent = playerContent;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekBar = seekBar;
        this.slider = slider;
        this.timeText = timeText;
        this.rewindIcon = rewindIcon;
        this.playIcon = playIcon;
        this.forwardIcon = forwardIcon;
        this.speedBtn = speedBtn;
        this.secondProgress = secondProgress;
        this.loadingAudio = loadingAudio;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false while passing parent gives the root layout params
        // from parent and returns the inflated root, not parent, so bind receives the right view.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.audio_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPlayerFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // The labelled block has two exits: the return after the last lookup, or a break from any
        // failed lookup. A break skips to the throw below with id still holding the id of the
        // lookup that failed.
        missingId: {
            id = R.id.bg_image;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }
            id = R.id.player_content;
            View playerContent = ViewBindings.findChildViewById(rootView, id);
            if (playerContent == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // If seek_bar is absent, id holds R.id.seek_bar when the break runs, so the error
            // names seek_bar even if later views such as slider are absent too. Views after it are
            // never looked up.
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            // The found view is cast to the declared type on assignment, so a view of another
            // class under slider throws ClassCastException rather than the missing-view error.
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.rewind_icon;
            ImageView rewindIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewindIcon == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.forward_icon;
            ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (forwardIcon == null) {
                break missingId;
            }
            id = R.id.speed_btn;
            View speedBtn = ViewBindings.findChildViewById(rootView, id);
            if (speedBtn == null) {
                break missingId;
            }
            id = R.id.second_progress;
            View secondProgress = ViewBindings.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }
            id = R.id.loading_audio;
            View loadingAudio = ViewBindings.findChildViewById(rootView, id);
            if (loadingAudio == null) {
                break missingId;
            }
            // The root must be a FrameLayout, since this cast is not checked beforehand.
            return new AudioPlayerFragmentBinding((FrameLayout) rootView, bgImage, playerContent, titleText, subtitleText, seekBar, slider, timeText, rewindIcon, playIcon, forwardIcon, speedBtn, secondProgress, loadingAudio);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
