/*
 * Stateless singleton callback whose invocation has no effect and returns Unit.
 */
package br.com.alvebex.stories.ui.views

internal object StoriesInfoViewNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
