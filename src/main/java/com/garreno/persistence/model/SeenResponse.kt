package com.garreno.persistence.model

/**
 * Reply to a progress report; the app reads none of its fields.
 */
class SeenResponse
