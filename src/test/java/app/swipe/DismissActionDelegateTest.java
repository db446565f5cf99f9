/*
 * Checks that DismissActionDelegate.perform slides a view off by one width and fades it, in the
 * direction given by the behavior's swipe setting and the view's layout direction. It also checks
 * that perform does nothing when the behavior refuses the view.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DismissActionDelegateTest {

    /** A 300 px wide view laid out at x = 0 in the given layout direction (the app itself declares no RTL support). */
    private static View laidOut(int direction) {
        // Overriding getLayoutDirection fixes the direction regardless of context or parent.
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getLayoutDirection() {
                return direction;
            }
        };
        // Sets left to 0 and width to 300, so a dismissed view ends with left at +300 or -300.
        view.layout(0, 0, 300, 40);
        return view;
    }

    /**
     * Runs perform and checks that it succeeded and brought alpha to 0; the caller then reads the
     * offset.
     */
    private static View dismissed(int swipeDirection, int layoutDirection) {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(swipeDirection);
        View view = laidOut(layoutDirection);
        // perform takes no arguments bundle here, so null is passed.
        assertTrue(new DismissActionDelegate(behavior).perform(view, null));
        assertEquals(0f, view.getAlpha(), 0f);
        return view;
    }

    @Test
    public void performSlidesTheViewOneWidthTheWayOfItsLayoutDirectionAndFadesIt() {
        assertEquals(300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_LTR).getLeft());
        // In RTL the start is on the right, so start-to-end moves the view left to -300.
        assertEquals(-300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_RTL).getLeft());
        assertEquals(-300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, View.LAYOUT_DIRECTION_LTR).getLeft());
        // With SWIPE_DIRECTION_ANY the view is expected to move right even in RTL.
        assertEquals(300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_ANY, View.LAYOUT_DIRECTION_RTL).getLeft());
    }

    @Test
    public void performLeavesTheViewAloneWhenTheBehaviorCannotDismissIt() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View view) {
                // A behavior that refuses the view must make perform return false.
                return false;
            }
        };
        View view = laidOut(View.LAYOUT_DIRECTION_LTR);
        assertFalse(new DismissActionDelegate(behavior).perform(view, null));
        // Left stays at 0 and alpha at 1, so nothing was moved or faded.
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
