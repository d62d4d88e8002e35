/*
 * Flow collector that finishes the given activity when the flow emits false. True emissions do
 * nothing, and a null activity turns every emission into a no-op.
 */
package br.com.alvebex.stories;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class ActivityFinisher implements FlowCollector {

   final Activity activity;

   @Override
   public final Object emit(Object value, Continuation continuation) {

      // finishes the activity once the flow emits false
      if (!((Boolean)value).booleanValue()) {
         // A value that is not a Boolean fails the cast above with ClassCastException before this
         // line is reached.
         Activity activity = this.activity;
         if (activity != null) {
            activity.finish();
         }
      }

      return Unit.INSTANCE;
   }

   ActivityFinisher(Activity activity) {
      this.activity = activity;
   }
}
