package com.garreno.app

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import sun.misc.Unsafe

/**
 * Stand-in for the device's Google Play services cast module, which the test machine doesn't have:
 * a CastContext that sees no cast device.
 */
@Implements(CastContext::class)
class ShadowCastContext {
    @Implementation
    fun getCastState(): Int = CastState.NO_DEVICES_AVAILABLE

    // With no device the state never changes, so no listener is ever called.
    @Implementation
    fun addCastStateListener(listener: CastStateListener) = Unit

    @Implementation
    fun removeCastStateListener(listener: CastStateListener) = Unit

    @Implementation
    fun getSessionManager(): SessionManager = made(SessionManager::class.java, ShadowSessionManager())

    /** The session manager of a device that sees no cast device: there is no session. */
    @Implements(SessionManager::class)
    class ShadowSessionManager {
        @Implementation
        fun getCurrentCastSession(): CastSession? = null

        @Implementation
        fun endCurrentSession(stopCasting: Boolean) = Unit
    }

    companion object {
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = made(CastContext::class.java, ShadowCastContext())

        // Made without its constructor (which loads the module); Robolectric finds the shadow in __robo_data__.
        private fun <T> made(type: Class<T>, shadow: Any): T {
            val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
            return type.cast(unsafe.allocateInstance(type)).also {
                type.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(it, shadow)
            }
        }
    }
}
