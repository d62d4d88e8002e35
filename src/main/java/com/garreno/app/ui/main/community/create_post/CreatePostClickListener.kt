/*
 * Maps the integer code given at construction to one CreatePostFragment action. Code 0 clears temp
 * files, then opens post-type selection with no uri, no tag and not private. Codes 1 and 2
 * re-click the camera button or the post image, 3 handles tags, 4 publishes, and any other code
 * opens media.
 */
package com.garreno.app.ui.main.community.create_post

import android.view.View

class CreatePostClickListener(
    val fragment: CreatePostFragment,
    val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 ->{
                fragment.clearTempFiles()

                fragment.navigateTo(fragment.navController(), SelectPostTypeNavAction(null, null, false))
            }
            1 ->{ fragment.binding.cameraButton.performClick()  }
            2 -> { fragment.binding.postImage.performClick()  }
            3 -> { fragment.onTagClicked() }
            4 -> { fragment.onPublishClicked() }
            else -> fragment.onMediaClick()
        }
    }
}
