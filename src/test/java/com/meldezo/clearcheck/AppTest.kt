/*
 * Robolectric tests that drive MainActivity only through its view tree, the way a user would.
 * Helpers flatten the tree under the content view, find widgets by their exact text and click
 * them. The tests cover four things. The first is that the audit lists every area and offers every
 * check's choices. The second is that answers survive the activity being recreated. The third is
 * the scores and counts on the results screen, and that the back key returns to the audit. The
 * fourth is the order of the Stop first and Findings sections, and the intent a tapped source
 * sends.
 */
package com.meldezo.clearcheck

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() takes the activity through create, start and resume, so onCreate has already built
     * the audit.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Walks depth-first, parent before children, so the list follows on-screen order; the ordering
     * test relies on that.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun screen(a: Activity) = views(a.findViewById<View>(android.R.id.content)!!)
    private fun texts(a: Activity) = screen(a).filterIsInstance<TextView>().map { it.text.toString() }
    /**
     * Buttons and radio buttons are TextViews too, so this finds them by label; it throws if
     * nothing matches.
     */
    private fun tap(a: Activity, label: String) = screen(a).filterIsInstance<TextView>().first { it.text == label }.performClick()

    /** The choices under a check's question. */
    private fun choices(a: Activity, id: String): RadioGroup {
        val question = screen(a).filterIsInstance<TextView>().first { it.text == Engine.CHECKS.first { c -> c.id == id }.question }
        val col = question.parent as LinearLayout
        // Relies on onCreate adding each check's RadioGroup directly after its question in the
        // same column.
        return col.getChildAt(col.indexOfChild(question) + 1) as RadioGroup
    }
    private fun answer(a: Activity, id: String, answer: Answer) = views(choices(a, id)).filterIsInstance<RadioButton>().first { it.text == answer.label }.performClick()
    private fun chosen(a: Activity, id: String) = views(choices(a, id)).filterIsInstance<RadioButton>().singleOrNull { it.isChecked }?.text
    /**
     * single() fails unless exactly one Ring is showing, which is only on the results screen.
     */
    private fun ring(a: Activity) = screen(a).filterIsInstance<Ring>().single().contentDescription

    @Test
    fun opensOnTheAudit() {
        val a = start().get()
        val texts = texts(a)
        for (area in Area.values()) assertTrue(area.title in texts && area.blurb in texts)
        assertEquals(30, Engine.CHECKS.size)
        for (c in Engine.CHECKS) assertEquals(Answer.values().map { it.label }, views(choices(a, c.id)).filterIsInstance<RadioButton>().map { it.text })
    }

    @Test
    fun answersAreKept() {
        val controller = start()
        answer(controller.get(), "reg", Answer.NO)
        answer(controller.get(), "reg", Answer.YES)
        answer(controller.get(), "notes", Answer.NOT_SURE)
        // Only the stored answers, which the new activity reads in onCreate, can bring these
        // choices back.
        controller.recreate()
        assertEquals("Yes", chosen(controller.get(), "reg"))
        assertEquals("Not sure", chosen(controller.get(), "notes"))
        assertNull(chosen(controller.get(), "lic"))
    }

    @Test
    fun resultsAndBack() {
        val a = start().get()
        tap(a, "See results")
        // With nothing answered there is no overall score, and the grade is the dash.
        assertEquals("Grade –, no score", ring(a))
        tap(a, "Back to the audit")
        answer(a, "reg", Answer.YES)
        answer(a, "lic", Answer.NO)
        answer(a, "bank", Answer.YES)
        tap(a, "See results")
        // 67 is not 75, the mean of the area scores of 50 and 100.
        assertEquals("Grade D, 67 / 100", ring(a))
        val texts = texts(a)
        assertTrue("Paperwork & rules: 50 / 100 · 1 problem" in texts)
        assertTrue("Red flags: no score · 0 problems" in texts)
        assertTrue("Money: 100 / 100 · 0 problems" in texts)
        assertTrue("27 of 30 questions unanswered" in texts)
        // The back key returns to the audit as it was; a changed answer gives fresh results.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The back key is sent as a down and an up event; the activity acts on the up event. The
        // saved audit view then has no parent, so back returns to it.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals("No", chosen(a, "lic"))
        answer(a, "lic", Answer.YES)
        tap(a, "See results")
        // With lic now Yes, every answered check gets the good answer, so the score is 100 and the
        // grade is A.
        assertEquals("Grade A, 100 / 100", ring(a))
    }

    @Test
    fun stopFirstFindingsAndSources() {
        val a = start().get()
        answer(a, "notes", Answer.YES)
        answer(a, "reg", Answer.NOT_SURE)
        tap(a, "See results")
        val texts = texts(a)
        val notes = Engine.CHECKS.first { it.id == "notes" }
        val reg = Engine.CHECKS.first { it.id == "reg" }
        val order = listOf("Stop first", notes.question, "Fix: ${notes.fix}", "Findings", reg.question,
            "To check · Medium · You said: Not sure", reg.why, "Fix: ${reg.fix}").map { texts.indexOf(it) }
        // A missing text gives index -1. Requiring the first index to be at least 0 and the list
        // to be sorted therefore proves all the texts are present and in this order.
        assertTrue(order.toString(), order.first() >= 0 && order == order.sorted())
        tap(a, "Source: ${notes.source}")
        // Robolectric records the started intent instead of opening a browser.
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(notes.sourceUrl, opened.dataString)
    }
}
