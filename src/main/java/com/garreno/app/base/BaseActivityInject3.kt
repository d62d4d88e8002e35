package com.garreno.app.base

import Z5.a_2
import androidx.lifecycle.C_2
import com.google.android.gms.cast.framework.CastContext

/**
 * CastContext is looked up each time invoke runs, not when this is constructed.
 */
class BaseActivityInject3(private val owner: a_2) : () -> Any {
    override fun invoke(): CastContext = C_2.s(owner).get<CastContext>()
}
