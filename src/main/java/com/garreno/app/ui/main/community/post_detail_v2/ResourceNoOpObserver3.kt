package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.api.Resource

/**
 * Ignores every Resource it receives; no state or view is touched.
 */
object ResourceNoOpObserver3 : (Resource<*>) -> Unit { override fun invoke(result: Resource<*>) { /* No-op */ } }
