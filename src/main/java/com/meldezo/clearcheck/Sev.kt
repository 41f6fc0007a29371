/*
 * Severity levels, each with a numeric weight and display label.
 */
package com.meldezo.clearcheck

enum class Sev(val weight: Int, val label: String) { HIGH(3, "High"), MEDIUM(2, "Medium"), LOW(1, "Low") }
