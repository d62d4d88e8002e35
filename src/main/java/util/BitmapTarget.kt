package util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that hands the loaded bitmap to [onBitmap], or null when the load fails. */
class BitmapTarget(private val kind: Int, private val onBitmap: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onBitmap(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = onBitmap(null)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
