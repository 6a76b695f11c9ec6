/*
 * SessionFactory is another name for auth.SessionArguments, the same type.
 */
package jalvilia

typealias SessionFactory = auth.SessionArguments
