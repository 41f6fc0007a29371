/*
 * Holds per-area scores, a nullable overall score, grade, findings and unanswered count.
 */
package com.meldezo.clearcheck

data class Result(
    val areas: List<AreaScore>,
    val overall: Int?,
    val grade: String,
    val findings: List<Finding>,
    val stopFirst: List<Finding>,
    val unanswered: Int
)
