package ht

/** A class read from Kotlin metadata. */
interface j_2 : ur.g_2

/** A function read from Kotlin metadata. */
interface s_2 : ur.v_2
