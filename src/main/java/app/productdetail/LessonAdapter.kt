/*
 * Feeds a RecyclerView with one LessonViewHolder row per lesson of a module, from a nullable list
 * that counts as empty when null. It tracks one selected lesson id and, when that changes, redraws
 * only the old and new rows. Binding takes each lesson's DownloadItem from the fragment's view
 * model, which needs the callback to be a ProductDetailFragment. The holder reads lessons,
 * callback, product, module and accessManager back from this adapter.
 */
package app.productdetail

import productdetail.LessonListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileCardBinding
import app.session.ConfigAccessor
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product

class LessonAdapter(context: Context?, val lessons: ArrayList<Lesson>?, val callback: LessonListener?, val product: Product?, val module: Module, val accessManager: ConfigAccessor, sessionManager: SessionManager2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedLessonId: Int? = null

    val moduleId: Int?
        get() = module.id

    fun getSelectedLessonId(): Int? { return selectedLessonId }

    fun setSelectedLessonId(lessonId: Int?) {
        // The old position is found before the id is overwritten, because afterwards the old row
        // could no longer be located; with no match or a null list it is -1.
        val previousPosition = lessons?.indexOfFirst { it.id == getSelectedLessonId() } ?: -1
        selectedLessonId = lessonId
        notifyItemChanged(previousPosition)
        val currentPosition = lessons?.indexOfFirst { it.id == selectedLessonId } ?: -1
        // Selecting the same lesson again, for example id 7 at position 3 both times, sends only
        // one notify.
        if (currentPosition != previousPosition) notifyItemChanged(currentPosition)
    }

    fun refreshLesson(id: Int?) {
        val position = lessons?.indexOfFirst { it.id == id } ?: -1
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int { return lessons?.size ?: 0 }

    override fun getItemId(position: Int): Long {
        val lesson = lessons?.get(position)
        // The 2000 offset keeps these ids apart from ModuleAdapter's 1000 offset, so lesson 5
        // gives 2005 while module 5 gives 1005; a null id gives 2000.
        return 2000L + (lesson?.id ?: 0)
    }

    override fun getItemViewType(position: Int): Int { return R.layout.base_cell }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LessonViewHolder
        val lesson = lessons?.get(position)
        // A null callback yields no item, and a callback that is not a ProductDetailFragment
        // throws ClassCastException here.
        val item = callback?.let {
            val fragment = it as ProductDetailFragment
            if (lesson != null) fragment.viewModel.getDownloadItem(lesson) else null
        }
        viewHolder.bind(lesson, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LessonViewHolder(this, binding)
    }
}
