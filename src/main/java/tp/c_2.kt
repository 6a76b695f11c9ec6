package tp

import javax.inject.Provider

/** A provider that builds a new instance on every get (the DI graph's factories). */
fun interface c_2 : Provider<Any?>
