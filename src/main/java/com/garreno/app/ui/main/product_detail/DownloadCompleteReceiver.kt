/*
 * Reads a DownloadItem from a received broadcast and, when that item names both a module and a
 * lesson, asks the owning detail fragment to refresh that lesson's download state inside the
 * fragment's view lifecycle scope.
 */
package com.garreno.app.ui.main.product_detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.launch

class DownloadCompleteReceiver internal constructor(private val fragment : ProductDetailFragment) : BroadcastReceiver() {
	override fun onReceive(context : Context?, intent : Intent?) {
		val downloadItem : DownloadItem? = if (intent != null) {
			// The extra is keyed by the DownloadItem class's fully qualified name, so the sender
			// must put it under that same key.
			val name = DownloadItem::class.java.name
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				intent.getParcelableExtra(name, DownloadItem::class.java)
			} else {
				@Suppress("DEPRECATION")
				intent.getParcelableExtra<Parcelable>(name) as? DownloadItem
			}
		} else {
			null
		}
		val moduleId = downloadItem?.module_id
		val lessonId = downloadItem?.lesson_id

		if (moduleId != null &&
				   lessonId != null) {
			fragment.viewLifecycleOwner.lifecycleScope.launch {
				fragment.updateLessonDownload(moduleId, lessonId)
			}
		}
	}
}
