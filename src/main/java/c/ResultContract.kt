package c

import androidx.activity.result.contract.ActivityResultContract

/** An activity-result contract whose input and output the subclass casts itself. */
abstract class ResultContract : ActivityResultContract<Any?, Any?>()
