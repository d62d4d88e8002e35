/*
 * Holds the views of one home highlight page that CarouselAdapter has already found, so either
 * carousel layout can be used through one type. Nothing is looked up or inflated here.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * A home highlight page: carousel_item_card (ConstraintLayout root, MaterialButtons) or
 * 2131558681 (CoordinatorLayout root, AppCompatButtons). CarouselAdapter looks the views up and
 * passes them in.
 */
public final class CarouselItemBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so that both the ConstraintLayout root and the CoordinatorLayout root
     * fit.
     */
    @NonNull
    private final ViewGroup rootView;

    /**
     * AppCompatButton covers the buttons of both layouts, since MaterialButton extends
     * AppCompatButton.
     */
    @NonNull
    public final AppCompatButton firstbutton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final AppCompatButton lastbutton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    // variant is accepted but not stored
    public CarouselItemBinding(@NonNull ViewGroup rootView, @NonNull AppCompatButton firstbutton,
            @NonNull LinearLayout buttonsLayout, @NonNull ImageView coverImg,
            @NonNull ImageView secondImage, @NonNull AppCompatButton lastbutton,
            @NonNull TextView title, @NonNull TextView subtitle, int variant) {
        this.rootView = rootView;
        this.firstbutton = firstbutton;
        this.buttonsLayout = buttonsLayout;
        this.coverImg = coverImg;
        this.secondImage = secondImage;
        this.lastbutton = lastbutton;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        // Returns the root exactly as the adapter passed it in; a caller that needs the concrete
        // layout type must cast it.
        return rootView;
    }
}
