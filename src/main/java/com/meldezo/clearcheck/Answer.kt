/*
 * Defines the four possible replies to a check, each with display text.
 */
package com.meldezo.clearcheck

enum class Answer(val label: String) {
    YES("Yes"), NO("No"), NOT_SURE("Not sure"), NA("Doesn't apply")
}
