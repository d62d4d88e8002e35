package compat;

import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Hands every top-level key of the received object to OneSignal.deleteTag. A null object does nothing.
 */
public final class TagKeyRemover implements OneSignal.OSGetTagsHandler {

  @Override
  public void tagsAvailable(JSONObject jsonObject) {
    // A JSONException from parsing, or from a missing nameValuePairs key, is rethrown unchanged.
    try {
      if (jsonObject != null) {
        // Gson serializes the JSONObject's internal map under "nameValuePairs".
        Iterator<String> keys = new JSONObject(new Gson().toJson(jsonObject).toString())
            .getJSONObject("nameValuePairs").keys();
        while (keys.hasNext()) {
          String key = keys.next();
          OneSignal.deleteTag(key);
        }
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Casting to T lets checked exceptions escape without a throws clause. The caller's throw only
    // satisfies flow analysis.
    throw (T) thrown;
  }
}
