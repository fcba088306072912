/*
 * Base activity that can show a screen read-only and pick a header icon, based on launch extras
 * that onResume reads. With "NoEdit", it greys two header parts, hides a third child and makes the
 * radio group unclickable. After 800 ms the handler makes the list rows unclickable too. The
 * handler then registers itself to run again on every scroll so newly laid-out rows are locked as
 * well. The "day" extra chooses between two icons. Both paths depend on a fixed child layout of
 * the subclass's content view.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.syvenor.admininstrator.lele8teach.R;

public class DiligentBaseActivity extends AppCompatActivity {
    /**
     * Accepts any message. Without a mylistview, only the three radio buttons are disabled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ListView listView = (ListView) findViewById(R.id.mylistview);
            if (listView== null) {
                View view = findViewById(R.id.radioButton1);
                view.setClickable(false);
                View view2 = findViewById(R.id.radioButton2);
                view2.setClickable(false);
                View view3 = findViewById(R.id.radioButton3);
                view3.setClickable(false);
            }else {
                // getChildCount counts only the rows currently laid out, so rows that appear later
                // are handled by the scroll listener.
                for (int i=0;i< listView.getChildCount();i++){
                    ViewGroup viewGroup = (ViewGroup) listView.getChildAt(i);
                    // Each row is expected to be a ViewGroup whose first child has a ViewGroup at
                    // index 1 holding the clickable options.
                    ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                    viewGroup1 =(ViewGroup) viewGroup1.getChildAt(1);

                    for (int j=0;j<viewGroup1.getChildCount();j++){
                        View view =  viewGroup1.getChildAt(j);
                        view.setClickable(false);
                    }
                }
                // Removing the listener before adding it keeps a single registration, even though
                // this runs again after every scroll.
                listView.getViewTreeObserver().removeOnScrollChangedListener(lockOnScroll);
                listView.getViewTreeObserver().addOnScrollChangedListener(lockOnScroll);
            }

        }
    };

    /**
     * Each scroll sends another lock message, so rows that scroll into view become unclickable.
     */
    private final ViewTreeObserver.OnScrollChangedListener lockOnScroll =
            new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        boolean noEdit = getIntent().getBooleanExtra("NoEdit", false);

        // The first child of the content frame is the subclass's root layout. All index paths
        // below start from it.
        ViewGroup viewById = (ViewGroup) getWindow().getDecorView().
                findViewById(android.R.id.content);
        ViewGroup decorView = (ViewGroup) viewById.getChildAt(0);

        // Read-only mode: two header parts are greyed, child 2 is hidden and the radio group stops
        // responding.
        if(noEdit){
            decorView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.five_line));
            ViewGroup gv = (ViewGroup) decorView.getChildAt(1);
            gv = (ViewGroup) gv.getChildAt(0);
            gv.getChildAt(0).setBackgroundColor(
                    getResources().getColor(R.color.five_line));
            View view = decorView.getChildAt(2);
            view.setVisibility(View.GONE);
            RadioGroup grg = (RadioGroup) findViewById(R.id.grg);
            for (int i =0; i<grg.getChildCount();i++){
                grg.getChildAt(i).setClickable(false);
            }
            // lock the list items once they have been laid out
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            },800);
        }

        // Chooses the header icon. The same child path as in read-only mode must point to an
        // ImageView.
        boolean aBoolean = getIntent().getBooleanExtra("day", false);
        if(aBoolean){
            ViewGroup gv = (ViewGroup) decorView.getChildAt(1);
            gv = (ViewGroup) gv.getChildAt(0);
            ImageView jurisdiction = (ImageView) ((ViewGroup) gv.getChildAt(0)).getChildAt(0);
            jurisdiction.setImageResource(R.mipmap.icon2_4);
        }else {
            ViewGroup gv = (ViewGroup) decorView.getChildAt(1);
            gv = (ViewGroup) gv.getChildAt(0);
            ImageView jurisdiction = (ImageView) ((ViewGroup) gv.getChildAt(0)).getChildAt(0);
            jurisdiction.setImageResource(R.mipmap.icon2_5);
        }
    }
}
