package vn.go.fenvibex.model

/**
 * One good (hoàng đạo) hour of a day: its icon, branch name and time range, e.g. "23-1h".
 */
data class ItemZodiacHour(
    val icon: Int,
    val name: String,
    val time: String
)
