package com.meldezo.clearcheck

import com.meldezo.clearcheck.Answer.NA
import com.meldezo.clearcheck.Answer.NO
import com.meldezo.clearcheck.Answer.NOT_SURE
import com.meldezo.clearcheck.Answer.YES
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EngineTest {
    private fun score(vararg a: Pair<String, Answer>) = Engine.score(Engine.CHECKS, mapOf(*a))
    private fun check(id: String) = Engine.CHECKS.first { it.id == id }

    @Test
    fun scoring() {
        // N/A and unanswered count for neither points nor problems.
        val na = score("reg" to YES, "lic" to NA)
        assertEquals(100, na.areas[0].score)
        assertEquals(0, na.areas[0].problems)
        assertEquals(28, na.unanswered)
        // Not sure earns half; on red flags NO is the good answer.
        assertEquals(50, score("reg" to NOT_SURE).overall)
        assertEquals(100, score("notes" to NO).overall)
        assertEquals(0, score("notes" to YES).overall)
        // An area with nothing scorable gets null, not 0.
        assertNull(na.areas[1].score)
        assertNull(score("notes" to NA).areas[1].score)
        // Summed points: 3 of 3 and 0 of 2 give 60, not the mean of 100 and 0.
        assertEquals(60, score("rights" to YES, "bank" to NO).overall)
    }

    @Test
    fun grades() {
        val ten = (0 until 10).map { Check("c$it", Area.MONEY, "q", true, Sev.LOW, "", "", "", "") }
        fun grade(yes: Int) = Engine.score(ten, ten.mapIndexed { i, c -> c.id to if (i < yes) YES else NO }.toMap()).grade
        assertEquals(listOf("A", "B", "C", "D", "F"), listOf(9, 8, 7, 6, 5).map(::grade))
        // A definite YES on a HIGH red flag stops the grade, however high the score.
        val good = Engine.CHECKS.associate { it.id to if (it.goodIsYes) YES else NO }
        val stop = Engine.score(Engine.CHECKS, good + ("notes" to YES))
        assertTrue(stop.overall!! >= 90)
        assertEquals("Stop", stop.grade)
        val none = Engine.score(Engine.CHECKS, emptyMap())
        assertEquals("–", none.grade)
        assertNull(none.overall)
    }

    @Test
    fun findings() {
        for (c in listOf(check("reg"), check("notes"))) {
            assertFalse(Finding(c, NA).isProblem())
            assertTrue(Finding(c, NOT_SURE).isProblem())
        }
        // Definite problems before not-sure ones, heavier first, then area order, whatever the check order.
        val answers = mapOf("dnc" to NO, "bank" to NO, "reg" to NO, "clear" to NO, "notes" to NOT_SURE, "rights" to NOT_SURE)
        val r = Engine.score(Engine.CHECKS.reversed(), answers)
        assertEquals(listOf("dnc", "reg", "bank", "clear", "rights", "notes"), r.findings.map { it.check.id })
        // Not sure on a HIGH red flag is no stop finding.
        assertTrue(r.stopFirst.isEmpty())
    }
}
