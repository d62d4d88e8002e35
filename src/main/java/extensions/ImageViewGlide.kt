package extensions

import android.widget.ImageView
import app.util.loadImageUrl

/** Loads a picture into the view (app.util's loader, which uses Glide), with [placeholder] shown when it fails. */
fun ImageView.glide(url: String, placeholder: Int? = null, imageType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP) =
    loadImageUrl(url, imageType, placeholder)
