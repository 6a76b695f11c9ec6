package transitions

/** The platform's standard screen change animation. */
class DefaultTransition
