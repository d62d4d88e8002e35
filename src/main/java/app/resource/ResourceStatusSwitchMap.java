/*
 * Builds, once at class load, a table that turns each Resource.Status ordinal into a fixed case
 * number from 1 to 3 for switches over that status.
 */
package app.resource;

import com.garreno.app.api.Resource;

public abstract class ResourceStatusSwitchMap {

    // Maps each Resource.Status ordinal to its case index in a switch.
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        // The table is sized by the enum's constant count, and any ordinal without an entry stays
        // 0, which matches no case.
        int[] switchMap = new int[Resource.Status.values().length];
        // If the named constant is absent, the NoSuchFieldError is ignored so that class
        // initialization still finishes and that slot stays 0.
        try {
            switchMap[Resource.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Resource.Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$edm$app$api$Resource$Status = switchMap;
    }

}
