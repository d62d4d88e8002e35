package br.com.alvebex.stories.ui.views;

import common.UnitValue;
import composition.MutableValue;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps state true only while the latest emitted index equals this item's index; any other index
 * sets it false.
 */
final class SelectedIndexCollector implements FlowCollector {

   final int index;
   final MutableValue state;

   @Override
   public final Object emit(Object value, Continuation continuation) {

      // marks whether the emitted index is this item's index
      this.state.setValue((((Number)value).intValue() == this.index));

      return UnitValue.INSTANCE;
   }

   SelectedIndexCollector(int index, MutableValue state) {
      this.index = index;
      this.state = state;
   }
}
