/*
 * Chooses which metadata image the Cast framework shows for each UI slot, and returns null when
 * the metadata is absent or has no images.
 */
package com.garreno.app.ui.cast.provider

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

internal class CastImagePicker : ImagePicker() {
    override fun onPickImage(
            mediaMetaData: MediaMetadata?,
            type: ImageHints
    ): WebImage? {
        val imageType = type.type
        return if (mediaMetaData != null && mediaMetaData.hasImages()) {
            val images = mediaMetaData.images
            // A single image serves every slot. With more images, type 0 takes the first and any
            // other type takes the second, so type 3 with two images yields images[1].
            if (images.size == 1) {
                images[0]
            } else if (imageType == 0) {
                images[0]
            } else {
                images[1]
            }
        } else {
            null
        }
    }
}
