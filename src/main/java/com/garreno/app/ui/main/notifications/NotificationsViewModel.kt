/*
 * Exposes three request streams, each a trigger MutableLiveData mapped through switchMap to a
 * repository call, so setting a trigger makes the next result come from a fresh repository
 * request.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository

class NotificationsViewModel(
    private val notificationRepository: UserRepository,
    private val postRepository: CommunityRepository
) : ViewModel() {
    private val notificationsTrigger = MutableLiveData<Boolean>()

    private val notificationsResult = notificationsTrigger.switchMap { notificationRepository.getNotifications() }

    private val readAllTrigger = MutableLiveData<Boolean>()

    private val readAllResult = readAllTrigger.switchMap { notificationRepository.readAllNotifications() }

    private val postDetailTrigger = MutableLiveData<Int>()

    private val postDetailResult = postDetailTrigger.switchMap { postId ->
        postRepository.getPostDetail(postId)
    }

    fun refreshNotifications() {
        // The value starts null, so the first call sets false and every later call sets false
        // again; LiveData still dispatches an equal value, so each call reruns the switchMap
        // lambda.
        notificationsTrigger.setValue(notificationsTrigger.value == true)
    }

    /**
     * Each ID, including a repeated one, reruns getPostDetail for that ID.
     */
    fun requestPostDetail(postID: Int) {
        postDetailTrigger.setValue(postID)
    }

    fun getNotifications(): LiveData<*> {
        return notificationsResult
    }

    fun getPostDetail(): LiveData<*> {
        return postDetailResult
    }

    fun getReadAll(): LiveData<*> {
        return readAllResult
    }

    fun markAllAsRead() {
        readAllTrigger.setValue(readAllTrigger.value == true)
    }
}
