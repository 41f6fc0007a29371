/*
 * Holds one area's result: a nullable score and a count of problems.
 */
package com.meldezo.clearcheck

data class AreaScore(val area: Area, val score: Int?, val problems: Int)
