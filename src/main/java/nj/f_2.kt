/*
 * Declares f_2, an interface without members.
 */
package nj

interface f_2
