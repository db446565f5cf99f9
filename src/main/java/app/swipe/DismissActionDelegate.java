/*
 * Performs the accessibility dismiss action for a view governed by a SwipeDismissBehavior. When
 * the behavior allows a dismiss, the view is shifted one full width off to the side chosen from
 * the behavior's swipe direction and the layout direction, then made fully transparent; otherwise
 * it returns false and leaves the view untouched.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDirectionAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class DismissActionDelegate implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public DismissActionDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        behavior = swipeDismissBehavior;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments dismissAction) {
        if (!behavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL);
        // true when the view should be moved off to the left
        boolean swipeDir;
        // Direction 0 moves left only in right-to-left layouts, 1 moves left only in left-to-right
        // ones, and any other value moves right.
        switch (SwipeDirectionAccess.of(behavior)) {
            case 0:
                swipeDir = (isRtl);
                break;
            case 1:
                swipeDir = (!isRtl);
                break;
            default:
                swipeDir = false;
                break;
        }
        // A full width guarantees the view ends up outside its own bounds; e.g. direction 1,
        // left-to-right, width 400 gives an offset of -400.
        int offset = view.getWidth();
        if (swipeDir) {
            offset = -offset;
        }
        ViewCompat.offsetLeftAndRight(view, offset);
        view.setAlpha(0.0f);
        return true;
    }
}
