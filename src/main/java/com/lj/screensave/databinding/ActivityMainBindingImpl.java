/*
 * Builds an ActivityMainBinding from a LinearLayout-rooted view tree and keeps one dirty bit,
 * since the layout has no variables. The constructor asks mapBindings for a 30-slot array, casts
 * 29 slots into the superclass constructor, clears the root tag, tags the root with this binding
 * and calls invalidateAll. mDirtyFlags is touched only inside synchronized blocks. invalidateAll
 * sets it to 1 and requests a rebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings sets it to 0.
 */
package com.lj.screensave.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the 29 ids take slots 1 to 29 and the array passed
        // to mapBindings needs 30 entries. Adding an id means a new slot here, a larger size and a
        // new argument below.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.iv_cur_image, 3);
        sViewsWithIds.put(R.id.rv_gallery, 4);
        sViewsWithIds.put(R.id.rl_view_content, 5);
        sViewsWithIds.put(R.id.view_time, 6);
        sViewsWithIds.put(R.id.view_weather, 7);
        sViewsWithIds.put(R.id.view_greetings, 8);
        sViewsWithIds.put(R.id.tv_preview, 9);
        sViewsWithIds.put(R.id.tv_sync, 10);
        sViewsWithIds.put(R.id.tv_wallpaper, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_weather, 13);
        sViewsWithIds.put(R.id.tv_greetings, 14);
        sViewsWithIds.put(R.id.ll_wallpaper, 15);
        sViewsWithIds.put(R.id.ll_edit_wallpaper, 16);
        sViewsWithIds.put(R.id.ll_playback_settings, 17);
        sViewsWithIds.put(R.id.ll_time, 18);
        sViewsWithIds.put(R.id.ll_time_style, 19);
        sViewsWithIds.put(R.id.ll_time_set, 20);
        sViewsWithIds.put(R.id.tv_remove_time_view, 21);
        sViewsWithIds.put(R.id.ll_weather, 22);
        sViewsWithIds.put(R.id.ll_weather_style, 23);
        sViewsWithIds.put(R.id.ll_select_city, 24);
        sViewsWithIds.put(R.id.tv_remove_weather_view, 25);
        sViewsWithIds.put(R.id.ll_greetings, 26);
        sViewsWithIds.put(R.id.ll_edit_greetings, 27);
        sViewsWithIds.put(R.id.tv_remove_greetings_view, 28);
        sViewsWithIds.put(R.id.view_direction, 29);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's alphabetical parameter order, not slot order. For
        // example, ivCurImage takes slot 3, which iv_cur_image maps to above, and llEditGreetings
        // takes slot 27 for ll_edit_greetings.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.lj.screensave.DerectionView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups of the root view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1; either way, hasPendingBindings is true
                // until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings, which ends in executeBindings below.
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
            // No variable is stored; the value is dropped and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change marks the binding dirty; with 0 local fields, none are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only resets the flags under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
