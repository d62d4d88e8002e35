/*
 * Binds a horizontally scrolling bar of six LinearLayoutCompat containers, five icons, three
 * progress bars, an animation view and a label from a root that was inflated elsewhere. The static
 * bind walks eighteen ids in a fixed order inside the labeled block missingId, storing each id in
 * id before its lookup. The first lookup that returns null breaks out, and the code after the
 * block turns that id into a NullPointerException naming the resource. The private constructor is
 * called only when every lookup succeeds, so every public field of a returned binding is non-null.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

public final class ChipBarBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to HorizontalScrollView; it is not looked up by id.
     */
    private final HorizontalScrollView rootView;

    /**
     * Looked up last, so a layout missing only this view passes seventeen checks before failing.
     */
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
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has returned non-null.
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
     * Does not inflate: the caller supplies root. A root that is not a HorizontalScrollView fails
     * only at the final cast, with ClassCastException, after all lookups have succeeded.
     */
    public static ChipBarBinding bind(View root) {
        // Holds the id being looked up. When a lookup fails it still holds that id, which is what
        // the error message names.
        int id;

        // Each break skips the return and lands on the error code after the block, so check order
        // decides which id is reported. With both second_row and label missing, the message names
        // second_row because it is checked first.
        missingId: {
            id = R.id.first_row;
            // findChildViewById returns null when the id is absent. A view found under the id but
            // of another class makes this cast throw ClassCastException before the null check is
            // reached.
            LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.first_row);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.second_row;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.second_row);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.third_row);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourth_row;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.fourth_row);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifth_row;
            LinearLayoutCompat fifthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.fifth_row);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.sixth_row;
            LinearLayoutCompat sixthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.sixth_row);
            if (sixthRow == null) {
                break missingId;
            }

            // The animation view and progress bars are checked after all six containers, so a
            // missing container is reported ahead of any of them.
            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.animation_view);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.primary_progress;
            ProgressBar primaryProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.primary_progress);
            if (primaryProgress == null) {
                break missingId;
            }

            id = R.id.secondary_progress;
            ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.secondary_progress);
            if (secondaryProgress == null) {
                break missingId;
            }

            id = R.id.first_icon;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.first_icon);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.second_icon;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.second_icon);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.third_icon;
            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.third_icon);
            if (thirdIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = R.id.chip_bar_image_view;
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.chip_bar_image_view) == null) {
                break missingId;
            }

            id = R.id.fourth_icon;
            AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.fourth_icon);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.fifth_icon;
            AppCompatImageView fifthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.fifth_icon);
            if (fifthIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = R.id.chip_bar_linear_layout;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.chip_bar_linear_layout) == null) {
                break missingId;
            }

            id = R.id.sixth_progress;
            ProgressBar sixthProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.sixth_progress);
            if (sixthProgress == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.label);
            if (label == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the lookup order. Swapping two
            // same-typed arguments, such as two ProgressBars, would still compile but bind the
            // wrong views.
            return new ChipBarBinding((HorizontalScrollView) root, label, animationView, primaryProgress,
                    secondaryProgress, sixthProgress, firstIcon, secondIcon, thirdIcon, firstRow,
                    fourthIcon, secondRow, thirdRow, fourthRow, fifthRow, fifthIcon, sixthRow);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name for
        // id, so the message ends in the missing entry, for example id/label.
        String resourceName = root.getResources().getResourceName(id);
        // Binding fails at once here instead of returning a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
