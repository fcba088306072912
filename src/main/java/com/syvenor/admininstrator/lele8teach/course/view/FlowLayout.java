/*
 * Lays children out in rows: onMeasure measures the visible children and sums the row heights, and
 * onLayout repeats the same wrap test to place them, so the two passes must stay in step. Children
 * beyond maxLines rows are left out of the size and given an empty frame. Each setter requests a
 * new layout, so a change takes effect on the next pass.
 */
package com.syvenor.admininstrator.lele8teach.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排，排满一行换行，最多 maxLines 行
 */
public class FlowLayout extends ViewGroup {
    /**
     * Pixels between neighbours in a row, and below that between rows; both default to 0.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Unlimited by default; 0 and 1 both keep a single row, since the count starts at 1.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, children are measured unconstrained; otherwise they are measured
        // AT_MOST the padded width, so no child is wider than a row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only when its row already holds something. For example, with width
            // 200, spacing 10 and widths 80, 80 and 50: 80+10+80=170 fits, 170+10+50=230 wraps, so
            // usedWidth is 170.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                if (lines >= maxLines) {
                    // Children after this one are left unmeasured.
                    break;
                }
                lines++;
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added only here; with no visible children the height is just
        // the padding.
        height += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Once full is set, every later child is collapsed as well, even one that would fit.
            if (full || x > 0 && x + horizontalSpacing + w > maxWidth) {
                if (full || lines >= maxLines) {
                    full = true;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                lines++;
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += horizontalSpacing;
            }
            // x is relative to the left padding, and spacing goes before every child except the
            // first in a row.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
