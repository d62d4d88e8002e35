package app.gesture

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a child view of a row by id, as the hand-written bindings do. */
object ViewLookup {
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
