// Stand-in for BackgroundLibrary's BLLinearLayout (a plain linear layout; the bl_ attributes are not applied).
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class BLLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
