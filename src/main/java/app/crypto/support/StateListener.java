/*
 * Turns a boolean state change into a call on the owner: true activates it, false deactivates it.
 */
package app.crypto.support;

public final class StateListener implements BooleanListener {
    public final StateOwner owner;

    @Override
    public final void onStateChanged(boolean state) {
        if (state)
            owner.activate();
        else
            StateOwner.deactivate(owner);
    }

    public StateListener(StateOwner owner) {
        this.owner = owner;
    }
}
