/*
 * Backs a ListView of activity-goal rows whose entered text is held only in the row views, since
 * getView never fills text from data. Each Integer in the list is a row's view type: 0 starts a
 * goal with a title and an indicator, and 1 adds one more indicator to the goal above it.
 * getAllContent reads the rows into ATarget groups, and after each refresh MyAsyncTask waits 50 ms
 * before setAllContent writes that snapshot back into the rebuilt rows. Clicks on a row open the
 * target or indicator editor, getEventMsg puts the returned choice into that row, and
 * mAllContentToPostBean turns the rows into beans for submission.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.CourseTargetEditor;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.SendTargetBean;
import com.syvenor.admininstrator.lele8teach.entity.CPlanBean.ATarget;
import com.syvenor.admininstrator.lele8teach.entity.CPlanNetBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class curriculumPlanning2Adapter extends BaseAdapter implements View.OnClickListener {
    private final Object TAG = "第二页的Adapter";
    /**
     * One entry per row, holding that row's view type (0 or 1), which getItemViewType returns as
     * is.
     */
    private ArrayList<Integer> mArrayList;
    /**
     * Set from the list size in getCount and lowered by one after a delete; getAllContent and
     * mAllContentToPostBean use it as the number of rows to read.
     */
    private int mCount;// listview的数量
    private ListView parent;
    private ArrayList<String> AssCode;
    private String aTargetName;
    /**
     * Snapshot of ATarget groups taken from the row views, rewritten on refresh and read back by
     * MyAsyncTask.
     */
    public ArrayList mAllContent;
    // 指标名称和指标代码之间的分隔符
    public static final String INDEX_SPLIT = "                                                                                         ";
    /**
     * getEventMsg joins the indicator name and code with this separator, and mAllContentToPostBean
     * splits on it to keep only the code.
     */
    private Map<Integer, String> cTargets = new TreeMap<>();// 存储修改的项目，key是position,value是CTargetCode


    public curriculumPlanning2Adapter(ArrayList<Integer> list) {
        mArrayList = list;
    }

    public ArrayList<Integer> getList() {
        return mArrayList;
    }

    @Override
    public int getCount() {
        mCount = mArrayList == null ? 0 : mArrayList.size();
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        this.parent = (ListView) parent;
        // A new view is inflated for every call and convertView is ignored, so each refresh shows
        // empty rows until setAllContent refills them.
        View view = View.inflate(parent.getContext(), R.layout.step_two_activitygoal_listview_item, null);
        TextView step_two_listview_item_deleteActivityGoal_tv = (TextView) view.findViewById(R.id.step_two_listview_item_deleteActivityGoal_tv);
        step_two_listview_item_deleteActivityGoal_tv.setTag(position);
        step_two_listview_item_deleteActivityGoal_tv.setOnClickListener(this);
        final EditText step_two_listview_item_activityGoalTitle_ed = (EditText) view.findViewById(R.id.step_two_listview_item_activityGoalTitle_ed);
        step_two_listview_item_activityGoalTitle_ed.setTag(position);
        TextView step_two_listview_item_indicator_ed = (TextView) view.findViewById(R.id.step_two_listview_item_indicator_ed);
        step_two_listview_item_indicator_ed.setTag(position);
        // Rows of type 1 hide the title field, and getAllContent relies on that visibility to tell
        // where a new goal begins.
        if (getItemViewType(position) == 0) {// 类型0: 显示活动目标和指标
            step_two_listview_item_deleteActivityGoal_tv.setText("删除活动目标");
            step_two_listview_item_deleteActivityGoal_tv.setTag(position);
        } else {//类型1: 只有指标
            step_two_listview_item_deleteActivityGoal_tv.setText("删除评价指标");
            step_two_listview_item_deleteActivityGoal_tv.setTag(position);
            step_two_listview_item_activityGoalTitle_ed.setText("");
            step_two_listview_item_activityGoalTitle_ed.setVisibility(View.GONE);
        }
        // 点击右侧图标的时候,跳转到目标选择页面
        step_two_listview_item_activityGoalTitle_ed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return choiceTarget(event, step_two_listview_item_activityGoalTitle_ed, parent, position);
            }
        });
        step_two_listview_item_indicator_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 让用户选择指标
                choiceIndex(position);
            }
        });
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored Integer is used directly as the type, so it must be 0 or 1 to agree with
        // getViewTypeCount.
        return mArrayList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_two_listview_item_deleteActivityGoal_tv:
                // The tag holds the row position set in getView when the row was built.
                final int position = (int) v.getTag();
                LogUtils.i(TAG, "position:" + position + "   parent.getCount():" + parent.getCount());
                // mCount is lowered after removeAllContentData, so getAllContent still reads
                // every row currently shown.
                // 删除一个条目,其他的自动上移,已填写的内容随之移动
                removeAllContentData(position);
                --mCount;
                LogUtils.i(TAG, "onClick: mCount: " + mCount);
                break;
        }
    }

    // Drops the key of the removed row and moves the keys of later rows up by one.
    private void shiftTargets(int position) {
        // Example: keys {0, 2, 3} with position 2 become {0, 2}, because key 2 is dropped and key
        // 3 moves down to 2.
        Map<Integer, String> shifted = new TreeMap<>();
        for (Map.Entry<Integer, String> entry : cTargets.entrySet()) {
            int key = entry.getKey();
            if (key < position) {
                shifted.put(key, entry.getValue());
            } else if (key > position) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        cTargets = shifted;
    }

    // 删除指定位置的条目,并同步移动已填写的内容
    private void removeAllContentData(int position) {
        LogUtils.i(TAG, "position: " + position + "mAllContent.size() :" + mAllContent.size());
        // The overridden notifyDataSetChanged called next reads the old views with the old mCount,
        // so mAllContent still includes the removed row.
        mArrayList.remove(position);
        shiftTargets(position);
        notifyDataSetChanged();
        // 首先是遍历AllContent的对象,然后看看每个目录下边有多少AssCode
        for (int i = 0, k = 0; i < mAllContent.size(); i++) {
            ATarget aTarget = (ATarget) mAllContent.get(i);
            ArrayList<String> assCode = aTarget.AssCode;
            for (int i1 = 0; i1 < assCode.size(); i1++) {
                LogUtils.i(TAG, "i1 = " + i1);
                LogUtils.i(TAG, "k = " + k + "i = " + i);
                if (i1 > 0) {
                    k++;
                }
                // With A[a1, a2] and B[b1], deleting row 1 matches at i=0, i1=1 and removes a2,
                // while deleting row 2 matches at i=1, i1=0 and removes all of B.
                if (k == position) {
                    // 如果删除的是该目标下边唯一的指标,那么整个ATarget都要删除
                    if (assCode.size() == 1) {
                        try {
                            mAllContent.remove(i);
                        } catch (Exception e) {
                            LogUtils.i(TAG, "removeAllContentData: 角标越界了,删除的这个条目并木有数据");
                        }
                        // super is called here because the override would read the row views again
                        // and overwrite the corrected snapshot.
                        super.notifyDataSetChanged();
                        new MyAsyncTask().execute();
                        return;
                    }
                    assCode.remove(i1);
                    super.notifyDataSetChanged();
                    new MyAsyncTask().execute();
                    return;
                }
            }
            k++;
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // The views are read before super.notifyDataSetChanged rebuilds them, because getView
        // creates them empty.
        mAllContent = getAllContent(mCount);
        super.notifyDataSetChanged();
        new MyAsyncTask().execute();
    }

    /**
     * Reads the first length children of the ListView. In each child, child 1 is used as the goal
     * title and child 2 as the indicator. A row whose title is visible starts a new AssCode list,
     * and a row whose title is hidden adds to the current list. A group is closed when the list
     * ends or the next child shows a title. Example: types [0, 1, 0] give two ATargets, with two
     * codes and then one.
     */
    public ArrayList getAllContent(int length) {
        LogUtils.i(TAG, "getAllContent: length" + length);
        ArrayList<ATarget> ATargets = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            ViewGroup item = (ViewGroup) parent.getChildAt(i);
            TextView target = (TextView) item.getChildAt(1);
            TextView exponent = (TextView) item.getChildAt(2);
            if (target.getVisibility() == View.VISIBLE) {
                AssCode = new ArrayList<String>();
                aTargetName = target.getText().toString();
                AssCode.add(exponent.getText().toString());
            } else {
                // If the first row has a hidden title, a list is still created, but aTargetName
                // keeps whatever value the field held from an earlier call.
                if (i == 0) {
                    AssCode = new ArrayList<String>();
                }
                // 小角标添加
                AssCode.add(exponent.getText().toString());
            }
            // 已到最后一条,或者下一条是新的活动目标时,保存当前的ATarget
            ViewGroup merge = (ViewGroup) parent.getChildAt(i + 1);
            if ((i + 1 == length)
                    || (merge != null) && (merge.getChildAt(1).getVisibility() == View.VISIBLE)) {
                ATarget aTarget = new ATarget(aTargetName, AssCode);
                ATargets.add(aTarget);
            }
        }
        for (int i = 0; i < ATargets.size(); i++) {
            ATarget aTarget = ATargets.get(i);
            LogUtils.i(TAG, "内容:" + aTarget.toString() + "ATargets.size(): " + ATargets.size());
        }
        return ATargets;
    }

    public void setAllContent(ArrayList allContent) {
        // s walks the rows in order. Each goal's name goes into the title of its first row, and
        // each of its codes goes into one row, starting at that same row.
        for (int i = 0, s = 0; i < allContent.size(); i++) {
            ATarget aTarget = (ATarget) allContent.get(i);
            // 得到 ATarget的对象,该对象中有一个ATargetName,和一个ArrayList<String> AssCode;
            ViewGroup item = (ViewGroup) parent.getChildAt(s);
            // 主要获得的是ATargetName,要进行设置
            TextView target = (TextView) item.getChildAt(1);
            target.setText(aTarget.ATargetName);
            // 每个AssCode占一个条目,依次设置
            ArrayList<String> assCode = aTarget.AssCode;
            for (int i1 = 0; i1 < assCode.size(); i1++) {
                String code = assCode.get(i1);
                TextView exponent = (TextView) ((ViewGroup) parent.getChildAt(s)).getChildAt(2);
                exponent.setText(code);
                s++;
            }
        }
    }

    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread, so the 50 ms pause does not block the UI; onPostExecute
            // then runs setAllContent on the UI thread after the rebuild has been requested.
            SystemClock.sleep(50);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setAllContent(mAllContent);
        }
    }

    /**
     * 点击右侧图标的时候跳转到目标选择页面
     *
     * @param event
     * @param multiStage_ed
     * @param parent
     * @param position
     */
    private boolean choiceTarget(MotionEvent event, EditText multiStage_ed, ViewGroup parent, int position) {
        // 1.判断是否是点击了右侧图片
        Drawable drawables = multiStage_ed.getCompoundDrawables()[2];
        if (drawables != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Together with yDistance, this gives the horizontal range of the icon. Example:
                // width 400, right padding 20 and icon width 40 give x from 340 to 380.
                int xDistance = multiStage_ed.getWidth() - multiStage_ed.getPaddingRight() - drawables.getIntrinsicWidth();
                int yDistance = multiStage_ed.getWidth() - multiStage_ed.getPaddingRight();
                if (event.getX() >= xDistance && event.getX() <= yDistance) {
                    // 跳转至选择页面
                    Intent in = new Intent(parent.getContext(), CourseTargetEditor.class);
                    in.putExtra("fileName", "健康");// 要求编辑的文件: 判断要进入的编辑目标:健康和语言等
                    int sumStandard = 1777;//初次显示的总列表是:一级目标
                    in.putExtra("standardPosition", sumStandard);// 在那个标准内部的编辑  SumStandard
                    in.putExtra("targetPosition", position);// position 进入之后要区分清楚是哪一条目标,那一个控件
                    in.putExtra("target", 1);// 进入文件中那个标准正文
                    parent.getContext().startActivity(in);
                }
            }
        }
        // Returning false leaves the touch to the EditText, so normal focus and typing still work.
        return false;
    }

    private void choiceIndex(int position) {
        Intent in = new Intent(parent.getContext(), CourseIndicatorEditor.class);
        in.putExtra("fileName", "健康");// 要求编辑的文件: 判断要进入的编辑目标:健康和语言等
        // 2777 is the value getEventMsg checks for to treat the result as an indicator choice;
        // 1777 marks a goal choice.
        int sumStandard = 2777;//初次显示的总列表是: 指标
        in.putExtra("standardPosition", sumStandard);// 在那个标准内部的编辑  SumStandard
        in.putExtra("targetPosition", position);// position 进入之后要区分清楚是哪一条目标,那一个控件
        in.putExtra("target", 2);// 进入文件中那个标准正文
        parent.getContext().startActivity(in);
    }


    /**
     * Unlike the override, this does not re-read the views; it restores the existing mAllContent
     * after the rebuild.
     */
    public void notifyData() {
        super.notifyDataSetChanged();
        new MyAsyncTask().execute();
    }

    /**
     * 收到选择结果之后,更新对应条目的显示
     *
     * @param stb
     */
    public void getEventMsg(SendTargetBean stb) {
        if (stb.getStandardPosition() == 1777) {
            // Subtracting the first visible position turns the list position into the child index
            // of the row on screen.
            ViewGroup viewGroup = (ViewGroup) parent.getChildAt(stb.getTargetPosition() - parent.getFirstVisiblePosition());
            EditText editText = (EditText) viewGroup.getChildAt(1);
            editText.setText(stb.getcTargetName());
            // The code is stored by position so that mAllContentToPostBean can send a code instead
            // of the typed name.
            cTargets.put(stb.getTargetPosition(), stb.getcTargetCode());
        } else if (stb.getStandardPosition() == 2777) {
            ViewGroup viewGroup = (ViewGroup) parent.getChildAt(stb.getTargetPosition() - parent.getFirstVisiblePosition());
            TextView editText = (TextView) viewGroup.getChildAt(2);
            editText.setText(stb.getcTargetName() + INDEX_SPLIT + stb.getcTargetCode());
        }
    }

    /**
     * 把AllContent转换为要提交的ATargetBean列表
     */
    public ArrayList<CPlanNetBean.ATargetBean> mAllContentToPostBean() {
        if (mCount == 0) {
            return null;
        }
        // The row views are re-read here, so the result reflects what is on screen, not an earlier
        // snapshot.
        mAllContent = getAllContent(mCount);
        ATarget aTargetc = (ATarget) mAllContent.get(0);
        LogUtils.i(TAG, "mAllContentToPostBean: aTarget.ATargetName = " + aTargetc.ATargetName);
        Set<Integer> integers = cTargets.keySet();
        CPlanNetBean cpnb = new CPlanNetBean();
        cpnb.ATarget = new ArrayList<CPlanNetBean.ATargetBean>();
        for (int i = 0, k = 0; i < mAllContent.size(); i++) {
            ATarget aTarget = (ATarget) mAllContent.get(i);
            // 先得到ATargetBean 类型, 判断是否和integers中的相等,如果相同就设置cTarget,
            // 不相等就设置ATargetName;
            CPlanNetBean.ATargetBean atb = new CPlanNetBean.ATargetBean();
            // k is the row of this goal's first indicator, which is also the row that shows its
            // title. With A[a1, a2] and B[b1], cTargets is checked at 0 and then at 2.
            if (integers.contains(k)) {
                atb.CTargetCode = cTargets.get(k);
            } else {
                atb.ATargetName = aTarget.ATargetName;
            }
            atb.AssCode = new ArrayList<>();
            for (int i1 = 0; i1 < aTarget.AssCode.size(); i1++) {
                if (i1 > 0) {
                    k++;
                }
                // 取出分隔符后边的指标代码
                String AssCodeOriginal = aTarget.AssCode.get(i1);
                LogUtils.i(TAG, "mAllContentToPostBean: " + AssCodeOriginal);
                // Index 1 is the text after the separator; indicator text that lacks the separator
                // has no element 1.
                String AssCode = AssCodeOriginal.split(INDEX_SPLIT)[1];
                atb.AssCode.add(AssCode);
            }
            cpnb.ATarget.add(atb);
            // 获得ATarget之后,现在进行k的循环后的自增工作
            k++;
        }
        return cpnb.ATarget;
    }


    public ArrayList test() {
        // Returns a fresh snapshot without storing it in mAllContent.
        return getAllContent(mCount);
    }
}
