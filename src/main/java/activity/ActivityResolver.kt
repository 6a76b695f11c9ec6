package activity

import android.app.Activity

/** Gives the activity a navigator works for. */
class ActivityResolver(private val activity: Activity) : () -> Activity {
    override fun invoke(): Activity = activity
}
