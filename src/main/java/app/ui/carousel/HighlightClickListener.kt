/*
 * Forwards a fixed Highlight to one of CarouselAdapter's two button callbacks, chosen by kind: 0
 * or 2 calls onFirstBtn, while 1 or any other value calls onSecondBtn.
 */
package app.ui.carousel

import android.view.View

import com.garreno.persistence.model.Highlight

class HighlightClickListener(
    private val adapter: CarouselAdapter,
    private val item: Highlight,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which button callback receives the item
        when (kind) {
            0 -> {
                adapter.onFirstBtn.invoke(item)
            }
            1 -> {
                adapter.onSecondBtn.invoke(item)
            }
            2 -> {
                adapter.onFirstBtn.invoke(item)
            }
            else -> {
                adapter.onSecondBtn.invoke(item)
            }
        }
    }
}
