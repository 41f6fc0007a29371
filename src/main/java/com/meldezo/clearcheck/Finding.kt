package com.meldezo.clearcheck

/** A check the user already answered, used in results. */
data class Finding(val check: Check, val answer: Answer) {
    /**
     * Not sure is always a problem, and N/A never is, whatever goodIsYes says.
     */
    fun isProblem(): Boolean {
        if (answer == Answer.NOT_SURE) return true
        val good = (answer == Answer.YES) == check.goodIsYes
        return !good && answer != Answer.NA
    }
    fun isNotSure(): Boolean = answer == Answer.NOT_SURE
}
