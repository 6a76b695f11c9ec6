/*
 * Drawer host that lets open requests for an absent menu pass quietly and skips lock-mode changes
 * that would not change anything.
 */
package app.sidemenu;

import android.app.Activity;
import android.util.Log;

import drawer.DrawerHost;

public final class SideMenuView extends DrawerHost {
    public SideMenuView(Activity activity) {
        super(activity);
    }

    @Override
    public final void openDrawer(int i, boolean z) {
        // An IllegalArgumentException from the base open is logged as a warning and dropped, so
        // the caller carries on.
        try {
            super.openDrawer(i, z);
        } catch (IllegalArgumentException unused) {
            Log.w("RNN", "Tried to open sideMenu, but it's not defined");
        }
    }

    @Override
    public final void setLockMode(int i, int i2) {
        // Only apply the mode when it differs from the current one.
        if (getLockMode(i2) != i) {
            super.setLockMode(i, i2);
        }
    }
}
