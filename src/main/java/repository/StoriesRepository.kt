package repository

import com.garreno.app.api.Api

/** The stories calls of the backend, for the viewer's view model. */
class StoriesRepository(private val api: Api)
