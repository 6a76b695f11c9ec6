package uistate

/** State of the split-info screen: its content is fixed, so there is nothing to hold. */
class SplitInfoState
