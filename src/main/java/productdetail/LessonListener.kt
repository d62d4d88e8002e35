package productdetail

import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product

/** Told when a lesson row of a module asks to download, or its downloaded icon is tapped. */
interface LessonListener {
    fun onLessonClicked(item: Lesson, product: Product, module: Module): Boolean
    fun onDownloadClicked(item: DownloadItem)
}
