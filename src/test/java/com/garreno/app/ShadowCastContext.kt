package com.garreno.app

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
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

    companion object {
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext {
            val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
            // Made without its constructor (which loads the module); Robolectric finds the shadow in __robo_data__.
            return (unsafe.allocateInstance(CastContext::class.java) as CastContext).also {
                CastContext::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(it, ShadowCastContext())
            }
        }
    }
}
