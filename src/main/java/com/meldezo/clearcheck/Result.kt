package com.meldezo.clearcheck

/**
 * overall may be null while grade still holds text.
 */
data class Result(
    val areas: List<AreaResult>,
    val overall: Int?,
    val grade: String,
    val findings: List<Finding>,
    val stopFirst: List<String>,
    val unanswered: Int
)
