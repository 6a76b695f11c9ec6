package z6

import nj.SubmitStatus

/** Every shown field is valid: the button is enabled. */
object ActionStatusA : SubmitStatus

/** A shown field failed its check: the button is disabled until it is corrected. */
object ActionStatusB : SubmitStatus
