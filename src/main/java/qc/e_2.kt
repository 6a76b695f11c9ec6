package qc

/** A pool holding up to size values. */
class e_2(val size: Int)
