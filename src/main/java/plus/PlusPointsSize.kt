package plus

/** SHORT: points alone; LARGE: with the "refund" wording. */
enum class PlusPointsSize { SHORT, LARGE }
