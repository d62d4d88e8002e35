/*
 * Base modifier node that carries tree links (parent and child), type masks, a host and a
 * coordinator, plus an attach, detach and reset lifecycle guarded by the active flag. attach() and
 * detach() must alternate, and reset() is allowed only while the node is attached; a call made out
 * of order throws IllegalStateException. Subclasses hook in through onAttach, onDetach and
 * onReset. The setters store their values without any checks.
 */
package ui.compose.alignment;

import androidx.compose.ui.node.A_2;
import androidx.compose.ui.node.x_2;

public abstract class BaseModifierNode implements handleCastResult.DelegatableNode {

    /**
     * Starts out pointing at the node itself.
     */
    private BaseModifierNode node = this;

    private int typeMask;

    private BaseModifierNode child;

    private A_2 host;

    private x_2 coordinator;

    private BaseModifierNode parent;

    private boolean updatePending;

    private int childTypeMask;

    private boolean ready;
    private boolean active;

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onReset() {
    }

    public final void reset() {
        // Reset is only valid on an attached node.
        if (!this.active) {
            throw new IllegalStateException("Check failed.".toString());
        }
        onReset();
    }

    // Attaching requires a host to be set first.
    public final void attach() {
        if (!(!this.active)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!(this.host != null)) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            // The flag is raised before onAttach runs, so the hook already sees isActive() return
            // true. A second attach without a detach in between throws.
            this.active = true;
            onAttach();
        }
    }

    public final void detach() {
        if (!this.active) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!(this.host != null)) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            // onDetach runs while the node is still active; the flag drops only afterwards.
            onDetach();
            this.active = false;
        }
    }

    public final x_2 getCoordinator() {
        return this.coordinator;
    }

    public final BaseModifierNode getParent() {
        return this.parent;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setChildTypeMask(int childTypeMask) {
        this.childTypeMask = childTypeMask;
    }

    public final void setChild(BaseModifierNode child) {
        this.child = child;
    }

    public final void setUpdatePending(boolean updatePending) {
        this.updatePending = updatePending;
    }

    public final void setTypeMask(int typeMask) {
        this.typeMask = typeMask;
    }

    public final void setCoordinator(x_2 coordinator) {
        this.coordinator = coordinator;
    }

    public final void setParent(BaseModifierNode parent) {
        this.parent = parent;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setHost(A_2 host) {
        this.host = host;
    }

    /**
     * Subclasses can override this; by default it returns the same as isActive().
     */
    public boolean isActiveNode() {
        return isActive();
    }

    public final int getChildTypeMask() {
        return this.childTypeMask;
    }

    public final BaseModifierNode getChild() {
        return this.child;
    }

    public final A_2 getHost() {
        return this.host;
    }

    public final boolean isUpdatePending() {
        return this.updatePending;
    }

    public final int getTypeMask() {
        return this.typeMask;
    }

    public final BaseModifierNode getNode() {
        return this.node;
    }
}
