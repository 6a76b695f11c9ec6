package collection

import androidx.collection.SimpleArrayMap

/** Values by property name, compared by content. */
class TimingMap : SimpleArrayMap<String, Any>()
