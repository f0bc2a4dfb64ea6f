/*
 * Builds an ActivityTimeSetBinding by walking the inflated view tree once and picking each view
 * out of a numbered slot array. A static table maps eight view ids to slots 2 through 9; slot 0 is
 * the root LinearLayout and slot 1 the title view, which is wrapped in a TitleBinding. No
 * variables are bound, so the dirty flag only records whether a pass is pending: the constructor
 * sets it through invalidateAll and executeBindings clears it.
 */
package com.lj.screensave.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

public class ActivityTimeSetBindingImpl extends ActivityTimeSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot here must match the index cast in the private constructor, or a field receives
        // the wrong view or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_white, 2);
        sViewsWithIds.put(R.id.iv_white, 3);
        sViewsWithIds.put(R.id.ll_black, 4);
        sViewsWithIds.put(R.id.iv_black, 5);
        sViewsWithIds.put(R.id.ll_show, 6);
        sViewsWithIds.put(R.id.iv_show_date, 7);
        sViewsWithIds.put(R.id.ll_not_show, 8);
        sViewsWithIds.put(R.id.iv_not_show_date, 9);
    }
    @Nullable
    private final com.lj.base.databinding.TitleBinding mboundView0;

    public ActivityTimeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTimeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLImageView) bindings[5]
            , (com.noober.background.view.BLImageView) bindings[9]
            , (com.noober.background.view.BLImageView) bindings[7]
            , (com.noober.background.view.BLImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.main.setTag(null);
        // Stays null when slot 1 holds no view.
        this.mboundView0 = bindings[1] != null ? com.lj.base.databinding.TitleBinding.bind((android.view.View) bindings[1]) : null;
        // Records this binding on the root so a later bind of the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the value 1 is set here; any non-zero value makes hasPendingBindings return true
        // until executeBindings runs.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
