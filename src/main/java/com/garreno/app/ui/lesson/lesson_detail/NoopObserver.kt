package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer
import v3.Resource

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
