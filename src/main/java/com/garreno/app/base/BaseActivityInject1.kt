/*
 * Supplier that fetches SessionManager2 from the owner's Koin container on each call.
 */
package com.garreno.app.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.session.SessionManager2

class BaseActivityInject1(private val owner: KoinComponent) : () -> Any {
    override fun invoke(): SessionManager2 = owner.get<SessionManager2>()
}
