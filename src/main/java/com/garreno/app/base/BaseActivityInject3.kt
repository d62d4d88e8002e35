/*
 * Supplier that fetches the Cast CastContext from the owner's Koin container on each call.
 */
package com.garreno.app.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.google.android.gms.cast.framework.CastContext

class BaseActivityInject3(private val owner: KoinComponent) : () -> Any {
    override fun invoke(): CastContext = owner.get<CastContext>()
}
