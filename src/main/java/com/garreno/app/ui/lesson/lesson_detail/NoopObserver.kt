package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource

/**
 * The observer that does nothing.
 */
internal object NoopObserver : Observer<Resource<*>> {
    /**
     * Ignores every value, yet it still counts as an attached observer.
     */
    override fun onChanged(value: Resource<*>) {
    }
}
