/*
 * Replaces the profile menu item's icon with the user's avatar cropped to a circle.
 * loadProfileImage uses a static drawable for an empty URL; otherwise it loads the trimmed URL
 * through Glide as a bitmap at 50dp square. The bitmap is drawn centred on a slightly larger
 * transparent canvas, masked to a circle and set as the item icon; a null result sets the avatar
 * placeholder.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.garreno.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import util.BitmapTarget
import app.util.AppUtils.dpToPx

class CustomBottomNavigation(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {
    fun loadProfileImage(string: String) {
        // Without clearing the tint, the navigation view would recolour the photo to its single
        // icon tint.
        this.itemIconTintList = null
        val item = this.menu.findItem(R.id.profileFragment)
        if (string.isEmpty()) {
            item.icon = ContextCompat.getDrawable(context, R.drawable.bottom_nav_profile)
            return
        }
        // These values are fixed, so the when below always takes the FIT_CENTER branch and both
        // size checks pass.
        val type: ImageView.ScaleType? = ImageView.ScaleType.FIT_CENTER
        val width: Int? = dpToPx(50)
        val height: Int? = dpToPx(50)
        val placeholderId: Int? = R.drawable.bottom_nav_avatar_placeholder

        Glide.with(context).asBitmap().load(string.trim()).apply {
            when (type) {
                ImageView.ScaleType.CENTER_CROP -> transform(CenterCrop())
                ImageView.ScaleType.FIT_CENTER -> transform(FitCenter())
                else -> transform(CenterCrop())
            }
            if (placeholderId != null) {
                placeholder(placeholderId)
            }
        }.apply {
            if (width != null && height != null) {
                override(width, height)
            }
        }.apply {
            // In Glide a later transform replaces an earlier one, so the avatar is center-cropped
            // and then circle-cropped.
            transform(MultiTransformation(CenterCrop(), CircleCrop()))
        }.into(BitmapTarget(0, { drawable: Bitmap? ->
            if (drawable == null) {
                item.icon = ContextCompat.getDrawable(context, R.drawable.bottom_nav_avatar_placeholder)
                return@BitmapTarget
            }

            // Define border width
            val borderWidth = dpToPx(2).toFloat()
            // For example, a 100px bitmap with dpToPx(2) giving 4 yields a 108px canvas, centre 54
            // and radius 50, leaving a 4px margin on each side.
            val widt = drawable.width + (borderWidth * 2).toInt()
            val heigh = drawable.height + (borderWidth * 2).toInt()

            // Calculate radius based on the drawable's size
            val radius = minOf(drawable.width / 2, drawable.height / 2)

            // Create a new bitmap with the adjusted dimensions
            val bitmw = Bitmap.createBitmap(widt, heigh, Bitmap.Config.ARGB_8888)

            // Center the circular image in the new bitmap
            val centerX = drawable.width / 2 + borderWidth
            val centerY = drawable.height / 2 + borderWidth

            // Create a circular bitmap
            val paint = Paint()
            val canvas = Canvas(bitmw)
            // Starts from a fully transparent canvas so only the circle shows.
            canvas.drawARGB(0, 0, 0, 0)
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            // The filled circle serves as a mask for the SRC_IN draw below.
            canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)

            // Draw the bitmap inside the circle
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // SRC_IN keeps the bitmap's pixels only where the circle was painted; the borderWidth
            // offset lines the image up with the circle's centre.
            canvas.drawBitmap(drawable, borderWidth, borderWidth, paint)

            // Draw the stroke on top of the image
            paint.xfermode = null // Reset Xfermode
            paint.style = Paint.Style.STROKE
            paint.color = Color.TRANSPARENT // Set the stroke color
            paint.strokeWidth = borderWidth
            canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)

            // Create a RoundedBitmapDrawable with the circular bitmap
            val circularDrawable = RoundedBitmapDrawableFactory.create(resources, bitmw)
            // isCircular also clips the drawable to a circle based on its smaller side, here the
            // whole 108px square.
            circularDrawable.isCircular = true

            item.icon = circularDrawable
        }))
    }
}
