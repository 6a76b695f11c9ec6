/*
 * A coordinator layout that holds a side menu view in a public field and builds drawer layout
 * params from a size config. Callers assign sideMenu first, then setCenter places the center
 * content inside that menu, while createLayoutParams supplies DrawerParams with size and gravity
 * set.
 */
package app.sidemenu;

import params.ValueSpec;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import drawer.DrawerParams;

import menu.MenuSize;

import content.CenterContent;

public final class MainLayout extends CoordinatorLayout {
    public static final int DEFAULT_POSITION = 0;
    public SideMenuView sideMenu;

    public MainLayout(Activity activity) {
        super(activity, null);
    }

    /**
     * Each dimension that is set is converted from dp to pixels with the system display metrics
     * and then truncated to int. For example, a width of 300 dp at density 2.0 gives 600 px, while
     * an unset height stays MATCH_PARENT.
     */
    public static DrawerParams createLayoutParams(MenuSize ovrConfig, int i) {
        // Sizes are given in dp; -1 (match parent) is used when a dimension is not set.
        DrawerParams layoutParams = new DrawerParams(((ValueSpec) ovrConfig.width).hasValue() ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((Integer) ((ValueSpec) ovrConfig.width).get()).intValue(), Resources.getSystem().getDisplayMetrics()) : ViewGroup.LayoutParams.MATCH_PARENT, ((ValueSpec) ovrConfig.height).hasValue() ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((Integer) ((ValueSpec) ovrConfig.height).get()).intValue(), Resources.getSystem().getDisplayMetrics()) : ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = i;
        return layoutParams;
    }

    public SideMenuView getSideMenu() {
        return sideMenu;
    }

    /**
     * The constructor does not set sideMenu, so it must be assigned before this call.
     */
    public void setCenter(CenterContent centerContent) {
        sideMenu.addView(centerContent.getView());
    }
}
