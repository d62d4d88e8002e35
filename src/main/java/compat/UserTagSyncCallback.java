package compat;

import com.garreno.persistence.model.TagItem;
import com.garreno.persistence.model.User;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Both branches end the same way: the user's id goes out under "user_id", followed by each tag's
 * key and value. Only a non-null object has its keys passed to OneSignal.deleteTag first.
 */
public final class UserTagSyncCallback implements OneSignal.OSGetTagsHandler {
    public final User user;

    public UserTagSyncCallback(User user) {
        this.user = user;
    }

    @Override
    public void tagsAvailable(JSONObject jSONObject) {
        try {
            if (jSONObject != null) {
                // Gson serializes the JSONObject's internal map under "nameValuePairs".
                Iterator<String> iterator = new JSONObject(new Gson().toJson(jSONObject).toString())
                        .getJSONObject("nameValuePairs").keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    OneSignal.deleteTag(key);
                }
                OneSignal.sendTag("user_id", String.valueOf(this.user.getId()));
                Iterable<TagItem> tags = this.user.getTags();
                // A null tag list sends only the id.
                if (tags != null) {
                    for (TagItem item : tags) {
                        OneSignal.sendTag(item.getKey(), item.getValue());
                    }
                }
            } else {
                OneSignal.sendTag("user_id", String.valueOf(this.user.getId()));
                Iterable<TagItem> tags = this.user.getTags();
                if (tags != null) {
                    for (TagItem item : tags) {
                        OneSignal.sendTag(item.getKey(), item.getValue());
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as JSONException, reach the caller undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
