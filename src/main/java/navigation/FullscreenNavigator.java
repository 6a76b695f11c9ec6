/*
 * Abstract base for the view that commands act on. It holds the settings with the NavController,
 * builds the default navigation options, and leaves result delivery to subclasses.
 */
package navigation;

import android.os.Parcelable;

import io.fitbase.jfoursevenfoursevennine.R;

import router.NavView;

import t3.c0_2;

public abstract class FullscreenNavigator implements NavView {

    public final FullscreenNavigatorSettings settings;

    public FullscreenNavigator(FullscreenNavigatorSettings fullscreenNavigatorSettings) {
        this.settings = fullscreenNavigatorSettings;
    }

    // A non-null destination id pops up to that destination, inclusive
    public final c0_2 buildNavOptions(Integer num) {
        // A null id yields -1 with its flag false. Every call passes the same four slide
        // animators.
        return new c0_2(false, false, num != null ? num.intValue() : -1, num != null, false, R.animator.ypay_slide_in_to_left, R.animator.ypay_slide_out_to_left, R.animator.ypay_slide_in_to_right, R.animator.ypay_slide_out_to_right);
    }

    public abstract void deliverResult(Parcelable parcelable);
}
