/*
 * A function object that ignores its trigger value and returns the repository's home LiveData on
 * every call, which suits a switchMap over a Boolean trigger.
 */
package com.garreno.app.ui.main.home

import androidx.lifecycle.LiveData

import com.garreno.app.api.Resource
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Home

private class HomeResponseMapper(
    private val repository: ProductsRepository
) : (Boolean?) -> LiveData<Resource<Home?>> {
    override fun invoke(trigger: Boolean?): LiveData<Resource<Home?>> = repository.getHome()
}
