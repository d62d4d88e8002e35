package com.garreno.app.ui.main.notifications

import androidx.lifecycle.L_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.o_2
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository

/**
 * Notifications and read-all go through UserRepository; post detail comes from
 * CommunityRepository.
 */
class NotificationsViewModel(
    private val notificationRepository: UserRepository,
    private val postRepository: CommunityRepository
) : ViewModel() {
    private val notificationsTrigger = MutableLiveData<Boolean>()

    /**
     * The lambda ignores the trigger's Boolean and only reads the repository's notifications.
     */
    private val notificationsResult = o_2.t(notificationsTrigger) { notificationRepository.notifications }

    private val readAllTrigger = MutableLiveData<Boolean>()

    private val readAllResult = o_2.t(readAllTrigger) { notificationRepository.readAllNotifications() }

    private val postDetailTrigger = MutableLiveData<Int>()

    /**
     * The post id set on postDetailTrigger is passed to getPostDetail.
     */
    private val postDetailResult = o_2.t(postDetailTrigger) { postId ->
        postRepository.getPostDetail(postId)
    }

    fun refreshNotifications() {
        // Passes true only when the trigger already holds true; an unset or false trigger gives
        // false.
        notificationsTrigger.o(notificationsTrigger.value == true)
    }

    fun requestPostDetail(postID: Int) {
        postDetailTrigger.o(postID)
    }

    fun getNotifications(): L_2<*> {
        return notificationsResult
    }

    fun getPostDetail(): L_2<*> {
        return postDetailResult
    }

    fun getReadAll(): L_2<*> {
        return readAllResult
    }

    fun markAllAsRead() {
        // Same rule as refreshNotifications: true only if the trigger already holds true.
        readAllTrigger.o(readAllTrigger.value == true)
    }
}
