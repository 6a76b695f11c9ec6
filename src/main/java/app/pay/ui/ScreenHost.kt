package app.pay.ui

/** An activity that hosts the flow's screens. */
interface ScreenHost
