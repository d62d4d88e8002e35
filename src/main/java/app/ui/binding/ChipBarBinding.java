package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of a horizontally scrolling bar. Every public field is non-null once bind
 * returns, because bind throws rather than build a partial binding.
 */
public final class ChipBarBinding implements ViewBinding {
    private final HorizontalScrollView rootView;

    public final AppCompatTextView label;

    public final LottieAnimationView animationView;

    public final ProgressBar primaryProgress;

    public final ProgressBar secondaryProgress;

    public final ProgressBar sixthProgress;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final LinearLayoutCompat firstRow;

    public final AppCompatImageView fourthIcon;

    public final LinearLayoutCompat secondRow;

    public final LinearLayoutCompat thirdRow;

    public final LinearLayoutCompat fourthRow;

    public final LinearLayoutCompat fifthRow;

    public final AppCompatImageView fifthIcon;

    public final LinearLayoutCompat sixthRow;

    /**
     * Parameter order differs from the lookup order in bind, so callers must match arguments by
     * name, not by position in the layout.
     */
    private ChipBarBinding(HorizontalScrollView rootView, AppCompatTextView label,
                           LottieAnimationView animationView, ProgressBar primaryProgress,
                           ProgressBar secondaryProgress, ProgressBar sixthProgress,
                           AppCompatImageView firstIcon, AppCompatImageView secondIcon,
                           AppCompatImageView thirdIcon, LinearLayoutCompat firstRow,
                           AppCompatImageView fourthIcon, LinearLayoutCompat secondRow,
                           LinearLayoutCompat thirdRow, LinearLayoutCompat fourthRow,
                           LinearLayoutCompat fifthRow, AppCompatImageView fifthIcon,
                           LinearLayoutCompat sixthRow) {
        this.rootView = rootView;
        this.label = label;
        this.animationView = animationView;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.sixthProgress = sixthProgress;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstRow = firstRow;
        this.fourthIcon = fourthIcon;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.fifthIcon = fifthIcon;
        this.sixthRow = sixthRow;
    }

    public HorizontalScrollView getRoot() {
        return rootView;
    }

    /**
     * Expects root to be a HorizontalScrollView. Any other type fails with ClassCastException at
     * the final cast, but only after every lookup has passed.
     */
    public static ChipBarBinding bind(View root) {
        // Holds the ID being checked, so the exception after the labeled block names the first
        // view that came back null.
        int id;

        // A break leaves this block and falls through to the throw; only the return inside it
        // yields a binding. Checks run in this order, so if two views are missing only the earlier
        // one is reported.
        missingId: {
            id = 2131362019;
            LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362019);
            if (firstRow == null) {
                break missingId;
            }

            id = 2131362021;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362021);
            if (secondRow == null) {
                break missingId;
            }

            id = 2131362023;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362023);
            if (thirdRow == null) {
                break missingId;
            }

            id = 2131362024;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362024);
            if (fourthRow == null) {
                break missingId;
            }

            id = 2131362025;
            LinearLayoutCompat fifthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362025);
            if (fifthRow == null) {
                break missingId;
            }

            id = 2131362027;
            LinearLayoutCompat sixthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362027);
            if (sixthRow == null) {
                break missingId;
            }

            id = 2131362095;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, 2131362095);
            if (animationView == null) {
                break missingId;
            }

            id = 2131362231;
            ProgressBar primaryProgress = (ProgressBar) ViewBindings.findChildViewById(root, 2131362231);
            if (primaryProgress == null) {
                break missingId;
            }

            id = 2131362366;
            ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(root, 2131362366);
            if (secondaryProgress == null) {
                break missingId;
            }

            id = 2131362445;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362445);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362446;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362446);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131362447;
            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362447);
            if (thirdIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = 2131362448;
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362448) == null) {
                break missingId;
            }

            id = 2131362449;
            AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362449);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131362450;
            AppCompatImageView fifthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362450);
            if (fifthIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = 2131362522;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362522) == null) {
                break missingId;
            }

            id = 2131362534;
            ProgressBar sixthProgress = (ProgressBar) ViewBindings.findChildViewById(root, 2131362534);
            if (sixthProgress == null) {
                break missingId;
            }

            id = 2131363116;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363116);
            if (label == null) {
                break missingId;
            }

            // Arguments follow the constructor order, not the lookup order above. Several views
            // share a type, so swapping two of them here would still compile and bind the wrong
            // widgets.
            return new ChipBarBinding((HorizontalScrollView) root, label, animationView, primaryProgress,
                    secondaryProgress, sixthProgress, firstIcon, secondIcon, thirdIcon, firstRow,
                    fourthIcon, secondRow, thirdRow, fourthRow, fifthRow, fifthIcon, sixthRow);
        }
        // getResourceName turns the numeric ID into its named form for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
