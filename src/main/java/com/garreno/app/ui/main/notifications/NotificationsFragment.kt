/*
 * Shows the user's notification list and opens a tapped notification, driving three LiveData
 * streams from NotificationsViewModel. onViewCreated attaches observers for the list, the
 * mark-all-read result and the post-detail lookup, then starts the first load. A successful load
 * in turn triggers mark-all-read and resets the session's unread count. Tapping a notification
 * either asks the view model for a post and, once it loads, builds a deep link for the main
 * fragment, or hands the notification's URL to the main fragment directly. On each resume, a
 * cached indefinite snackbar is shown while the main fragment reports notifications as disabled.
 */
package com.garreno.app.ui.main.notifications

import adapter.NotificationClickListener
import adapter.NotificationsAdapter
import adapter.NotificationsContract
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.garreno.app.api.Resource
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.Post
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import databinding.NotificationsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils.dpToPx

class NotificationsFragment : BaseFragment(), NotificationsContract {
    private val adapter = NotificationsAdapter(this)
    /**
     * Permission snackbar, kept across resumes so it is built once and only shown again
     * afterwards.
     */
    private var snackbar: Snackbar? = null
    private val viewModel: NotificationsViewModel by viewModel()

    /**
     * Exit and reenter transitions are set before any navigation starts, so leaving this screen
     * and coming back both animate along the Z axis for 300 ms.
     */
    override fun openNotification(item: Notification) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        val url = item.url

        val uri = Uri.parse(url.toString())

