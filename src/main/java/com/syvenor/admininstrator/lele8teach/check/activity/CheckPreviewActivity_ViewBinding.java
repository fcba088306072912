/*
 * Connects CheckPreviewActivity's fields to views under a given root view and sends clicks to its
 * onClick or save methods, under ButterKnife's Unbinder contract. The constructor looks up each
 * required view and keeps the three clickable ones so their listeners can be removed later. unbind
 * clears every field and listener and drops the target, after which a second call throws
 * IllegalStateException.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

public class CheckPreviewActivity_ViewBinding<T extends CheckPreviewActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null check there detects a repeated call.
     */
    protected T target;

    /**
     * The three clickable views are held only so unbind can remove their listeners.
     */
    private View view2131755397;
    private View view2131755375;
    private View view2131755398;

    @UiThread
    public CheckPreviewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is of another
        // type; the quoted text names the field in that error.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.ctitlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mCheckPos = Utils.findRequiredViewAsType(source, R.id.tv_check_pos, "field 'mCheckPos'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_select_check_pro, "field 'mCheckPro' and method 'onClick'");
        target.mCheckPro = Utils.castView(view, R.id.tv_select_check_pro, "field 'mCheckPro'", TextView.class);
        view2131755397 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mEdit' and method 'onClick'");
        target.mEdit = Utils.castView(view, R.id.iv_edit, "field 'mEdit'", ImageView.class);
        view2131755375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mPos'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'mSave' and method 'save'");
        target.mSave = Utils.castView(view, R.id.iv_save, "field 'mSave'", ImageView.class);
        view2131755398 = view;
        // The save button goes to save() instead of the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.mTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'mTeacher'", TextView.class);
        target.mTeachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'mTeachers'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, which would otherwise fail on the already cleared
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCTitleBar = null;
        target.mCheckPos = null;
        target.mCheckPro = null;
        target.mClass = null;
        target.mEdit = null;
        target.mPos = null;
        target.mRecyclerView = null;
        target.mSave = null;
        target.mTeacher = null;
        target.mTeachers = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click handlers.
        view2131755397.setOnClickListener(null);
        view2131755397 = null;
        view2131755375.setOnClickListener(null);
        view2131755375 = null;
        view2131755398.setOnClickListener(null);
        view2131755398 = null;

        this.target = null;
    }
}
