package widgets

import styles.Style

/** A view that takes a style and a label from outside. */
interface StyledView {
    fun applyStyle(style: Style)

    fun setLabel(label: String)
}
