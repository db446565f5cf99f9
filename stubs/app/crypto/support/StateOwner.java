// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Something that is switched on and off, as a {@link StateListener} is told. */
public class StateOwner {
    public boolean active;

    public void activate() {
        active = true;
    }

    public static void deactivate(StateOwner owner) {
        owner.active = false;
    }
}
