package app.util

import nj.SubmitStatus

/** Nothing submitted yet and nothing checked: the button is enabled. */
object SubmitIdle : SubmitStatus
