/*
 * Maps OSInfluenceType ordinals to switch case numbers: DIRECT is 1, INDIRECT is 2 and
 * UNATTRIBUTED is 3, and any other constant is left at 0. The array is allocated at its
 * declaration and filled by the static block that follows.
 */
package influence;

import com.onesignal.influence.domain.OSInfluenceType;

// Ordinal lookup table for switches over OSInfluenceType.
public abstract class InfluenceTypeOrdinalMap {
    public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];

    static {
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.DIRECT.ordinal()] = 1;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.INDIRECT.ordinal()] = 2;
        $SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.UNATTRIBUTED.ordinal()] = 3;
    }
}
