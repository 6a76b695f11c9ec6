package addcardtracking

import addcardevents.AddCardEvent
import metrica.Metrica
import timeutil.Stopwatch

/** The add-card timing (kind 3 collector): when it started and the last event sent. */
class AddCardTracker(val analytics: Metrica) {
    var timer: Stopwatch? = null
    var lastEvent: AddCardEvent? = null
}
