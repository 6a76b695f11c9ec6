package lt

/** Refines types as seen from one module. */
interface i_2
