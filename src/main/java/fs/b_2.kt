/*
 * An empty interface with no members to implement.
 */
package fs

interface b_2
