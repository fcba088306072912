// Stand-in for zhy percent-support-extends' PercentRelativeLayout (com.zhy.android.percent.support,
// not served by Maven Central). It hands the work on to the served support library's
// android.support.percent.PercentRelativeLayout (com.android.support:percent:28.0.0), whose layout
// attributes are app:layout_widthPercent="50%" and the like (zhy's "50%w" form is not read).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
