package inject

import javax.inject.Provider

/** A provider whose object type its user knows. */
fun interface InstanceSupplier : Provider<Any?>
