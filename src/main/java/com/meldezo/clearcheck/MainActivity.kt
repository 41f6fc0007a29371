package com.meldezo.clearcheck

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

/**
 * The app's start: the audit, every check under its area with the four answers as choices, and
 * its results. Both screens are built in code. Answers are kept in SharedPreferences under each
 * check's id, so a restarted app shows the same choices.
 */
class MainActivity : Activity() {
    companion object {
        const val TEXT = 0xFF1C2024.toInt()
        const val SUB = 0xFF5B6470.toInt()
        const val LINE = 0xFFDCE0E5.toInt()
        const val BG = 0xFFFFFFFF.toInt()
        const val LINK = 0xFF1A5FB4.toInt()
        // Ring colours by grade: A or B, C or D, F, and Stop.
        const val GOOD = 0xFF2E7D32.toInt()
        const val MID = 0xFFB8860B.toInt()
        const val BAD = 0xFFE65100.toInt()
        const val STOP = 0xFFB71C1C.toInt()
    }

    private val answers = HashMap<String, Answer>()
    private lateinit var audit: View

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val prefs = getSharedPreferences("answers", MODE_PRIVATE)
        val col = column()
        for (area in Area.values()) {
            col.addView(text(area.title, 22f, TEXT, 24, bold = true))
            col.addView(text(area.blurb, 14f, SUB, 0))
            for (c in Engine.CHECKS.filter { it.area == area }) {
                prefs.getString(c.id, null)?.let { answers[c.id] = Answer.valueOf(it) }
                col.addView(text(c.question, 16f, TEXT, 16))
                // The group keeps one choice checked; a tap on it makes that the answer.
                val group = RadioGroup(this)
                for (a in Answer.values()) group.addView(RadioButton(this).apply {
                    text = a.label; setTextColor(TEXT); isChecked = answers[c.id] == a
                    setOnClickListener { answers[c.id] = a; prefs.edit().putString(c.id, a.name).apply() }
                })
                col.addView(group)
            }
        }
        col.addView(button("See results") { show(results()) })
        audit = scroll(col)
        show(audit)
    }

    /** Back, the key included, goes from the results to the audit as it was; the audit has no parent while they show. */
    override fun onBackPressed() {
        if (audit.parent == null) show(audit) else super.onBackPressed()
    }

    private fun results(): View {
        val r = Engine.score(Engine.CHECKS, answers)
        val col = column()
        val color = when (r.grade) { "A", "B" -> GOOD; "C", "D" -> MID; "Stop" -> STOP; else -> BAD }
        col.addView(Ring(this, r.overall, r.grade, color).apply {
            contentDescription = "Grade ${r.grade}, ${outOf100(r.overall)}"
        }, LinearLayout.LayoutParams(dp(160), dp(160)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        for (a in r.areas) {
            val problems = if (a.problems == 1) "1 problem" else "${a.problems} problems"
            col.addView(text("${a.area.title}: ${outOf100(a.score)} · $problems", 16f, TEXT, 8))
        }
        if (r.unanswered > 0) col.addView(text("${r.unanswered} of ${Engine.CHECKS.size} questions unanswered", 14f, SUB, 8))
        if (r.stopFirst.isNotEmpty()) {
            col.addView(text("Stop first", 22f, STOP, 24, bold = true))
            for (f in r.stopFirst) {
                col.addView(text(f.check.question, 16f, TEXT, 16, bold = true))
                col.addView(text("Fix: ${f.check.fix}", 14f, TEXT, 4))
                col.addView(source(f.check))
            }
        }
        val rest = r.findings - r.stopFirst.toSet()
        if (rest.isNotEmpty()) col.addView(text("Findings", 22f, TEXT, 24, bold = true))
        for (f in rest) {
            col.addView(text(f.check.question, 16f, TEXT, 16, bold = true))
            val mark = if (f.isNotSure()) "To check" else "Problem"
            col.addView(text("$mark · ${f.check.sev.label} · You said: ${f.answer.label}", 14f, if (f.isNotSure()) MID else BAD, 4))
            col.addView(text(f.check.why, 14f, SUB, 4))
            col.addView(text("Fix: ${f.check.fix}", 14f, TEXT, 4))
            col.addView(source(f.check))
        }
        col.addView(button("Back to the audit") { show(audit) })
        return scroll(col)
    }

    /** A score as Ring writes it. */
    private fun outOf100(score: Int?) = if (score != null) "$score / 100" else "no score"

    /** The check's source, opened in a browser when tapped. */
    private fun source(c: Check) = text("Source: ${c.source}", 14f, LINK, 4).apply {
        setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(c.sourceUrl))) }
    }

    private fun show(root: View) {
        setContentView(root)
        root.padForSystemBars()
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun column() = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL; setPadding(dp(16), dp(8), dp(16), dp(24))
    }

    private fun scroll(col: LinearLayout) = ScrollView(this).apply { setBackgroundColor(BG); addView(col) }

    private fun text(s: String, size: Float, color: Int, top: Int, bold: Boolean = false) = TextView(this).apply {
        text = s; textSize = size; setTextColor(color); setPadding(0, dp(top), 0, 0)
        if (bold) setTypeface(typeface, Typeface.BOLD)
    }

    private fun button(label: String, onClick: () -> Unit) = Button(this).apply {
        text = label; setOnClickListener { onClick() }
    }
}
