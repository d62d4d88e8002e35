/*
 * Click handler that sends a tap to one of two static SelectPostTypeFragment callbacks, chosen by
 * the index it was built with.
 */
package app.community.posttype;

import android.view.View;

import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment;

public final class PostTypeClickListener implements View.OnClickListener {

   public final int index;
   public final SelectPostTypeFragment fragment;

   public PostTypeClickListener(SelectPostTypeFragment selectPostTypeFragment, int index) {
      this.index = index;
      this.fragment = selectPostTypeFragment;
   }

   @Override
   public final void onClick(View view) {

      // Only index 0 goes to the text callback; every other value, including negative ones, falls
      // through to the image callback.
      if (this.index == 0) {
         SelectPostTypeFragment.onTextSelected(this.fragment);
      } else {
         SelectPostTypeFragment.onImageSelected(this.fragment);
      }
   }
}
