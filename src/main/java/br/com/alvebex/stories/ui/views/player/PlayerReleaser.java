/*
 * Disposal action chosen by kind. Kind 0 releases the target as an ExoPlayer, and any other kind
 * detaches the player from the target as a StyledPlayerView by setting it to null. The target must
 * match the kind, or the cast throws ClassCastException.
 */
package br.com.alvebex.stories.ui.views.player;

import androidx.compose.runtime.DisposableEffectResult;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerReleaser implements DisposableEffectResult {

   public final int kind;
   final Object target;

   @Override
   public final void dispose() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((ExoPlayer)target).release();
            return;
         // Detaching only clears the view's reference and does not release the player. Releasing
         // it needs a separate instance with kind 0.
         default:
            ((StyledPlayerView)target).setPlayer(null);

      }
   }

   public PlayerReleaser(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
