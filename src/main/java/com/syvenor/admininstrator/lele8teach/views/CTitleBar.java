/*
 * Custom title bar that inflates a fixed layout of left, title and right text views and adds it as
 * its child at a height of 50dp. Each constructor inflates the bar, and init() then fills the
 * texts, shows or hides the side views and stores the click callback. One shared click listener
 * routes taps on the left view to back() and taps on the right view to function(). The remaining
 * setters only toggle the right view or change the title.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.Dp2PxUtils;

public class CTitleBar extends LinearLayout {
    private TextView mLeftTv;
    private TextView mTitleTv;
    private TextView mRightTv;
    /**
     * Set by init() and null until then, so taps before init() are ignored.
     */
    private CTitleBar.Onclick mOnclick;

    public CTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CTitleBar(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the layout's own root params are dropped and the params
        // passed to addView below decide its size.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.c_titlebar, null);
        mLeftTv = (TextView) v.findViewById(R.id.tv_ctitlebar_left);
        mTitleTv = (TextView) v.findViewById(R.id.tv_ctitlebar_title);
        mRightTv = (TextView) v.findViewById(R.id.tv_ctitlebar_right);
        mLeftTv.setOnClickListener(listener);
        mRightTv.setOnClickListener(listener);
        // Full width, with a height of 50dp converted to pixels for the current screen density.
        addView(v, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                Dp2PxUtils.dip2px(getContext(), 50)));
    }

    /**
     * Call after construction. An empty or null text hides its side view with GONE, so passing an
     * empty right text hides the function view.
     */
    public void init(String left, String title, String right, boolean rightIcon,
                     Onclick onclick) {
        mOnclick = onclick;
        Drawable drawable;
        if (!TextUtils.isEmpty(left)) {
            mLeftTv.setVisibility(View.VISIBLE);
            drawable = ContextCompat.getDrawable(getContext(), R.mipmap.childteach_back);
            mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mLeftTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(right)) {
            mRightTv.setVisibility(View.VISIBLE);
            // rightIcon only adds the trailing drawable; when it is false the right view shows
            // text alone.
            if (rightIcon) {
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.childteach_right_back);
                mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        mLeftTv.setText(left);
        mRightTv.setText(right);
        mTitleTv.setText(title);
    }

    public void setFunctionGone() {
        mRightTv.setVisibility(GONE);
    }

    public void setFunctionVisble(){
        mRightTv.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public interface Onclick {
        void back();

        void function();
    }

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by the id of the tapped view; a null callback makes the tap a no-op.
            switch (v.getId()) {
                case R.id.tv_ctitlebar_left:
                    if (mOnclick != null) {
                        mOnclick.back();
                    }
                    break;
                case R.id.tv_ctitlebar_right:
                    if (mOnclick != null) {
                        mOnclick.function();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
