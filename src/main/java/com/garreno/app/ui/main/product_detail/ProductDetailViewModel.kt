/*
 * Holds the product detail screen's state. loadProduct, addFavorite and removeFavorite each post
 * an id into a private trigger, and switchMap turns every new id into a repository call whose
 * LiveData the fragment observes. It also keeps the download items for lookup by lesson, the
 * certificate download result, and the recycler scroll state, which is mirrored into
 * SavedStateHandle so it outlasts process death.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.utils.download.PdfDownloader
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.launch
import app.productdetail.DownloadCertificate

class ProductDetailViewModel(
	private val repository : ProductsRepository,
	private val downloadManager : PdfDownloader,
	private val savedStateHandle : SavedStateHandle
) : ViewModel() {

	private var downloadItems : List<DownloadItem>? = null
	private var _scrollState : Parcelable? = null

	/**
	 * Runs before the trigger properties below are initialised, which is fine because it touches
	 * only _scrollState and savedStateHandle, both already set.
	 */
	init {
		setScrollState(savedStateHandle[STATE_SCROLL_BUNDLE])
	}

	private val detailsTrigger = MutableLiveData<Int>()
	val productResource = detailsTrigger.switchMap { repository.getProductDetailSuspend(it.toString()) }

	val progressResource = MutableLiveData<SeenRequest>().switchMap { repository.seenLesson(it) }

	private val favoriteTrigger = MutableLiveData<Int>()
	val addFavoriteResource =
		favoriteTrigger.switchMap { repository.favoriteProduct(it.toString()) }

	private val removeFavoriteTrigger = MutableLiveData<Int>()
	val removeFavoriteResource =
		removeFavoriteTrigger.switchMap { repository.deleteFavoriteProduct(it.toString()) }

	val certificateDownload = MutableLiveData<DownloadCertificate>()

	/**
	 * Scans the list in order and returns the first item whose lesson_id matches the lesson's id.
	 * It returns null when setDownloads has not been called or nothing matches.
	 */
	fun getDownloadItem(lesson : Lesson) : DownloadItem? {
		if (downloadItems != null) {
			for (i in downloadItems!!.indices)
				if (downloadItems!![i].lesson_id == lesson.id)
					return downloadItems!![i]
		}
		return null
	}

	var recyclerState : Parcelable?
		get() = _scrollState
		set(state) = setScrollState(state)

	private fun setScrollState(state: Parcelable?) {
		_scrollState = state

		savedStateHandle[STATE_SCROLL_BUNDLE] = state
	}

	/**
	 * Returns false while no certificate has been downloaded.
	 */
	fun isCertificateOpened() : Boolean =
		certificateDownload.value?.let {
			return it.opened
		} ?: false

	fun addFavorite(id : Int) {
		// postValue delivers the id on the main thread later, and if several ids are posted before
		// delivery, only the last one starts a request.
		favoriteTrigger.postValue(id)
	}

	fun loadProduct(id : Int) {
		detailsTrigger.postValue(id)
	}

	fun removeFavorite(id : Int) {
		removeFavoriteTrigger.postValue(id)
	}

	fun onCertificateOpened() {
		certificateDownload.value?.markOpened()
	}

	fun setDownloads(items : List<DownloadItem>) {
		this.downloadItems = items
	}

	fun downloadCertificate(url : String) {
		viewModelScope.launch {
			val path = downloadManager.download(url)
			certificateDownload.postValue(DownloadCertificate(path))
		}
	}

	companion object {
		private const val STATE_SCROLL_BUNDLE : String = "state.scroll_state_bundle"
		private const val STATE_SCROLL_PARCELABLE : String = "state.scroll_state_parcelable"
	}
}
