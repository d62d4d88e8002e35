package app.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /** Gives a list without a layout manager a vertical one. */
    fun setup(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}

/** Holds the bundle the home rows save their horizontal scroll offsets into. */
class ScrollStateSaver(val state: Bundle)
