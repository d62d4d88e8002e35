package callbacks

import app.callback.Callback2

/** The scroll-offset callback a home category row hands to its HorizontalScrollListener. */
fun interface ScrollCallback : Callback2
