package br.com.alvebex.stories.ui.views.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

import composition.DisposableResult;

public final class LifecycleObserverDisposer implements DisposableResult {
   /**
    * Keeps the exact owner and observer instances so that dispose() passes back the same observer
    * it was given.
    */
   final LifecycleOwner owner;
   final w_2 observer;

   public LifecycleObserverDisposer(LifecycleOwner owner, w_2 observer) {

      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.owner.getLifecycle().d(this.observer);
   }
}
