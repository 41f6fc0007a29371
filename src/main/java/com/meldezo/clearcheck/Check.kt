/*
 * Holds one checklist question with its area, a Sev value, explanation, remedy text and a cited
 * source.
 */
package com.meldezo.clearcheck

data class Check(
    val id: String,
    val area: Area,
    val question: String,
    val goodIsYes: Boolean,
    val sev: Sev,
    val why: String,
    val fix: String,
    val source: String,
    val sourceUrl: String,
)
