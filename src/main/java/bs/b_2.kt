/*
 * Declares an empty interface in the bs package, with no members.
 */
package bs

interface b_2
