package tabs

/** Which tab is shown. */
class TabsState {
    @JvmField var selected = -1
}
