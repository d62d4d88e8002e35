/*
 * Holds a set of destination ids together with an Openable, either supplied directly or seeded
 * from a navigation graph's start destination.
 */
package app.navigation.state;

import androidx.customview.widget.Openable;
import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Set;

public final class BackStackState {
    private final Set entries;
    private Openable state;

    public BackStackState(Set entries, Openable state) {
        this.entries = entries;
        this.state = state;
    }

    /**
     * The copy reuses the same entries set object, so adding to either instance's set changes
     * both.
     */
    public BackStackState copy() {
        return new BackStackState(entries, this.state);
    }

    /**
     * Here state is never assigned and stays null; the set starts with exactly one id, the graph's
     * start destination, found through NavGraph's companion lookup.
     */
    public BackStackState(NavGraph entry) {
        entries = new HashSet();
        NavGraph.Companion i = NavGraph.Companion;
        entries.add(i.findStartDestination(entry).getId());
    }

    public final Openable getState() {
        return this.state;
    }

    public final Set getEntries() {
        return entries;
    }
}
