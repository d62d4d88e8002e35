/*
 * Exposes the user's favorite lessons and lesson-removal results as LiveData. Each result comes
 * from a repository call that switchMap starts whenever the matching trigger is set. Neither
 * stream emits until loadFavoriteLessons or removeFavorite has given its trigger a value.
 */
package com.garreno.app.ui.main.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.garreno.app.repository.ProductsRepository

class FavoritesViewModel(
    private val repository: ProductsRepository
) : ViewModel() {

    private val lessonsTrigger: MutableLiveData<Boolean> = MutableLiveData()
    
    val favoriteLessons = lessonsTrigger.switchMap {
        repository.getUserFavoritesLessons()
    }

    private val removeTrigger: MutableLiveData<String> = MutableLiveData()
    val removeResult = removeTrigger.switchMap {
        repository.removeLessonFromFavorites(it)
    }

    fun loadFavoriteLessons() {
        lessonsTrigger.value = true
    }

    fun removeFavorite(lessonId: String) {
        removeTrigger.value = lessonId
    }
}
