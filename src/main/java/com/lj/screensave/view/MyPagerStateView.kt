/*
 * Switches a RelativeLayout between loading, empty, error and content displays. The three state
 * views are inflated and added as children first. Every other child, such as those declared in
 * XML, counts as content and is looked up again on each switch. showState shows exactly one state
 * view and hides all content, while showContent shows all content and hides every state view.
 */
package com.lj.screensave.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import com.lj.screensave.R

class MyPagerStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These are inflated with this view as parent but not attached, so they get RelativeLayout
     * layout params before addView.
     */
    private val loadingView = inflateStateView(R.layout.layout_loading)
    private val emptyView = inflateStateView(R.layout.layout_empty)
    private val errorView = inflateStateView(R.layout.layout_error)

    init {
        addView(loadingView)
        addView(emptyView)
        addView(errorView)
        // No XML children exist yet at this point, so this call only sets the visibility of the
        // state views.
        showLoading()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // XML children are added after init, so this second call is what hides them and starts the
        // view in the loading state.
        showLoading()
    }

    fun showLoading() {
        showState(loadingView)
    }

    fun showContent() {
        contentViews().forEach { it.visibility = VISIBLE }
        loadingView.visibility = GONE
        emptyView.visibility = GONE
        errorView.visibility = GONE
    }

    @JvmOverloads
    fun showEmpty(
        @DrawableRes imageResId: Int? = null,
        text: CharSequence? = null
    ) {
        // A null image or text keeps whatever that state view showed before, and showError behaves
        // the same way.
        updateState(emptyView, imageResId, text)
        showState(emptyView)
    }

    @JvmOverloads
    fun showError(
        @DrawableRes imageResId: Int? = null,
        text: CharSequence? = null
    ) {
        updateState(errorView, imageResId, text)
        showState(errorView)
    }

    private fun inflateStateView(@LayoutRes layoutId: Int): View {
        return LayoutInflater.from(context).inflate(layoutId, this, false)
    }

    private fun contentViews(): List<View> {
        return (0 until childCount)
            .map { getChildAt(it) }
            .filter { it != loadingView && it != emptyView && it != errorView }
    }

    private fun showState(stateView: View) {
        contentViews().forEach { it.visibility = GONE }
        loadingView.visibility = if (stateView == loadingView) VISIBLE else GONE
        emptyView.visibility = if (stateView == emptyView) VISIBLE else GONE
        errorView.visibility = if (stateView == errorView) VISIBLE else GONE
    }

    private fun updateState(
        stateView: View,
        @DrawableRes imageResId: Int?,
        text: CharSequence?
    ) {
        if (imageResId != null) {
            // The ?. calls skip a state layout that has no iv_state or tv_state view.
            stateView.findViewById<ImageView>(R.id.iv_state)?.setImageResource(imageResId)
        }
        if (text != null) {
            stateView.findViewById<TextView>(R.id.tv_state)?.text = text
        }
    }
}
