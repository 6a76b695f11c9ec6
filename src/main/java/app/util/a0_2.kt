/*
 * Declares a0_2, an interface with no members, in app.util.
 */
package app.util

interface a0_2
