/*
 * Aliases buttonstate.ButtonState, so both package names mean one enum.
 */
package buttons

typealias ButtonState = buttonstate.ButtonState
