/*
 * Returns a home Resource cached in prefs under "home" with SUCCESS status, ignoring the given
 * resource; returns the given resource unchanged only when nothing is cached.
 */
package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Home

fun ProductsRepository.homeOrCached(resource: Resource<Home>) =
        prefs.get(Home::class.java, "home")
            ?.run { Resource(Resource.Status.SUCCESS, this, null, null) }
            ?: resource
