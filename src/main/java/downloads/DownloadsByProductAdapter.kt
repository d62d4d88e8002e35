package downloads

import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.formatLessonDuration
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct

/** What a tap on a downloaded lesson does: play it (video/audio) or open its file. */
interface DownloadActionListener {
    fun playLesson(downloadItem: DownloadItem)
    fun openDownloadItem(downloadItem: DownloadItem)
}

/** The downloaded lessons of one course: title and length; a tap plays the lesson, a file lesson opens. */
class DownloadsByProductAdapter(private val listener: DownloadActionListener) :
    ListAdapter<DownloadItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DownloadItem>() {
        override fun areItemsTheSame(oldItem: DownloadItem, newItem: DownloadItem) = oldItem.lesson_id == newItem.lesson_id
        override fun areContentsTheSame(oldItem: DownloadItem, newItem: DownloadItem) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = twoTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = (holder as TwoTextHolder).binding
        binding.secondText.text = item.lesson_name
        binding.firstText.text = item.toLesson().formatLessonDuration(holder.itemView.context)
        holder.itemView.setOnClickListener {
            if (item.lesson_type == "FILE") listener.openDownloadItem(item) else listener.playLesson(item)
        }
    }
}

/** Arguments of the downloads-by-course screen: the course with its downloads. */
data class DownloadsByProductFragmentArgs(val product: DownloadsByProduct) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadsByProductFragmentArgs =
            DownloadsByProductFragmentArgs(bundle.getParcelable("product")!!)
    }
}
