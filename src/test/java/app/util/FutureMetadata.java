package app.util;

/** A class with Kotlin metadata newer than any reader here (NetworkHelpersTest). */
@kotlin.Metadata(mv = {9, 0, 0}, k = 1, d1 = {"data"})
class FutureMetadata {
}