        if ((uri.host?.contains("live") == true) || (uri.host?.contains("timeline") == true)) {
            // A missing or non-numeric last segment skips the request.
            val postID = uri.lastPathSegment?.run { toIntOrNull() }
            postID?.run {
                viewModel.requestPostDetail(this)
            }
        } else {
            // Any other URL goes straight to the main fragment, with no post attached.
            findMainFragment()?.handleDeepLink(url, null)
        }
    }

    /**
     * The adapter gets the list even when it is null; the empty layout is shown for both null and
     * an empty list.
     */
    fun showNotifications(notifications: ArrayList<Notification>?) {
        adapter.setItems(notifications)
        if (notifications.isNullOrEmpty()) {
            binding.emptyLayout.root.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeThroughTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = NotificationsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The snackbar appears only while the main fragment reports notifications as disabled.
        if (findMainFragment()?.areNotificationsDisabled() == true) {
            val currentSnackbar = snackbar
            if (currentSnackbar == null) {
                val message = getString(R.string.notifications_permission_required_msg)
                val bottomNavigationView = findMainFragment()?.binding?.bottomNavigationView
                val actionText = getString(R.string.yes)
                // Its second argument is 0 here and 1 on the retry button, which is what tells the
                // two uses of NotificationClickListener apart.
                val action = NotificationClickListener(this@NotificationsFragment, 0)
                val parentView = binding.recycler

                val newSnackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_INDEFINITE)
                // The action is attached only when its label is non-empty.
                if (actionText.isNotEmpty()) {
                    newSnackbar.setAction(actionText, action)
                }
                newSnackbar.view.setBackgroundColor(ContextCompat.getColor(parentView.context, R.color.blue_highlight))
                newSnackbar.setActionTextColor(ContextCompat.getColor(parentView.context, R.color.snackbar_text_success))
                newSnackbar.setTextColor(ContextCompat.getColor(parentView.context, R.color.snackbar_text_success))
                // Clearing the action button's background leaves only its coloured text visible on
                // the highlight background.
                newSnackbar.view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                // When a bottom navigation bar exists, the snackbar is anchored above it rather
                // than at the screen's bottom edge.
                if (bottomNavigationView != null) {
                    newSnackbar.anchorView = bottomNavigationView
                }

                newSnackbar.show()
                snackbar = newSnackbar
            } else {
                currentSnackbar.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, title = getString(R.string.notifications_screen_title))

        binding.emptyLayout.title.text = getString(R.string.notifications_empty)
        binding.emptyLayout.message.text = getString(R.string.notifications_empty_description)
        binding.emptyLayout.image.setImageResource(R.drawable.ic_notification_empty)
        // All three state layouts get the same 120 dp bottom padding.
        binding.loadingLayout.root.setPadding(0, 0, 0, dpToPx(120))
        binding.emptyLayout.root.setPadding(0, 0, 0, dpToPx(120))
        binding.errorLayout.root.setPadding(0, 0, 0, dpToPx(120))

        binding.recycler.adapter = adapter
        binding.errorLayout.retryButton.setOnClickListener(
            NotificationClickListener(
                this@NotificationsFragment,
                1
            )
        )

        // The LOADING state hides the empty layout, and only SUCCESS decides it again, through
        // showNotifications.
        viewModel.getNotifications().observe(viewLifecycleOwner, FunctionObserver {
            val resource = (it as Resource<*>)
            when (resource.status) {
                Status.LOADING -> {
                    binding.loadingLayout.root.visibility= View.VISIBLE
                    binding.errorLayout.root.visibility= View.GONE
                    binding.emptyLayout.root.visibility= View.GONE
                }
                Status.SUCCESS -> {
                    binding.loadingLayout.root.visibility= View.GONE
                    binding.errorLayout.root.visibility= View.GONE
                    // Null data is passed on as is; showNotifications treats it like an empty
                    // list.
                    val notifications = resource.data as ArrayList<Notification>?
                    showNotifications(notifications)
                    // Marking everything read and resetting the local unread count happen only
                    // after a list has loaded successfully.
                    viewModel.markAllAsRead()
                    sessionManager.resetNotificationCount()
                }
                Status.ERROR -> {
                    binding.loadingLayout.root.visibility= View.GONE
                    binding.errorLayout.root.visibility= View.VISIBLE
                    binding.emptyLayout.root.visibility= View.GONE
                }

            }
        })

        // No state does anything here, but this active observer keeps readAllResult running, so
        // the trigger set by markAllAsRead reaches the repository.
        viewModel.getReadAll().observe(viewLifecycleOwner, FunctionObserver {
            val resource = (it as Resource<*>)

            when (resource.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {

                }

                Status.ERROR -> {

                }

            }
        })

        viewModel.getPostDetail().observe(viewLifecycleOwner, FunctionObserver {
            val resource = (it as Resource<*>)
            when (resource.status) {
                Status.LOADING -> {
                    // The alpha is reset to 1 because an earlier SUCCESS or ERROR fade leaves the
                    // overlay fully transparent.
                    binding.loadingLayout.root.clearAnimation()
                    binding.loadingLayout.root.alpha = 1f
                    binding.loadingLayout.root.visibility= View.VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loadingLayout.root.clearAnimation()
                    // The overlay waits 300 ms, fades out over 600 ms, and then becomes GONE.
                    binding.loadingLayout.root.animate()
                        .alpha(0f)
                        .setStartDelay(300)
                        .setDuration(600)
                        .withEndAction { binding.loadingLayout.root.visibility= View.GONE }
                        .start()

                    val post = resource.content() as Post?
                    if (post != null) {
                        var urlScheme = sessionManager.configs?.urlscheme.toString()
                        // The host is rebuilt from the post itself, so a "live" post yields a link
                        // like "<scheme>://live/<id>".
                        val postTypeDeepLink = if (post.is_live == true) "live" else "timeline"
                        val postId = post.id?.toInt()

                        // A post without an id loads, but nothing is opened.
                        if (postId != null) {
                            val deepLink = Uri.parse("$urlScheme://$postTypeDeepLink/$postId")
                            // The loaded post is passed along with the link.
                            findMainFragment()?.handleDeepLink(deepLink.toString(), post)
                        }
                    }
                }

                // Fades out the overlay the same way as SUCCESS, then shows a long generic error
                // snackbar over it.
                Status.ERROR -> {
                    binding.loadingLayout.root.clearAnimation()
                    binding.loadingLayout.root.animate()
                        .alpha(0f)
                        .setStartDelay(300)
                        .setDuration(600)
                        .withEndAction { binding.loadingLayout.root.visibility= View.GONE }
                        .start()

                    val snackbar = Snackbar.make(binding.loadingLayout.root, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.loadingLayout.root.context, R.color.blue_highlight))
                    snackbar.setTextColor(ContextCompat.getColor(binding.loadingLayout.root.context, R.color.blue_greyish))
                    snackbar.show()
                }

            }
        })

        // Runs after every observer is attached, so each new view, including one rebuilt after
        // coming back, reloads the list.
        viewModel.refreshNotifications()
    }

    /**
     * Valid only between onCreateView, which assigns viewBinding, and the view's destruction.
     */
    val binding get() = viewBinding as NotificationsFragmentBinding

    companion object {
        const val DEFAULT_INDEX = 0

        // Retry button handler: reloads the notification list.
        @JvmStatic
        fun onRetryClicked(fragment: NotificationsFragment) {
            fragment.viewModel.refreshNotifications()
        }
    }
}
