package cashback

import androidx.annotation.StringRes

/** Points got this month against the monthly limit. */
data class PointsProgress(val received: Int, val total: Int, val label: String)

data class PointsInfo(
    val points: Int,
    @StringRes val pointsLabelRes: Int,
    @StringRes val descriptionRes: Int,
    val progress: PointsProgress?,
)

/** The cashback row. */
data class PointsHolder(val info: PointsInfo)

/** A row that only reacts to a click, such as the loyalty-conditions link. */
class SimpleActionHolder(private val action: () -> Unit) {
    fun onClick() = action()
}
