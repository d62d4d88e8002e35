/*
 * DisposableEffect result that removes the given observer from its owner's lifecycle when the
 * effect is disposed. The lifecycle is fetched from the owner at dispose time, not at
 * construction.
 */
package br.com.alvebex.stories.ui.views.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleObserverDisposer implements DisposableEffectResult {
   final LifecycleOwner owner;
   final LifecycleEventObserver observer;

   public LifecycleObserverDisposer(LifecycleOwner owner, LifecycleEventObserver observer) {

      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.owner.getLifecycle().removeObserver(this.observer);
   }
}
