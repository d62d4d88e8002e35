/*
 * Supplies full-size, center-cropped image views for the home background and fills each with one
 * fixed drawable.
 */
package com.garreno.app.ui.main.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ui.ImageFactory

class HomeImageFactory(
    private val drawable: Drawable,
    private val fragment: HomeFragment,
    private val context: Context
) : ImageFactory {
    override fun createImageView(): ImageView {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.fitsSystemWindows = true
        return view
    }

    override fun applyImage(view: View) {
        // Expects a view made by createImageView; any other view type makes this cast throw.
        val imageView = view as ImageView
        // The image starts fully transparent and stays hidden until its alpha is raised elsewhere.
        imageView.alpha = 0f
        imageView.setImageDrawable(drawable)
        fragment.viewModel.clearSearchTerm()
    }
}
typealias BackgroundViewFactory = HomeImageFactory
