package app.navigation.state;

import androidx.customview.widget.h_2;
import androidx.navigation.l_2;

import java.util.HashSet;
import java.util.Set;

import app.graph.Graph;

public final class BackStackState {
    private final Set entries;
    private h_2 state;

    public BackStackState(Set entries, h_2 state) {
        this.entries = entries;
        this.state = state;
    }

    /**
     * The copy shares this instance's entries set and state object, so adding to the entries of
     * one copy is visible through both.
     */
    public BackStackState copy() {
        return new BackStackState(entries, this.state);
    }

    /**
     * Starts with exactly one entry, derived from the given graph. The state stays null.
     */
    public BackStackState(Graph entry) {
        entries = new HashSet();
        int i = Graph.TYPE;
        entries.add(l_2.c(entry).k());
    }

    public final h_2 getState() {
        return this.state;
    }

    public final Set getEntries() {
        return entries;
    }
}
