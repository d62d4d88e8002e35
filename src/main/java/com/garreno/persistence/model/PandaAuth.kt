package com.garreno.persistence.model

/**
 * Body of the Panda video download request.
 */
class PandaAuth
