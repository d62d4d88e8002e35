package com.garreno.app.ui.main.community

/** From a feed to the live screen: the app's global action to it, with the post. */
typealias ActionCommunityFragmentsToLiveFragment = com.garreno.app.ui.main.LiveFragmentDirections
