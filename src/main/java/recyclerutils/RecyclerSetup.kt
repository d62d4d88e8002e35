package recyclerutils

import androidx.recyclerview.widget.RecyclerView
import app.util.resetViewTransform

/** A feed list starts from its plain position and scale, as the community feed's does. */
fun RecyclerView.configure() = resetViewTransform()
