/*
 * Lists the four areas that checks are grouped into, each carrying a heading and a one-line
 * description shown to the user.
 */
package com.meldezo.clearcheck

enum class Area(val title: String, val blurb: String) {
    PAPERWORK("Paperwork & rules", "The rules every business has to follow."),
    RED_FLAGS("Red flags", "Things that can turn into fraud, theft or a crime."),
    MONEY("Money", "Is it making money, and are taxes covered?"),
    PLAIN_TALK("Plain talk", "How you come across to customers and the public."),
}
