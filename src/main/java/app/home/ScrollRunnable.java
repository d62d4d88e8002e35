/*
 * Scrolls the binding's secondary list horizontally by a fixed pixel offset when run; an offset of
 * 120 scrolls it by 120 pixels.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerBinding;

public final class ScrollRunnable implements Runnable {
    final RecyclerBinding binding;
    final int scrollPosition;

    public ScrollRunnable(RecyclerView toScroll, RecyclerBinding binding, int scrollPosition) {
        this.binding = binding;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public final void run() {
        this.binding.secondaryList.scrollBy(scrollPosition, 0);
    }
}
