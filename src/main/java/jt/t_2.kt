package jt

/** Creates the lazily computed values of descriptors. */
interface t_2
