// Stand-in for the analytics SDK's event reporter (an outside service): it keeps the reported
// events in memory, in order, for whoever reads them (tests, the start command).
package com.yandex.metrica

class Reporter {
    private val reported = mutableListOf<Pair<String, Map<String, String?>>>()

    /** The events reported so far: name and attributes. */
    val events: List<Pair<String, Map<String, String?>>> get() = synchronized(reported) { reported.toList() }

    fun reportEvent(name: String, attributes: Map<String, String?>) {
        synchronized(reported) { reported += name to attributes }
    }
}
