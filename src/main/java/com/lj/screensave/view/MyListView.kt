/*
 * Sets up a vertical list that draws a divider under its items, styled from XML attributes and
 * changeable at runtime. A single private ItemDecoration holds the divider height, the color and
 * the last-item flag. Its getItemOffsets reserves space below each qualifying item, and its onDraw
 * paints a rectangle into that space. The setters change that same decoration, then either
 * recompute offsets or only redraw, depending on whether the spacing changes.
 */
package com.lj.screensave.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lj.screensave.R

class MyListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val dividerDecoration: DividerDecoration

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MyListView,
            defStyleAttr,
            0
        )
        try {
            // The default is displayMetrics.density, which is one dp in pixels, for example 3f on
            // a 3x screen.
            val dividerHeight = typedArray.getDimension(
                R.styleable.MyListView_mlv_dividerHeight,
                resources.displayMetrics.density
            )
            val dividerColor = typedArray.getColor(
                R.styleable.MyListView_mlv_dividerColor,
                Color.parseColor("#E5E5E5")
            )
            val showLastDivider = typedArray.getBoolean(
                R.styleable.MyListView_mlv_showLastDivider,
                false
            )
            dividerDecoration = DividerDecoration(
                dividerHeight = dividerHeight,
                dividerColor = dividerColor,
                showLastDivider = showLastDivider
            )
        } finally {
            typedArray.recycle()
        }

        // The decoration is added only once, and the setters below change this same instance.
        addItemDecoration(dividerDecoration)
    }

    fun setDividerHeight(height: Float) {
        dividerDecoration.dividerHeight = height.coerceAtLeast(0f)
        // The height changes item offsets, so the offsets must be recomputed, not just redrawn.
        invalidateItemDecorations()
    }

    fun setDividerColor(color: Int) {
        dividerDecoration.paint.color = color
        // The color does not affect spacing, so a redraw is enough.
        invalidate()
    }

    fun setShowLastDivider(show: Boolean) {
        dividerDecoration.showLastDivider = show
        invalidateItemDecorations()
    }

    private class DividerDecoration(
        var dividerHeight: Float,
        dividerColor: Int,
        var showLastDivider: Boolean
    ) : ItemDecoration() {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dividerColor
        }

        private fun shouldDraw(position: Int, itemCount: Int): Boolean {
            // A position of -1, meaning no adapter position, gets no divider. With 5 items and
            // showLastDivider false, positions 0 to 3 qualify and position 4 does not.
            return position >= 0 && (showLastDivider || position < itemCount - 1)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val itemHeight = if (shouldDraw(position, state.itemCount)) {
                // toInt truncates, so a height of 2.5f reserves 2 pixels.
                dividerHeight.toInt()
            } else {
                0
            }
            outRect.set(0, 0, 0, itemHeight)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: State) {
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                if (shouldDraw(position, state.itemCount)) {
                    // Adding translationY keeps the divider attached to the child while the child
                    // is translated.
                    val top = child.bottom + child.translationY
                    // The divider spans the list width between its left and right padding.
                    canvas.drawRect(
                        parent.paddingLeft.toFloat(),
                        top,
                        (parent.width - parent.paddingRight).toFloat(),
                        top + dividerHeight,
                        paint
                    )
                }
            }
        }
    }
}
