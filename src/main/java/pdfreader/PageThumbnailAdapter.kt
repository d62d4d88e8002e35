/*
 * Renders PDF pages into full-width image rows on demand. Each bind renders its page once and
 * caches the bitmap by page index. A recycled row drops its entry, and clear() recycles whatever
 * bitmaps are left.
 */
package pdfreader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Pages of the open PDF for the reader's pager, each drawn at the screen's width. */
class PageThumbnailAdapter(
    private val renderer: PdfRenderer,
    private val context: Context,
    private val width: Int,
    private val listener: PdfPageListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val pages = HashMap<Int, Bitmap>()

    override fun getItemCount() = renderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adjustViewBounds = true
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position tag tells onViewRecycled which cache entry to drop.
        holder.itemView.tag = position
        (holder.itemView as ImageView).setImageBitmap(pages.getOrPut(position) { render(position) })
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as ImageView).setImageDrawable(null)
        (holder.itemView.tag as? Int)?.let { pages.remove(it) }
    }

    /**
     * Locked because a PdfRenderer has only one page open at a time. The height keeps the page's
     * aspect: a width of 1080 and a 612×792 page give 1080*792/612 = 1397 after integer division.
     */
    private fun render(position: Int): Bitmap = synchronized(renderer) {
        renderer.openPage(position).use { page ->
            Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                // A new bitmap is transparent, so pages without their own background need white
                // behind them.
                it.eraseColor(Color.WHITE)
                page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    }

    /** Frees the drawn pages. */
    fun clear() {
        pages.values.forEach { it.recycle() }
        pages.clear()
    }
}
