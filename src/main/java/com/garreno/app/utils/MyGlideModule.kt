package com.garreno.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import imagemodule.CommunityNavigator
import java.io.InputStream
import app.core.NotificationHelper

@GlideModule
class MyGlideModule : CommunityNavigator() {

    override fun registerGlideComponents(context: Context, glide: Glide, registry: Registry) {
        registry.d(String::class.java, InputStream::class.java, NotificationHelper())
    }
}
