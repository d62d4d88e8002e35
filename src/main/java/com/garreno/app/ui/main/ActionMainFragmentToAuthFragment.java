/*
 * Navigation action from the main screen to the auth screen that carries a single int, "type", in
 * its argument bundle. Equality and the hash depend only on that int, so two actions with the same
 * type are equal.
 */
package com.garreno.app.ui.main;

import com.garreno.app.R;
import android.os.Bundle;

import androidx.navigation.NavDirections;

final class ActionMainFragmentToAuthFragment implements NavDirections {

    private final int type;

    public ActionMainFragmentToAuthFragment(int i) {
        this.type = i;
    }

    @Override
    public final int getActionId() {
        return R.id.action_mainFragment_to_authFragment;
    } // actionId

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changes a caller makes to it don't reach later
        // calls.
        Bundle bundle = new Bundle();
        bundle.putInt("type", this.type);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ActionMainFragmentToAuthFragment)) {
            return false;
        }

        ActionMainFragmentToAuthFragment action = (ActionMainFragmentToAuthFragment) other;

        return this.type == action.type;
    }

    @Override
    public final int hashCode() {
        // Using the int itself as the hash keeps hashCode consistent with equals.
        return this.type;
    }

    @Override
    public final String toString() {
        // For example, type 2 gives "ActionMainFragmentToAuthFragment(type=2)".
        StringBuilder sb = new StringBuilder("ActionMainFragmentToAuthFragment(type=");
        return sb.append(type).append(")").toString();
    }
}
