package com.garreno.app.base

import Z5.a_2
import androidx.lifecycle.C_2
import app.core.PreferenceStore

/**
 * PreferenceStore is looked up each time invoke runs, not when this is constructed.
 */
class BaseActivityInject2(private val owner: a_2) : () -> Any {
    override fun invoke(): PreferenceStore = C_2.s(owner).get<PreferenceStore>()
}
