/*
 * Holds main-screen state and exposes repository results as LiveData. Each setter or toggle writes
 * a private trigger, and switchMap reruns the matching repository call when that trigger changes.
 * Lesson detail is fetched on the IO dispatcher and wrapped in a Resource. Download checks and
 * deletes run in viewModelScope.
 */
package com.garreno.app.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.api.Resource.Status
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.User
import com.garreno.persistence.model.PostsViewRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garreno.app.api.Resource
import app.session.ConfigAccessor

class MainViewModel(
    private val postsRepository: CommunityRepository,
    val settingsRepository: UserRepository,
    val lessonRepository: ProductsRepository,
    val downloadConfig: ConfigAccessor
) : ViewModel() {

    var isReady = false
        private set
    var isPaused = false
    /**
     * Lesson to download once the permission request is granted; PermissionResultCallback reads
     * it.
     */
    var lesson: Lesson? = null
    /** Set once the in-app update check has run for this ViewModel. */
    var updateChecked = false
    private val lessonToOpen = MutableLiveData<Lesson?>()

    fun observableState(): LiveData<Lesson?> = lessonToOpen

    private val postsViewRequestTrigger = MutableLiveData<PostsViewRequest>()
    /**
     * Each new request replaces the previous repository LiveData, and the request value is passed
     * to viewPosts.
     */
    val responseView = postsViewRequestTrigger.switchMap {
        postsRepository.viewPosts(it)
    }

    private val userIdTrigger = MutableLiveData<Int>()
    /**
     * The id itself is not passed on, because getUser takes no argument, so the trigger only
     * starts a reload.
     */
    val userResponse = userIdTrigger.switchMap {
        settingsRepository.getUser()
    }

    private val configsTrigger = MutableLiveData<Boolean>()
    val responseConfigs = configsTrigger.switchMap {
        settingsRepository.getConfigs()
    }

    private val pixelTrigger = MutableLiveData<Boolean>()
    val deleteFBPixelResponse = pixelTrigger.switchMap {
        settingsRepository.deleteFBPixel()
    }

    /** The flags of the user the pixel delete returns; observing it is what runs the delete. */
    fun getFlags() = deleteFBPixelResponse.map { (it.data as User?)?.flags }

    fun deleteFBPixel() {
        // Only writes the trigger; the delete runs through deleteFBPixelResponse only while it or
        // getFlags is observed.
        pixelTrigger.value = true
    }

    fun markReady() {
        isReady = true
    }

    fun toggleConfigs() {
        // Flips between true and false so every call is a new value; from the initial null, the
        // first value is true.
        configsTrigger.value = configsTrigger.value != true
    }

    fun setUserId(id: Int) {
        userIdTrigger.value = id
    }

    fun setPostsViewRequest(data: PostsViewRequest) {
        postsViewRequestTrigger.value = data
    }

    fun checkInvalidDownloads(context: Context) {
        viewModelScope.launch {
            // The expiration days are read from the config accessor when the coroutine runs.
            DownloadManager2.checkInvalidDownloads(
                remainingDays = downloadConfig.getDownloadsExpirationDays(),
                context = context
            )
        }
    }

    suspend fun getLessonDetail(lessonId: Int): Resource<Lesson?> {
        return withContext(Dispatchers.IO) {
            // Any Throwable from the fetch becomes an ERROR Resource whose other fields are null.
            try {
                val data = lessonRepository.fetchLessonDetail(lessonId.toString())
                Resource(Status.SUCCESS, data, null, null)
            } catch (e: Throwable) {
                Resource(Status.ERROR, null, null, null)
            }
        }
    }

    fun deleteAllDownloads(context: Context) {
        viewModelScope.launch {
            DownloadManager2.deleteAllDownloads(context)
        }
    }
}
