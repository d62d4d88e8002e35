package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The community feed's footer row: the empty-state block of RecyclerBinding2, built from views the
 * adapter has already looked up.
 */
public final class EmptyStateBinding extends RecyclerBinding2 {
    public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        super(rootView, imageView, titleText, messageText);
    }
}
