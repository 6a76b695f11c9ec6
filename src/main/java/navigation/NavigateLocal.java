/*
 * Command to navigate to a destination by numeric id, with an optional argument bundle and
 * optional options. Equality and hashing cover all three fields.
 */
package navigation;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import t3.c0_2;

public final class NavigateLocal implements NavCommand {

    public final int id;
    /**
     * May be null. It is passed unchanged as the destination's arguments.
     */
    public final Bundle bundle;

    /**
     * Null means the executor uses the navigator's default options.
     */
    public final c0_2 navOptions;

    public NavigateLocal(int id, Bundle bundle, c0_2 navOptions) {
        this.id = id;
        this.bundle = bundle;
        this.navOptions = navOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateLocal)) {
            return false;
        }
        NavigateLocal navigateLocal = (NavigateLocal) obj;
        if (this.id != navigateLocal.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bundle, navigateLocal.bundle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navOptions, navigateLocal.navOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int idHash = Integer.hashCode(this.id) * 31;
        int navOptionsHash = 0;
        Bundle bundle = this.bundle;
        int hashCode = (idHash + (bundle == null ? 0 : bundle.hashCode())) * 31;
        c0_2 navOptions = this.navOptions;
        if (navOptions != null) {
            navOptionsHash = navOptions.hashCode();
        }
        // Example: id 5 with null bundle and null options gives (5*31 + 0)*31 + 0 = 4805.
        return hashCode + navOptionsHash;
    }

    @Override
    public final String toString() {
        return "NavLocal(id=" + this.id + ", bundle=" + this.bundle + ", navOptions=" + this.navOptions + ")";
    }
}
