/*
 * Remote Config builder callback that allows a fresh fetch at most once per 3600 seconds.
 */
package com.garreno.app.base

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(3600)
    }
}
