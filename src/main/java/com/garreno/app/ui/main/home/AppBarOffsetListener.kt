/*
 * Drives home-screen effects from how far the app bar has collapsed. Each offset callback becomes
 * a collapse fraction, which starts or stops the fragment's highlight timer, adds or removes the
 * pager's looping decoration, shrinks a top margin and fades several views. Views are looked up in
 * the content view on every call, and null-safe calls skip any that are missing.
 */
package com.garreno.app.ui.main.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.garreno.app.R
import com.google.android.material.appbar.AppBarLayout
import ui.LoopingPagerAdapter
import app.util.AppUtils.dpToPx

import kotlin.math.abs
import kotlin.math.min

internal class AppBarOffsetListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {
    /**
     * The total scroll range is cached on the first callback and kept for the listener's lifetime;
     * -1 marks it as unset.
     */
    private var lastTotalScrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        // Stops once the fragment is detached, because requireContext below would throw.
        if (!fragment.isAdded) return

        // Cache the total scroll range on the first call
        if (lastTotalScrollRange == -1) lastTotalScrollRange = appBarLayout?.totalScrollRange ?: 0
        // Offsets are zero or negative, so abs gives the collapsed distance. With a range of 300
        // px, an offset of -150 gives 0.5.
        val fraction = abs(i).toFloat() / lastTotalScrollRange

        // --- Highlight Timer Logic ---
        if (fraction < 0.2) {
            fragment.startHighlightTimer()
        } else {
            fragment.cancelHighlightTimer()
        }

        // --- ViewPager2 Loop Logic ---
        val viewPager: ViewPager2? = fragment.contentView?.findViewById<ViewPager2>(R.id.viewpager)

        // The pager counts as looping only when its first item decoration is a
        // LoopingPagerAdapter.
        val isLooping = (viewPager?.itemDecorationCount ?: 0) > 0 && viewPager?.getItemDecorationAt(0) is LoopingPagerAdapter

        if (fraction < 0.5) {
            // Re-attach loop if it's missing
            if (!isLooping) {
                fragment.contentView?.findViewById<ViewPager2>(R.id.viewpager)?.addItemDecoration(LoopingPagerAdapter())
            }
        } else if (isLooping) {
            // Detach loop adapter when collapsing
            fragment.contentView?.findViewById<ViewPager2>(R.id.viewpager)?.removeItemDecorationAt(0)
        }

        // --- Background Margin Logic ---
        val relativeLayout = fragment.contentView?.findViewById<RecyclerView>(R.id.mainRelativeLayout)
        val currentTopMargin = if (relativeLayout != null) {
            (relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        } else {
            dpToPx(16)
        }

        // The margin shrinks linearly from 16 dp when expanded to 0 when fully collapsed. At
        // fraction 0.5 it is half of dpToPx(16).
        val targetTopMargin = (dpToPx(16) * (1f - fraction)).toInt()

        // Only update if the change is more than a pixel
        if (abs(currentTopMargin - targetTopMargin) > 1 && relativeLayout != null) {
            // Assumes the view's parent is an AppBarLayout; any other layout params type makes
            // this cast throw.
            val lp = relativeLayout.layoutParams as AppBarLayout.LayoutParams
            lp.setMargins(
                (relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                targetTopMargin,
                (relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            // Reassigning the params makes the view lay out again with the new margin.
            relativeLayout.layoutParams = lp
        }

        // --- UI Alpha/Translation Animations ---
        val res = fragment.requireContext().resources

        // Animate Dates
        fragment.contentView?.findViewById<TextView>(R.id.dateTop)?.alpha =
            min(1.0, 2.5 - ResourcesCompat.getFloat(res, R.dimen.dates_fade_factor) * fraction).toFloat()

        // Animate Opener Image

        fragment.contentView?.findViewById<ImageView>(R.id.openerImage)?.alpha =
            (fraction * 6.0f)

        // Each fade clamps alpha at 1. A date stays fully opaque until its resource factor times
        // fraction exceeds 1.5, and a button until it exceeds 1.8.
        fragment
            .contentView
            ?.findViewById<TextView>(R.id.dateBottom)
            ?.alpha = min(1.0, 2.5 - ResourcesCompat.getFloat(res, R.dimen.dates_fade_factor_bottom) * fraction).toFloat()
        fragment
            .contentView
            ?.findViewById<AppCompatButton>(R.id.width6)
            ?.alpha = min(1.0, 2.8 - ResourcesCompat.getFloat(res, R.dimen.btn_fade_left_compression) * fraction).toFloat()

        fragment
            .contentView
            ?.findViewById<AppCompatButton>(R.id.width5_4)
            ?.alpha = min(1.0, 2.8 - ResourcesCompat.getFloat(res, R.dimen.btn_fade_left_compression) * fraction).toFloat()
    }
}
