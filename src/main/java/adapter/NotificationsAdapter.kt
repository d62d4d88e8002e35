package adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.persistence.model.Notification
import downloads.TwoTextHolder
import downloads.twoTextRow

/** What a tap on a notification does (NotificationsFragment). */
interface NotificationsContract {
    fun openNotification(item: Notification)
}

/** The notification list; a tap hands the entry to [contract]. */
class NotificationsAdapter(private val contract: NotificationsContract) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Notification>()

    fun setItems(list: List<Notification>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = twoTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // twoTextRow: secondText is the row's title view, firstText its subtitle.
        (holder as TwoTextHolder).binding.secondText.text = item.title
        holder.binding.firstText.text = item.message
        holder.itemView.setOnClickListener { contract.openNotification(item) }
    }
}

/** The notifications screen's buttons: [kind] 0 opens the app's notification settings, 1 retries the load. */
class NotificationClickListener(private val fragment: NotificationsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            fragment.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName))
        } else NotificationsFragment.onRetryClicked(fragment)
    }
}
