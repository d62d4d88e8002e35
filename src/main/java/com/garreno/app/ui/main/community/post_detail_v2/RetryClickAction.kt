/*
 * Forwards a retry click to the fragment's onRetry and does no other work.
 */
package com.garreno.app.ui.main.community.post_detail_v2

class RetryClickAction(
    private val fragment: PostDetailFragmentV2
) : () -> Unit {
    override fun invoke() {
        fragment.onRetry()
    }
}
