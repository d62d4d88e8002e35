package com.garreno.persistence.model

/**
 * Settings of the Panda video host, read from the features block; the app reads none of its
 * fields yet.
 */
class PandaConfig
