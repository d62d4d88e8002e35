package app.ui.binding;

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
public final class ChipBarBinding implements O1.a_2 {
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
            LinearLayoutCompat firstRow = (LinearLayoutCompat) A0.y_2.l(2131362019, root);
            if (firstRow == null) {
                break missingId;
            }

            id = 2131362021;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) A0.y_2.l(2131362021, root);
            if (secondRow == null) {
                break missingId;
            }

            id = 2131362023;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) A0.y_2.l(2131362023, root);
            if (thirdRow == null) {
                break missingId;
            }

            id = 2131362024;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) A0.y_2.l(2131362024, root);
            if (fourthRow == null) {
                break missingId;
            }

            id = 2131362025;
            LinearLayoutCompat fifthRow = (LinearLayoutCompat) A0.y_2.l(2131362025, root);
            if (fifthRow == null) {
                break missingId;
            }

            id = 2131362027;
            LinearLayoutCompat sixthRow = (LinearLayoutCompat) A0.y_2.l(2131362027, root);
            if (sixthRow == null) {
                break missingId;
            }

            id = 2131362095;
            LottieAnimationView animationView = (LottieAnimationView) A0.y_2.l(2131362095, root);
            if (animationView == null) {
                break missingId;
            }

            id = 2131362231;
            ProgressBar primaryProgress = (ProgressBar) A0.y_2.l(2131362231, root);
            if (primaryProgress == null) {
                break missingId;
            }

            id = 2131362366;
            ProgressBar secondaryProgress = (ProgressBar) A0.y_2.l(2131362366, root);
            if (secondaryProgress == null) {
                break missingId;
            }

            id = 2131362445;
            AppCompatImageView firstIcon = (AppCompatImageView) A0.y_2.l(2131362445, root);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362446;
            AppCompatImageView secondIcon = (AppCompatImageView) A0.y_2.l(2131362446, root);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131362447;
            AppCompatImageView thirdIcon = (AppCompatImageView) A0.y_2.l(2131362447, root);
            if (thirdIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = 2131362448;
            if ((AppCompatImageView) A0.y_2.l(2131362448, root) == null) {
                break missingId;
            }

            id = 2131362449;
            AppCompatImageView fourthIcon = (AppCompatImageView) A0.y_2.l(2131362449, root);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131362450;
            AppCompatImageView fifthIcon = (AppCompatImageView) A0.y_2.l(2131362450, root);
            if (fifthIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = 2131362522;
            if ((LinearLayoutCompat) A0.y_2.l(2131362522, root) == null) {
                break missingId;
            }

            id = 2131362534;
            ProgressBar sixthProgress = (ProgressBar) A0.y_2.l(2131362534, root);
            if (sixthProgress == null) {
                break missingId;
            }

            id = 2131363116;
            AppCompatTextView label = (AppCompatTextView) A0.y_2.l(2131363116, root);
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
