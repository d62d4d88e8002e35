/*
 * Feeds a list of LessonDetailItem into lesson cards. ListAdapter diffs each submitted list with
 * LessonDetailDiffCallback. onCreateViewHolder inflates card_layout, checks every required child
 * and wraps them in CardLayoutBinding. onBindViewHolder passes the item to LessonViewHolder.bind.
 * The holder reads this adapter back while binding: accessManager and sessionManager for feature
 * and login checks, canDownload for the download row, and favoriteState for the favourite button.
 * favoriteState is shared by every bound holder, and updateFavoriteState redraws only position 0
 * after changing it.
 */
package app.lesson.detail

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.session.ConfigAccessor
import app.session.SessionManager2
import app.ui.binding.CardLayoutBinding
import app.ui.binding.ChipBarBinding
import com.garreno.app.R
import app.lesson.detail.LessonDetailAdapter.FavoriteRequestState
import com.garreno.app.utils.views.HtmlTextView
import com.garreno.persistence.model.LessonDetailItem

class LessonDetailAdapter(
    private val fragment: LessonDetailListener?,
    val accessManager: ConfigAccessor,
    val sessionManager: SessionManager2,
    favoriteState: FavoriteRequestState
) :
    ListAdapter<LessonDetailItem, RecyclerView.ViewHolder>(
        LessonDetailDiffCallback()
    ) {

    /**
     * Favourite button state that every holder reads at bind time; assigning it directly redraws
     * nothing, while updateFavoriteState also notifies position 0.
     */
    var favoriteState: FavoriteRequestState

    /** The favourite button's look; LessonViewHolder.onFavoriteClick reads the order (NORMAL adds, the two favourite states remove). */
    enum class FavoriteRequestState { LOADING, NORMAL, FAVORITE, INITIAL_FAVORITE }

    /**
     * The constructor argument is copied into the mutable property so later calls can replace it.
     */
    init {
        this.favoriteState = favoriteState
    }

    /**
     * The lesson id goes through toInt and Int.hashCode, which for an Int is the value itself, so
     * an id converting to 42 yields 42L; an item with no lesson or id yields 0, so all such items
     * share that id.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].lesson?.id?.toInt()?.hashCode()?.toLong() ?: 0L
    }

    /**
     * True only for a logged-in user on a non-quiz lesson, and then in one of two cases: the
     * lesson has a download and there is no download record, or its status is -1 or 5; or a record
     * exists with status 1 or 0. For example, hasDownload true with status 3 gives false, while
     * status 0 gives true even when hasDownload is false.
     */
    fun canDownload(item: LessonDetailItem): Boolean {
        val lesson = item.lesson ?: return false
        val downloadItem = item.downloadItem

        return sessionManager.isLoggedIn()
                && !lesson.isQuiz()
                && ((lesson.hasDownload()
                && (downloadItem == null || (downloadItem.download_status == -1
                        || downloadItem.download_status == 5)))
                || ((downloadItem?.download_status == 1)
                || (downloadItem?.download_status == 0)))
    }

    /**
     * Only position 0 is notified, so a favourite button bound at any other position keeps its old
     * look until it is rebound.
     */
    fun updateFavoriteState(newFavoriteState: FavoriteRequestState) {
        favoriteState = newFavoriteState
        notifyItemChanged(0)
    }

    /**
     * Holders of any other type are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LessonViewHolder) {
            val item = this.getItem(position)
            holder.bind(item)
        }
    }

    /**
     * Every view type inflates the same card_layout. The nine required children are looked up in
     * turn, and missingId is moved to each id before its lookup, so on the first failed lookup it
     * names the view that was not found. A holder is returned only when all nine are present.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_layout, parent, false)
        // Id of the view whose lookup failed, reported when a required view is missing
        var missingId = R.id.bodyView
        val title = ViewBindings.findChildViewById<View>(view, R.id.bodyView) as TextView?
        if (title != null) {
            missingId = R.id.dataObject
            val subtitle = ViewBindings.findChildViewById<View>(view, R.id.dataObject)
            if (subtitle != null) {
                // The chip bar child gets its own nested ChipBarBinding, which LessonViewHolder
                // later reads back through binding.dataObject.
                val btn3 = ChipBarBinding.bind(subtitle)
                missingId = R.id.headerView
                val description = ViewBindings.findChildViewById<View>(view, R.id.headerView) as HtmlTextView?
                if (description != null) {
                    missingId = R.id.contentView
                    val content = ViewBindings.findChildViewById<View>(view, R.id.contentView) as TextView?
                    if (content != null) {
                        missingId = R.id.footerView
                        val action = ViewBindings.findChildViewById<View>(view, R.id.footerView) as TextView?
                        if (action != null) {
                            missingId = R.id.parentView
                            val favorite = ViewBindings.findChildViewById<View>(view, R.id.parentView) as LinearLayout?
                            if (favorite != null) {
                                missingId = R.id.middleAction
                                val middleAction = ViewBindings.findChildViewById<View>(view, R.id.middleAction) as AppCompatTextView?
                                if (middleAction != null) {
                                    missingId = R.id.overlayView
                                    val ratingAvg = ViewBindings.findChildViewById<View>(view, R.id.overlayView) as AppCompatTextView?
                                    if (ratingAvg != null) {
                                        missingId = R.id.badgeView
                                        val icon = ViewBindings.findChildViewById<View>(view, R.id.badgeView) as ImageView?
                                        if (icon != null) {
                                            // The root cast requires card_layout's root to be a
                                            // ConstraintLayout; the children are passed in the
                                            // constructor's positional order.
                                            val binding = CardLayoutBinding(
                                                view as ConstraintLayout,
                                                title,
                                                btn3,
                                                description,
                                                content,
                                                action,
                                                favorite,
                                                middleAction,
                                                ratingAvg,
                                                icon
                                            )

                                            return LessonViewHolder(this, fragment, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns missingId into a readable resource
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
