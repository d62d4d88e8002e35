package com.garreno.app.repository

import com.garreno.app.api.Resource

fun ProductsRepository.saveHome(resource: Resource): Resource {
        // The "home" key must match the one homeOrCached loads from.
        prefs.save(resource.data, "home")
        return resource
    }
