/*
 * Lets the user choose between a text post and an image post for a community. onCreate resolves
 * the CommunityTag once, preferring a value in the raw arguments bundle over the navigation args.
 * onCreateView stores the inflated binding in the base class, and onViewCreated casts it back, so
 * the view must exist before the listeners are wired. Each option records its type and navigates
 * to the destination PostTypeItemFactory builds from the tag, that type and args.isEditable.
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.community.callbacks.BundleUtils
import app.community.posttype.PostTypeItemFactory
import app.community.posttype.SelectPostTypeArgs
import app.ui.binding.SelectPostTypeBinding
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.CommunityTag

class SelectPostTypeFragment : BaseFragment() {

    private val args by navArgs<SelectPostTypeArgs>()
    private var tag: CommunityTag? = null
    private var postType: String? = null
    /**
     * Reads and writes go through the base class's viewBinding, with the setter given a distinct
     * JVM name.
     */
    @set:JvmName("setPostTypeBinding")
    private var binding: ViewBinding?
        get() = viewBinding
        set(value) = setViewBinding(value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleUtils.getCommunityTag(bundle) as CommunityTag? ?: args.tag
            } else {
                bundle.getParcelable<Parcelable>("CommunityTag") as? CommunityTag ?: args.tag
            }
        } ?: run {
            // With no arguments bundle, the tag comes from the navigation args alone.
            tag = args.tag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectPostTypeBinding.inflate(inflater, container)
        // The cast holds because the line above has just stored this binding type.
        return (binding as SelectPostTypeBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SelectPostTypeBinding).apply {
            setupToolbar(appBar.toolbar, getString(R.string.new_post_screen_title))
            textPostOption.setOnClickListener {
                onTextSelected()
            }
            imagePostOption.setOnClickListener {
                onImageSelected()
            }
        }
    }

    private fun onTextSelected() {
        postType = "TEXT"
        navigate(
            navController,
            PostTypeItemFactory.create(tag, postType, args.isEditable),
        )
    }

    private fun onImageSelected() {
        postType = "IMAGE"
        navigate(
            navController,
            PostTypeItemFactory.create(tag, postType, args.isEditable),
        )
    }

    companion object {
        // The post type buttons' listener (app.community.posttype.PostTypeClickListener).
        @JvmStatic fun onTextSelected(fragment: SelectPostTypeFragment) = fragment.onTextSelected()
        @JvmStatic fun onImageSelected(fragment: SelectPostTypeFragment) = fragment.onImageSelected()
    }
}
