/*
 * Builds an ActivityWallpaperSetBinding from a three-slot array filled by one walk of the view
 * tree: the root in slot 0, the title view in slot 1 and rv_duration in slot 2. The title view is
 * wrapped in a TitleBinding when present. No variables are bound, so invalidateAll and
 * executeBindings only set and clear the pending flag that hasPendingBindings reports.
 */
package com.lj.screensave.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

public class ActivityWallpaperSetBindingImpl extends ActivityWallpaperSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_duration, 2);
    }
    @Nullable
    private final com.lj.base.databinding.TitleBinding mboundView0;

    public ActivityWallpaperSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the highest slot index, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWallpaperSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.lj.screensave.view.MyListView) bindings[2]
            );
        this.main.setTag(null);
        // Left null if the mapped tree has no view in slot 1.
        this.mboundView0 = bindings[1] != null ? com.lj.base.databinding.TitleBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to copy into views, so clearing the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
