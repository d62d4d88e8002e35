/*
 * Converts a dp count to pixels through app.util's dp extension.
 */
package dimens

import app.util.dp

fun dpToPx(dp: Int): Int = dp.dp
