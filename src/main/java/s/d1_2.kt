/*
 * Declares an interface with no members; implementing it adds nothing.
 */
package s

interface d1_2
