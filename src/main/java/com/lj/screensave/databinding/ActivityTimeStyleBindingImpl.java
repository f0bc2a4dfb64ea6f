/*
 * Builds an ActivityTimeStyleBinding by mapping the view tree once into a four-slot array: root in
 * slot 0, title view in slot 1, state view in slot 2 and gallery in slot 3. The title view is
 * wrapped in a TitleBinding, and since no variables are bound the dirty flag only tracks whether a
 * requested pass has yet run.
 */
package com.lj.screensave.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

public class ActivityTimeStyleBindingImpl extends ActivityTimeStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are taken by the root and the title view.
        sViewsWithIds.put(R.id.state_view, 2);
        sViewsWithIds.put(R.id.rv_gallery, 3);
    }
    @Nullable
    private final com.lj.base.databinding.TitleBinding mboundView0;

    public ActivityTimeStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTimeStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lj.screensave.view.MyPagerStateView) bindings[2]
            );
        // Clears the tag the layout put on the root, which mapBindings has already read;
        // setRootTag then stores this binding on the root.
        this.main.setTag(null);
        this.mboundView0 = bindings[1] != null ? com.lj.base.databinding.TitleBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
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
        // Returns true for any id without keeping the value, as this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
