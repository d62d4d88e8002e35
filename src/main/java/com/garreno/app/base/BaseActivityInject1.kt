package com.garreno.app.base

import Z5.a_2
import androidx.lifecycle.C_2
import app.session.SessionManager2

/**
 * SessionManager2 is looked up each time invoke runs, not when this is constructed.
 */
class BaseActivityInject1(private val owner: a_2) : () -> Any {
    override fun invoke(): SessionManager2 = C_2.s(owner).get<SessionManager2>()
}
