package app.community.callbacks

import com.garreno.persistence.model.Post

/** The post whose media a single tap on the zoomable image opens (app.zoom.TapListener). */
class MediaClickListener(@JvmField val holder: PostViewHolder, @JvmField val item: Post)
