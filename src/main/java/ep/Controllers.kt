package ep

import androidx.fragment.app.FragmentActivity

/** Activity-bound helpers the token activity creates; none of them is driven yet. */
class NavigationController(activity: FragmentActivity)

class DialogController(activity: FragmentActivity)

class ToastController(activity: FragmentActivity)
