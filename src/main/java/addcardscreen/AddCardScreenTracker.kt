package addcardscreen

import metrica.Metrica

/** The add-card screen's outcome reports (kind 7 collector). */
class AddCardScreenTracker(val analytics: Metrica)
