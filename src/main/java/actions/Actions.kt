/*
 * Callback interfaces through which screens pass on taps for summary details, the account, plus
 * points and annotations.
 */
package actions

import annotations.AnnotationType

interface SummaryActions {
    fun openSummaryDetails()
}

interface ScreenActions {
    fun openAccount()
}

interface TransitionHandler {
    fun onPlusPointsClick()
    fun onAnnotationClick(annotationType: AnnotationType)
}
