package uistate

/** State of the ranking screens: loading, then success or error of the last load. */
data class RankingUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val isRulesSuccess: Boolean = false,
    val isRulesError: Boolean = false,
)
