package jo

/** The user picked the split plan [planId]. */
data class PlanChange(val planId: String)
