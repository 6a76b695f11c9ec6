package lp

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import activity.ActivityResolver
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import io.fitbase.jfoursevenfoursevennine.R
import navigation.FullscreenNavigator
import navigation.FullscreenNavigatorSettings
import payment.token.Cancelled

/** Runs the commands on the activity's nav host and ends the activity with the flow's result. */
class Navigator(activity: FragmentActivity) : FullscreenNavigator(
    FullscreenNavigatorSettings(
        ActivityResolver(activity),
        (activity.supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment).navController,
    ),
) {
    /** Code 1 with the PaymentResult under "result_key", as YPayTokenContract.parseResult reads it; Cancelled is code 0. */
    override fun deliverResult(parcelable: Parcelable) {
        val activity = settings.activityResolver.invoke() as Activity
        if (parcelable is Cancelled) activity.setResult(Activity.RESULT_CANCELED)
        else activity.setResult(Activity.RESULT_FIRST_USER, Intent().putExtra("result_key", parcelable))
        activity.finish()
    }
}
