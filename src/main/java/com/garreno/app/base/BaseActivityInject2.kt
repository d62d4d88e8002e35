/*
 * Supplier that fetches PreferenceStore from the owner's Koin container on each call.
 */
package com.garreno.app.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.core.PreferenceStore

class BaseActivityInject2(private val owner: KoinComponent) : () -> Any {
    override fun invoke(): PreferenceStore = owner.get<PreferenceStore>()
}
