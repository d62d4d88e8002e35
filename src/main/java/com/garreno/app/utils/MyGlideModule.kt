/*
 * Registers a Glide component so that String models load as InputStream data through a
 * NotificationHelper instance.
 */
package com.garreno.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import app.core.NotificationHelper

@GlideModule
class MyGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend places this loader ahead of Glide's already registered String-to-InputStream
        // loaders, so it is tried first.
        registry.prepend(String::class.java, InputStream::class.java, NotificationHelper())
    }
}
