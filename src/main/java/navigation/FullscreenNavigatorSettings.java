/*
 * Value holder pairing an activity resolver with the NavController that every command is applied
 * to. Equality and hashing use both fields.
 */
package navigation;

import activity.ActivityResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

public final class FullscreenNavigatorSettings {

    /**
     * Typed as Function0, so the ActivityResolver passed in is stored as a plain function.
     */
    public final Function0 activityResolver;
    public final NavController navController;

    public FullscreenNavigatorSettings(ActivityResolver activityResolver, NavController navController) {
        this.activityResolver = activityResolver;
        this.navController = navController;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullscreenNavigatorSettings)) {
            return false;
        }
        FullscreenNavigatorSettings fullscreenNavigatorSettings = (FullscreenNavigatorSettings) obj;
        return Intrinsics.areEqual(this.activityResolver, fullscreenNavigatorSettings.activityResolver) && Intrinsics.areEqual(this.navController, fullscreenNavigatorSettings.navController);
    }

    @Override
    public final int hashCode() {
        // Combines as resolverHash * 31 + controllerHash, so both fields must be non-null here.
        return this.navController.hashCode() + (this.activityResolver.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FullscreenNavigatorSettings(activityResolver=" + this.activityResolver + ", navController=" + this.navController + ")";
    }
}
