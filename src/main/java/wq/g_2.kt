/*
 * Declares an empty interface with no members.
 */
package wq

interface g_2
