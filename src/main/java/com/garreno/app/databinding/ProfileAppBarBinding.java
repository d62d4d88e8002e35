/*
 * Holds typed references to the views of the profile_app_bar layout, whose root is an
 * AppBarLayout. inflate builds the view tree and passes its root to bind. bind looks up each child
 * view by id in a fixed order, then either builds the holder or throws, naming the first id it
 * could not find. The constructor is private, so every instance comes from bind with all fields
 * filled. The fields are final, so a holder keeps pointing at the views it was bound to even if
 * the tree changes later.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot.
 */
public final class ProfileAppBarBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; bind passes the same object into
     * appBarLayout.
     */
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Not looked up by id: bind fills it with rootView cast to AppBarLayout, so this field and
     * getRoot return the same instance.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageView avatarBg;

    @NonNull
    public final ImageView profileAvatar;

    @NonNull
    public final ImageView userVerifiedImg;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    /**
     * Typed as plain View, so the lookup accepts any widget type under lay_ranking. Typed fields
     * such as levelImg instead fail with a ClassCastException at their assignment in bind if the
     * id names a different widget type.
     */
    @NonNull
    public final View layRanking;

    @NonNull
    public final View layRankingLevel;

    @NonNull
    public final ImageView levelImg;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final TextView scoreLabelText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final View gamificationLevelProgressLayout;

    @NonNull
    public final TextView progressScoreLabelText;

    @NonNull
    public final ProgressBar levelProgress;

    @NonNull
    public final TextView scoreToNextLevelText;

    @NonNull
    public final TextView nextLevelText;

    @NonNull
    public final TextView nextLevelScoreText;

    @NonNull
    public final View layViewsCount;

    @NonNull
    public final TextView totalHoursText;

    @NonNull
    public final TextView totalDaysText;

    /**
     * Only bind calls this, after every lookup has returned non-null; the constructor stores the
     * references without checking them itself.
     */
    private ProfileAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar, @NonNull ImageView avatarBg, @NonNull ImageView profileAvatar, @NonNull ImageView userVerifiedImg, @NonNull TextView nameText, @NonNull TextView emailText, @NonNull View layRanking, @NonNull View layRankingLevel, @NonNull ImageView levelImg, @NonNull TextView levelText, @NonNull TextView positionText, @NonNull TextView scoreLabelText, @NonNull TextView scoreText, @NonNull View gamificationLevelProgressLayout, @NonNull TextView progressScoreLabelText, @NonNull ProgressBar levelProgress, @NonNull TextView scoreToNextLevelText, @NonNull TextView nextLevelText, @NonNull TextView nextLevelScoreText, @NonNull View layViewsCount, @NonNull TextView totalHoursText, @NonNull TextView totalDaysText) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.avatarBg = avatarBg;
        this.profileAvatar = profileAvatar;
        this.userVerifiedImg = userVerifiedImg;
        this.nameText = nameText;
        this.emailText = emailText;
        this.layRanking = layRanking;
        this.layRankingLevel = layRankingLevel;
        this.levelImg = levelImg;
        this.levelText = levelText;
        this.positionText = positionText;
        this.scoreLabelText = scoreLabelText;
        this.scoreText = scoreText;
        this.gamificationLevelProgressLayout = gamificationLevelProgressLayout;
        this.progressScoreLabelText = progressScoreLabelText;
        this.levelProgress = levelProgress;
        this.scoreToNextLevelText = scoreToNextLevelText;
        this.nextLevelText = nextLevelText;
        this.nextLevelScoreText = nextLevelScoreText;
        this.layViewsCount = layViewsCount;
        this.totalHoursText = totalHoursText;
        this.totalDaysText = totalDaysText;
    }

    /**
     * Returns the AppBarLayout captured at bind time, the top of profile_app_bar.
     */
    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater with attachToRoot false, so the root gets layout params from
     * parent while inflate still returns the root rather than parent; bind needs the root itself.
     * When attachToParent is true the root is then added by hand, which requires parent to be
     * non-null.
     */
    @NonNull
    public static ProfileAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_app_bar, parent, false);
        if (attachToParent) {
            // Added before bind runs, so the holder is built on a view that is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to a tree that is already inflated. rootView must be an AppBarLayout. Each
     * ViewBindings.findChildViewById call searches the descendants of rootView for the id and
     * returns null when none matches. A null breaks out of the labeled block to the throw below.
     */
    @NonNull
    public static ProfileAppBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Breaking out of this labeled block skips the constructor call and lands on the error
        // path. At that point id still holds the id of the lookup that failed.
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails here with
            // ClassCastException, whichever children exist.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            id = R.id.toolbar;
            // A null stops the sequence at once, so ids later in the order are never searched and
            // only the first missing one is reported.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.avatar_bg;
            ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            id = R.id.user_verified_img;
            ImageView userVerifiedImg = ViewBindings.findChildViewById(rootView, id);
            if (userVerifiedImg == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.lay_ranking;
            View layRanking = ViewBindings.findChildViewById(rootView, id);
            if (layRanking == null) {
                break missingId;
            }
            id = R.id.lay_ranking_level;
            View layRankingLevel = ViewBindings.findChildViewById(rootView, id);
            if (layRankingLevel == null) {
                break missingId;
            }
            id = R.id.level_img;
            ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
            if (levelImg == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.position_text;
            TextView positionText = ViewBindings.findChildViewById(rootView, id);
            if (positionText == null) {
                break missingId;
            }
            id = R.id.score_label_text;
            TextView scoreLabelText = ViewBindings.findChildViewById(rootView, id);
            if (scoreLabelText == null) {
                break missingId;
            }
            id = R.id.score_text;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }
            id = R.id.gamification_level_progress_layout;
            View gamificationLevelProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (gamificationLevelProgressLayout == null) {
                break missingId;
            }
            id = R.id.progress_score_label_text;
            TextView progressScoreLabelText = ViewBindings.findChildViewById(rootView, id);
            if (progressScoreLabelText == null) {
                break missingId;
            }
            id = R.id.level_progress;
            // Needs a ProgressBar or a subclass under level_progress; any other type fails the
            // assignment with ClassCastException.
            ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelProgress == null) {
                break missingId;
            }
            id = R.id.score_to_next_level_text;
            TextView scoreToNextLevelText = ViewBindings.findChildViewById(rootView, id);
            if (scoreToNextLevelText == null) {
                break missingId;
            }
            id = R.id.next_level_text;
            TextView nextLevelText = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelText == null) {
                break missingId;
            }
            id = R.id.next_level_score_text;
            TextView nextLevelScoreText = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelScoreText == null) {
                break missingId;
            }
            id = R.id.lay_views_count;
            View layViewsCount = ViewBindings.findChildViewById(rootView, id);
            if (layViewsCount == null) {
                break missingId;
            }
            id = R.id.total_hours_text;
            TextView totalHoursText = ViewBindings.findChildViewById(rootView, id);
            if (totalHoursText == null) {
                break missingId;
            }
            id = R.id.total_days_text;
            TextView totalDaysText = ViewBindings.findChildViewById(rootView, id);
            if (totalDaysText == null) {
                break missingId;
            }
            // Reached only when every lookup returned non-null. rootView is cast again for the
            // root field, which yields the same object already held in appBarLayout.
            return new ProfileAppBarBinding((AppBarLayout) rootView, appBarLayout, toolbar, avatarBg, profileAvatar, userVerifiedImg, nameText, emailText, layRanking, layRankingLevel, levelImg, levelText, positionText, scoreLabelText, scoreText, gamificationLevelProgressLayout, progressScoreLabelText, levelProgress, scoreToNextLevelText, nextLevelText, nextLevelScoreText, layViewsCount, totalHoursText, totalDaysText);
        }
        // Example: if toolbar and avatar_bg are found but profile_avatar is not, id still holds
        // R.id.profile_avatar here and resolves to a name in package:id/profile_avatar form.
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by throwing rather than by returning null, so a caller gets either
        // a fully filled holder or an exception carrying the missing view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
