/*
 * Turns a (Boolean) callback into a no-argument action that always calls it with true.
 */
package br.com.alvebex.stories.ui.views.player

private class LastStoryCallback(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}

internal fun updateDataAction(updateData: (Boolean) -> Unit): () -> Unit = LastStoryCallback(updateData)
