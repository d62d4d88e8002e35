/*
 * Runnable that stores up to four untyped arguments and an integer kind, then casts them and
 * forwards them to one of three static callbacks when run. Kind 0 goes to ViewOnClickListener.a,
 * kind 1 to DefaultScheduler.a, and any other value to MediaSourceEventListener.EventDispatcher.a.
 * The stored objects must match the types the chosen branch casts to, or run throws
 * ClassCastException.
 */
package app.dispatch;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {

   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Fixes kind at 0 and stores the listener in fourth and extraText in third, which is the slot
    * order the kind-0 branch reads them back from.
    */
   public DispatchTask(JSONObject json, String text, ViewOnClickListener listener, String extraText) {
      this.kind = 0;
      this.first = json;
      this.second = text;
      this.fourth = listener;
      this.third = extraText;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object fourth = this.fourth;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0:
            ViewOnClickListener.a((JSONObject) first, (String) second, (ViewOnClickListener) fourth, (String) this.third);
            return;
         case 1:
            DefaultScheduler.a((DefaultScheduler) first, (TransportContext) second, (TransportScheduleCallback) this.third, (EventInternal) fourth);
            return;
         // Every kind other than 0 and 1 reaches this branch, so a caller that passes an
         // unexpected kind gets a media event dispatch with mismatched casts.
         default:
            MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) fourth);

      }
   }

}
