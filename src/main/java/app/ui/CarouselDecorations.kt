package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Horizontal gap around each highlight page of the carousel. */
class CarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        outRect.left = gap
        outRect.right = gap
    }
}

/** Vertical room around the highlight cards of the "carousel_card" header. */
class CarouselCardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val margin = (16 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = margin
        outRect.bottom = margin
    }
}

/** Shrinks the pages beside the current one by [percent] per cent, so they peek in smaller. */
class CarouselPageTransformer(private val percent: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - percent / 100f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
