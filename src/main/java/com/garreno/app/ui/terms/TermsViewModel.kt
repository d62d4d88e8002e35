/*
 * Turns a terms URL and accept taps into repository requests. Setting a new value on either input
 * makes switchMap drop its previous source and observe a fresh repository call.
 */
package com.garreno.app.ui.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class TermsViewModel(repository: UserRepository) : ViewModel() {

    private val termsInput = MutableLiveData<String>()
    val responseTerms = termsInput.switchMap { termsUrl -> repository.getTerms(termsUrl) }

    private val acceptInput = MutableLiveData<Boolean>()
    val responseAccept = acceptInput.switchMap { repository.acceptTerms() }

    fun toggleAccept() {
        // Before the first tap the value is null and counts as false, so the first tap sets true.
        val lastState = acceptInput.value ?: false
        acceptInput.value = !lastState
    }

    fun setTerms(terms: String) {
        termsInput.value = terms
    }
}
