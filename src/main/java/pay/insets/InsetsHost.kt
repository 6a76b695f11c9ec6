package pay.insets

/** An activity whose content is laid out under the system bars (see ActivityInsetsController). */
interface InsetsHost
