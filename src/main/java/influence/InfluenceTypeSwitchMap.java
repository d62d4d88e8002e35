/*
 * Holds two separate ordinal-to-case tables for OSInfluenceType, so two switches can each use
 * their own table. Both have identical contents: DIRECT maps to 1 and INDIRECT to 2, while
 * UNATTRIBUTED and any other constant stay at 0.
 */
package influence;

import com.onesignal.influence.domain.OSInfluenceType;

// Ordinal lookup tables for switches over OSInfluenceType.
public abstract class InfluenceTypeSwitchMap {
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];
    /**
     * Assigned only inside the static block, after the first table has been filled.
     */
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$;

    static {
        OSInfluenceType direct = OSInfluenceType.DIRECT;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[direct.ordinal()] = 1;
        OSInfluenceType indirect = OSInfluenceType.INDIRECT;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[indirect.ordinal()] = 2;
        // Sized from values() like the first table, so both tables cover every constant.
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$ = new int[OSInfluenceType.values().length];
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[direct.ordinal()] = 1;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[indirect.ordinal()] = 2;
    }
}
