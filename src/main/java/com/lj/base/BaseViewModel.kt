/*
 * Shared ViewModel base that doubles as a lifecycle observer and holds an observable click
 * listener.
 */
package com.lj.base

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), LifecycleObserver {
    var click: ObservableField<View.OnClickListener> = ObservableField()
}
