/*
 * Exposes a single retry callback that takes no arguments.
 */
package app.postdetail.adapter;

public interface PostDetailCallback {

    void onRetry();
}
