/*
 * Assigns the count and name TextViews of a MyAndOtherCheckAdapter normal row from its item view,
 * and nulls them in unbind. The target is cleared as well, so a second unbind throws.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class MyAndOtherCheckAdapter$ViewHoler_ViewBinding<T extends MyAndOtherCheckAdapter.ViewHoler>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyAndOtherCheckAdapter$ViewHoler_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when tv_count is missing from source or is not a TextView.
        target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'",
                TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.count = null;
        target.name = null;

        this.target = null;
    }
}
