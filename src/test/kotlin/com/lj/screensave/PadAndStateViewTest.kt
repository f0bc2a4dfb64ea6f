/*
 * Checks two views without any network. DerectionView reports the sector of a touch when the touch
 * is released. MyPagerStateView, inflated from activity_time_style, shows exactly one of loading,
 * empty, error or content. Each check reads the views after a sequence of calls, so the order of
 * the calls matters.
 */
package com.lj.screensave

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.lj.screensave.DerectionView.Direction
import com.lj.screensave.view.MyPagerStateView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PadAndStateViewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun directionPadReportsTheSectorPressedAndReleased() {
        val pad = DerectionView(app)
        // An exact 200×200 size and layout give the pad its centre at (100, 100). Without them the
        // view has zero size and no sectors.
        pad.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 200, 200)
        val reported = mutableListOf<Direction>()
        pad.setOnDirectionClickListener { reported += it }
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        fun tap(x: Float, y: Float) { touch(MotionEvent.ACTION_DOWN, x, y); touch(MotionEvent.ACTION_UP, x, y) }

        // Each tap is 80 px from the centre along one axis: (100, 20) is up and (180, 100) is
        // right. The centre tap reports CENTER.
        tap(100f, 20f); tap(180f, 100f); tap(100f, 180f); tap(20f, 100f); tap(100f, 100f)
        assertEquals(listOf(Direction.UP, Direction.RIGHT, Direction.DOWN, Direction.LEFT, Direction.CENTER), reported)

        reported.clear()
        touch(MotionEvent.ACTION_DOWN, 100f, 20f)
        // The press starts in the up sector and is released in the right one, and the test expects
        // that to report nothing.
        touch(MotionEvent.ACTION_MOVE, 180f, 100f)
        touch(MotionEvent.ACTION_UP, 180f, 100f)
        assertEquals(emptyList<Direction>(), reported)
    }

    @Test
    fun pagerStateViewShowsOneStateAtATime() {
        // Inflated with no parent; only the state view and its content are used.
        val state = LayoutInflater.from(app).inflate(R.layout.activity_time_style, null).findViewById<MyPagerStateView>(R.id.state_view)
        val content = state.findViewById<View>(R.id.rv_gallery)
        /** Texts of the visible children, or "content". */
        fun shown() = state.children.filter { it.isVisible }.map { child ->
            if (child == content) "content" else child.findViewById<TextView>(R.id.tv_state)?.text?.toString() ?: "loading"
        }.toList()

        assertEquals(listOf("loading"), shown())
        state.showEmpty(text = "Nothing here")
        assertEquals(listOf("Nothing here"), shown())
        state.showError(text = "Broken")
        assertEquals(listOf("Broken"), shown())
        state.showContent()
        assertEquals(listOf("content"), shown())
        state.showEmpty()
        // Called without text, showEmpty shows "Nothing here" again, the text passed on the
        // earlier call.
        assertEquals(listOf("Nothing here"), shown())
        state.showLoading()
        assertEquals(listOf("loading"), shown())
    }
}
