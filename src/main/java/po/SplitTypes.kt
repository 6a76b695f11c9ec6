package po

/** The state of one payment of a split plan. */
enum class PlanStatus { COMING, PAID, EXPECTED, CANCELED, FAILED }

/** The colour of each plan status. */
class ColorPalette(val colors: Map<PlanStatus, Int>)

/** A click on a split offer; [value] is its id. */
data class SplitClick(val value: String)
