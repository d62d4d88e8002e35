package app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that hands the loaded drawable to [onDrawable]; failed loads are dropped. */
class ImageTarget(private val kind: Int, private val onDrawable: (Drawable) -> Unit) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onDrawable(resource)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
