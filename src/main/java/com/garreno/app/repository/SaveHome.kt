/*
 * Caches the resource's home data in prefs under "home", the key homeOrCached reads, and returns
 * the same resource.
 */
package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Home

fun ProductsRepository.saveHome(resource: Resource<Home>): Resource<Home> {
        prefs.put(resource.data, "home")
        return resource
    }
