package buttonstate

/** The main button's state: enabled, busy (spinner instead of the title) or disabled. */
enum class ButtonState { ENABLED, LOADING, DISABLED }
