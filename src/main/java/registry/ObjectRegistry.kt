/*
 * Declares an empty class with no fields, methods or state.
 */
package registry

class ObjectRegistry
