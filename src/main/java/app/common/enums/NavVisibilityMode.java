/*
 * Names combinations of showing or hiding the bottom navigation bar and the drawer.
 */
package app.common.enums;

public enum NavVisibilityMode {
    ShowOnlyBottomNav,
    ShowOnlyDrawer,
    ShowOnlyDrawerTitle,
    HideBothBottomNavAndDrawer,
    ShowBothBottomNavAndDrawer
}
