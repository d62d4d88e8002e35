/*
 * Adapts a no-argument action into a function object that forwards each invocation to it.
 */
package br.com.alvebex.stories.ui.views

internal class StoriesInfoViewActionWrapper1(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
