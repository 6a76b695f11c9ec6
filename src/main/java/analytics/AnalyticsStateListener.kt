package analytics

import metrica.Metrica
import model.YPayButtonOnStateListener

/** Makes the pay button report its "shown" and "personalization finished" events to [reporter]. */
class AnalyticsStateListener(val reporter: Metrica) : YPayButtonOnStateListener
