package ul

/** The main button's status, as the MainButton takes it. */
typealias ButtonStatus = buttonstate.ButtonState
