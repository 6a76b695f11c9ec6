package metrica

import com.yandex.metrica.Reporter
import tracking.EventDescriptor

/** The one analytics reporter of the SDK: hands each event to the analytics SDK. */
class Metrica(val reporter: Reporter) {
    fun report(event: EventDescriptor) {
        reporter.reportEvent(event.name, event.parameters.entries.associate { (k, v) -> k.toString() to v?.toString() })
    }
}
