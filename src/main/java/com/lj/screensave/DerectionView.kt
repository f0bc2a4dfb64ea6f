/*
 * Draws a circular five-way pad, with four ring sectors around a center disc labelled OK, and
 * reports which part was tapped. updateGeometry builds a Path and a matching Region for each
 * direction from the current size and padding. onDraw fills the paths and adds arrows and text,
 * while touch handling hit-tests the regions. A press highlights its direction only while the
 * tracked pointer stays in that region, and it clicks only if the pointer lifts there.
 */
package com.lj.screensave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class DerectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    enum class Direction { UP, DOWN, LEFT, RIGHT, CENTER }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Linked maps keep the order UP, RIGHT, DOWN, LEFT, CENTER, which is both the fill order and
     * the hit-test order.
     */
    private val paths = linkedMapOf<Direction, Path>()
    private val regions = linkedMapOf<Direction, Region>()
    private val triangle = Path()
    private var radius = 0f; private var centerX = 0f; private var centerY = 0f
    private var directionClickListener: ((Direction) -> Unit)? = null
    private var pressedDirection: Direction? = null
    /**
     * Direction where the current press began; the pointer must lift in this same direction to
     * produce a click.
     */
    private var clickDirection: Direction? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    init {
        isClickable = true
        isFocusable = true
        contentDescription = "OK"
    }

    fun setOnDirectionClickListener(listener: ((Direction) -> Unit)?) {
        directionClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Default content is 200dp square plus padding, e.g. 400 px at density 2; resolveSize then
        // adapts it to the measure spec.
        val defaultSize = (200f * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(maxOf(suggestedMinimumWidth, paddingLeft + defaultSize + paddingRight), widthMeasureSpec),
            resolveSize(maxOf(suggestedMinimumHeight, paddingTop + defaultSize + paddingBottom), heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGeometry()
    }

    private fun updateGeometry() {
        // Radius is half the smaller padded side and never negative; a 300x200 view with no
        // padding gives radius 100 centered at (150, 100).
        radius = (min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f).coerceAtLeast(0f)
        centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paths.clear(); regions.clear()
        if (radius <= 0f) return
        val outer = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // With radius 100 the sectors run from 39 to 100 px out and the disc ends at 33 px, so the
        // ring between them hits nothing.
        val innerRadius = radius * 0.39f
        val inner = RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius)
        val bounds = Region(0, 0, width, height)
        // Each direction is a ring sector between the outer and inner arcs, starting at the given angle.
        val starts = mapOf(Direction.UP to 225f, Direction.RIGHT to 315f, Direction.DOWN to 45f, Direction.LEFT to 135f)
        for ((direction, start) in starts) {
            val path = Path()
            // Angles run clockwise from the positive x axis, so UP spans 226.5 to 313.5 degrees
            // around 270; forceMoveTo starts a new contour.
            path.arcTo(outer, start + 1.5f, 87f, true)
            // The inner arc runs backwards from start+86 to start+4, giving wider gaps near the
            // center than the 1.5 degrees at the rim.
            path.arcTo(inner, start + 86f, -82f, false)
            path.close()
            paths[direction] = path
            regions[direction] = Region().also { it.setPath(path, bounds) }
        }
        val center = Path().apply { addCircle(centerX, centerY, radius * 0.33f, Path.Direction.CW) }
        paths[Direction.CENTER] = center
        regions[Direction.CENTER] = Region().also { it.setPath(center, bounds) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateGeometry()
        paint.pathEffect = null
        for ((direction, path) in paths) {
            paint.color = if (direction == pressedDirection) PRESSED_COLOR else NORMAL_COLOR
            canvas.drawPath(path, paint)
        }
        if (radius <= 0f) return
        paint.color = FOREGROUND_COLOR
        paint.pathEffect = CornerPathEffect(radius * 0.012f)
        val arrowDistance = radius * 0.66f
        val halfBase = radius * 0.083f
        // This local height shadows View.height for the rest of onDraw.
        val height = radius * 0.063f
        // One upward triangle is rotated clockwise about the center to make each arrow; at radius
        // 100 its tip sits 72.3 px out and its 16.6 px base 59.7 px out.
        for (angle in listOf(0f, 90f, 180f, 270f)) {
            val save = canvas.save()
            canvas.rotate(angle, centerX, centerY)
            triangle.rewind()
            triangle.moveTo(centerX, centerY - arrowDistance - height)
            triangle.lineTo(centerX + halfBase, centerY - arrowDistance + height)
            triangle.lineTo(centerX - halfBase, centerY - arrowDistance + height)
            triangle.close()
            canvas.drawPath(triangle, paint)
            canvas.restoreToCount(save)
        }
        paint.pathEffect = null
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = radius * 0.2f
        paint.typeface = Typeface.DEFAULT_BOLD
        val metrics = paint.fontMetrics
        // Ascent is negative, so this offset moves the baseline down until the glyphs sit
        // vertically centered on centerY.
        canvas.drawText("OK", centerX, centerY - (metrics.ascent + metrics.descent) / 2f, paint)
    }

    /**
     * Coordinates are truncated to ints; the result is null in the gaps between sectors and disc.
     */
    private fun directionAt(x: Float, y: Float) = regions.entries.firstOrNull { it.value.contains(x.toInt(), y.toInt()) }?.key

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                updateGeometry()
                // Returning false outside every region declines the gesture, so its later events
                // are not delivered here.
                val direction = directionAt(event.x, event.y) ?: return false
                activePointerId = event.getPointerId(0)
                clickDirection = direction
                pressedDirection = direction
                isPressed = true
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                // The highlight holds only inside the original region; sliding into another sector
                // clears it instead of switching.
                pressedDirection = if (index >= 0) {
                    directionAt(event.getX(index), event.getY(index)).takeIf { it == clickDirection }
                } else {
                    null
                }
                isPressed = pressedDirection != null
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    val direction = directionAt(event.x, event.y)
                    // performClick runs before resetTouch, so clickDirection is still set when the
                    // listener reads it.
                    if (direction == clickDirection && clickDirection != null) performClick()
                }
                resetTouch()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting the tracked finger ends the press without a click; lifting any other
                // finger changes nothing.
                if (event.getPointerId(event.actionIndex) == activePointerId) resetTouch()
            }
            MotionEvent.ACTION_CANCEL -> resetTouch()
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        // A click with no press in progress, such as a programmatic one, reports CENTER.
        directionClickListener?.invoke(clickDirection ?: Direction.CENTER)
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) resetTouch()
    }

    override fun onDetachedFromWindow() {
        resetTouch()
        super.onDetachedFromWindow()
    }

    private fun resetTouch() {
        pressedDirection = null
        clickDirection = null
        activePointerId = MotionEvent.INVALID_POINTER_ID
        isPressed = false
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
    }

    companion object {
        private val NORMAL_COLOR = Color.rgb(232, 232, 232)
        private val PRESSED_COLOR = Color.rgb(204, 204, 255)
        private val FOREGROUND_COLOR = Color.rgb(36, 36, 36)
    }
}
