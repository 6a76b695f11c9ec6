/*
 * An empty class with no state and no members.
 */
package events

class EventChannel
