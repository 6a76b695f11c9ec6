package wk

/** The payment screen's split part, as its click forwarders (pay.ui) are handed it. */
interface SplitPresenter
