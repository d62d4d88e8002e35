package com.garreno.app

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * MyApplication as Android starts it: the manifest's content providers (the SDKs' own start:
 * Firebase, Facebook, androidx start-up) are made before Application.onCreate, which Robolectric
 * leaves out. Robolectric runs this class in place of MyApplication by its name.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
