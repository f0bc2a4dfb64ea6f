/*
 * Clips an image view to a rounded rectangle whose four corner radii come from XML attributes or
 * the setters. The radii live in an eight-float array that is turned into a Path sized to the
 * view, and draw clips the canvas to that Path before the normal image drawing. The Path is
 * rebuilt whenever the radii or the size change.
 */
package com.lj.screensave.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.lj.screensave.R

class MyImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Two floats per corner, x radius then y radius, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them. Both floats of a pair are kept
     * equal, so each corner is a circular arc.
     */
    private val cornerRadii = FloatArray(8)

    /**
     * This runs after the three fields above are created, which setCornerRadii needs. Each corner
     * attribute falls back to miv_cornerRadius. For example, a cornerRadius of 8dp with a
     * topLeftRadius of 16dp gives 16dp top-left and 8dp at the other corners.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MyImageView,
            defStyleAttr,
            0
        )
        try {
            val cornerRadius = typedArray.getDimension(R.styleable.MyImageView_miv_cornerRadius, 0f)
            setCornerRadii(
                topLeft = typedArray.getDimension(R.styleable.MyImageView_miv_topLeftRadius, cornerRadius),
                topRight = typedArray.getDimension(R.styleable.MyImageView_miv_topRightRadius, cornerRadius),
                bottomRight = typedArray.getDimension(R.styleable.MyImageView_miv_bottomRightRadius, cornerRadius),
                bottomLeft = typedArray.getDimension(R.styleable.MyImageView_miv_bottomLeftRadius, cornerRadius)
            )
        } finally {
            typedArray.recycle()
        }
    }

    fun setCornerRadius(radius: Float) {
        setCornerRadii(radius, radius, radius, radius)
    }

    fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        // A negative radius is clamped to 0, which gives a square corner.
        cornerRadii[0] = topLeft.coerceAtLeast(0f)
        cornerRadii[1] = cornerRadii[0]
        cornerRadii[2] = topRight.coerceAtLeast(0f)
        cornerRadii[3] = cornerRadii[2]
        cornerRadii[4] = bottomRight.coerceAtLeast(0f)
        cornerRadii[5] = cornerRadii[4]
        cornerRadii[6] = bottomLeft.coerceAtLeast(0f)
        cornerRadii[7] = cornerRadii[6]
        updateClipPath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height are still 0 when the init block first builds the Path, so the real
        // bounds only reach the Path here.
        updateClipPath()
    }

    private fun updateClipPath() {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // Restoring to the saved count stops the clip from affecting anything drawn on this canvas
        // after this view.
        val checkpoint = canvas.save()
        try {
            canvas.clipPath(clipPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }
}
