// Stand-in for the schope list-item delete animation library (cn.schope.gys.listviewitemdeleteanimationlib,
// a source module with no published artifact). dismissOne slides the row out, fades it and folds its
// height away; only after that (never inside dismissOne) does it call onDismiss, and then it gives
// the recycled row view back its looks. A row that is not on screen is reported on the next loop.
package cn.schope.gys.listviewitemdeleteanimationlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class FlingDismissListener {
    private static final long DURATION = 300;
    private final AbsListView listView;
    private final OnDismissCallback callback;

    public FlingDismissListener(MyListViewWrapper wrapper, OnDismissCallback callback) {
        this.listView = wrapper.getListView();
        this.callback = callback;
    }

    public void dismissOne(int position, Object item) {
        final DeleteItemWrapper[] dismissed = {new DeleteItemWrapper(position, item)};
        final View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDismiss(listView, dismissed);
                }
            });
            return;
        }
        final ViewGroup.LayoutParams lp = row.getLayoutParams();
        final int height = row.getHeight();
        final int oldHeight = lp.height;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                row.setTranslationX(Math.min(1f, f * 2) * row.getWidth());
                row.setAlpha(1f - Math.min(1f, f * 2));
                if (f > 0.5f) {
                    lp.height = Math.max(1, (int) (height * (1f - (f - 0.5f) * 2)));
                    row.setLayoutParams(lp);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDismiss(listView, dismissed);
                        row.setTranslationX(0f);
                        row.setAlpha(1f);
                        lp.height = oldHeight;
                        row.setLayoutParams(lp);
                    }
                });
            }
        });
        animator.start();
    }

    /** A deleted row: its position in the list and the item (or position) that the caller gave. */
    public static class DeleteItemWrapper {
        public int position;
        public Object item;

        public DeleteItemWrapper(int position, Object item) {
            this.position = position;
            this.item = item;
        }
    }
}
