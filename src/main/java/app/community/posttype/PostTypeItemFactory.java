/*
 * Builds a PostTypeItem navigation action from a community tag, an icon type and a flag, with null
 * as the first constructor argument.
 */
package app.community.posttype;

import com.garreno.persistence.model.CommunityTag;

import navigation.NavigationAction;

public abstract class PostTypeItemFactory {

   public static NavigationAction create(CommunityTag communityTag, String iconType, boolean selfLabeled) {
      return new PostTypeItem(null, communityTag, iconType, selfLabeled);
   }

}
