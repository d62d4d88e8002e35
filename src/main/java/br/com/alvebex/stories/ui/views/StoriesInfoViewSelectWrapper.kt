/*
 * No-argument callback that binds a fixed index and passes it to onSelect each time it is invoked.
 */
package br.com.alvebex.stories.ui.views

internal class StoriesInfoViewSelectWrapper(
    private val index: Int,
    private val onSelect: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        onSelect(index)
    }
}
