/*
 * Flow collector that keeps one item's Boolean state in step with a stream of selected indices.
 * Example: an item with index 2 gets true when 2 is emitted and false when 3 is emitted.
 */
package br.com.alvebex.stories.ui.views;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class SelectedIndexCollector implements FlowCollector {

   final int index;
   final MutableState<Boolean> state;

   /**
    * Emitted values must be Numbers, since each one is unboxed with intValue and compared to the
    * stored index.
    */
   @Override
   public final Object emit(Object value, Continuation continuation) {

      // marks whether the emitted index is this item's index
      this.state.setValue((((Number)value).intValue() == this.index));

      return Unit.INSTANCE;
   }

   SelectedIndexCollector(int index, MutableState<Boolean> state) {
      this.index = index;
      this.state = state;
   }
}
