/*
 * Stateless singleton callback: invoking it does nothing and returns Unit.
 */
package br.com.alvebex.stories.ui.views

internal object StoriesInfoViewNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
