package app.callback

import com.garreno.persistence.model.HomeTag

/** A tap on a home tag chip: its position in the list and the tag. */
fun interface TagClickCallback {
    fun invoke(position: Int, tag: HomeTag)
}

/** Receives a list's horizontal scroll offset in pixels. */
fun interface Callback2 {
    fun invoke(scrollX: Int)
}
