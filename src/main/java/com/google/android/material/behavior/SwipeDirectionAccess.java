package com.google.android.material.behavior;

/** Reads a behavior's swipe direction, which Material keeps package-private. */
public final class SwipeDirectionAccess {
    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
