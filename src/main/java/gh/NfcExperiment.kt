package gh

/** Whether the NFC card scan is offered, as the host app configures it. */
enum class NfcExperiment { Disabled, Enabled }
