/*
 * Draws a circular score gauge entirely in onDraw, sized from the view's shorter side so it stays
 * round in any layout. The four paints are built once, but stroke widths, text sizes and colors
 * are reset on every draw from the current size and constructor values.
 */
package com.meldezo.clearcheck

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View

/** The score ring: a full track with the score arc from the top, the grade and score text centered. */
class Ring(ctx: Context, private val score: Int?, private val grade: String, private val color: Int) : View(ctx) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = MainActivity.LINE }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val big = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; typeface = Typeface.create("serif", Typeface.BOLD); color = MainActivity.TEXT }
    private val small = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = MainActivity.SUB }

    override fun onDraw(c: Canvas) {
        val s = minOf(width, height).toFloat()
        // Stroke is 9% of the side; the rect is inset by a full stroke width, so each stroke's
        // outer half stays inside the view.
        val sw = s * 0.09f
        track.strokeWidth = sw; arc.strokeWidth = sw; arc.color = color
        val r = RectF(sw, sw, s - sw, s - sw)
        c.drawArc(r, 0f, 360f, false, track)
        // Maps 0–100 onto degrees clockwise from twelve o'clock, e.g. 75 × 3.6 = 270°; a null
        // score leaves only the track.
        if (score != null) c.drawArc(r, -90f, score * 3.6f, false, arc)
        // Multi-character grades such as "Stop" get smaller text than single letters.
        big.textSize = s * (if (grade.length > 1) 0.24f else 0.34f)
        big.color = if (grade == "Stop") color else MainActivity.TEXT
        // Shifting the baseline down a quarter of the text size roughly centers the glyphs
        // vertically.
        c.drawText(grade, s / 2f, s / 2f + big.textSize * 0.25f, big)
        small.textSize = s * 0.12f
        c.drawText(if (score != null) "$score / 100" else "no score", s / 2f, s / 2f + s * 0.26f, small)
    }
}
