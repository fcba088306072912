/*
 * Shows the people for a post and class as tappable tags, loads each person's exam items and score
 * choices, and lets the user change scores before handing them back to the caller. onCreate reads
 * the postCode and classCode extras and starts getPeoples. A reply with status "1" sends message 0
 * to the handler, which fills the tags and starts one Exam request per person; each good reply is
 * appended to zoomList. Tapping a tag stores its index in pos and sends message 1, which binds
 * that person's items to the list. Score picks change the beans held in zoomList, and complete
 * returns that list as the result.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BankAndScoresBean;
import com.syvenor.admininstrator.lele8teach.bean.PersonBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DayReviewActivity1 extends AppCompatActivity implements View.OnClickListener {

    private TagCloudLayout mContainer;
    private TagBaseAdapter mAdapter;
    /**
     * Tag labels kept in the same order as personBean.getUserL(), so a tag position is also an
     * index into userL.
     */
    private List<String> mList;
    private PersonBean personBean;
    private String postCode;
    private String classCode;
    private MyListView myListView;
    private DaydCheckBankAdapter dayCheckBankAdapter;
    /**
     * Exam items and score choices of the person whose tag was tapped last; they are rebound on
     * each message 1.
     */
    private List<BankAndScoresBean.ExamItemLBean> examItemL;
    private List<String> exmaScoreL;
    /**
     * Holds one bean per Exam reply with status "1", in reply order rather than userL order.
     * DaydCheckBankAdapter edits these beans in place, and complete sends the list back.
     */
    private List<BankAndScoresBean> zoomList = new ArrayList<>();
    /**
     * Index of the last tapped tag into userL; message 1 reads it to find that person's user code.
     */
    private int pos = 0;
    private TextView back;
    private TextView complete;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_review1);
        initView();
        Intent intent = getIntent();
        postCode = intent.getStringExtra("postCode");
        classCode = intent.getStringExtra("classCode");
        // Runs after initView because handler case 0 fills mList and notifies mAdapter, both
        // created there.
        getPeoples(postCode,classCode);
    }

    private void getPeoples(String postCode, String classCode) {

        RequestParams params = new RequestParams("http://school-app.example/WorkCheck/PostPeople");
        // The body goes out as JSON with a 50000 ms connect timeout.
        params.setAsJsonContent(true);
        params.setConnectTimeout(50000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PostCode", postCode);
        params.addBodyParameter("ClassCode", classCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                personBean = new Gson().fromJson(result, PersonBean.class);
                // Only status "1" moves on; any other status or an empty parse ends here with no
                // message to the user.
                if (personBean != null && "1".equalsIgnoreCase(personBean.getStatus())) {
                    // The tag list is rebuilt in the handler, which was created with the activity
                    // and so runs on its thread.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                Toast.makeText(DayReviewActivity1.this, "加载失败：" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }



    /**
     * Message 0 means people loaded and message 1 means a tag was tapped.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<PersonBean.UserLBean> userL = personBean.getUserL();
                    // Both lists are cleared before the new requests start, so a second load of
                    // people does not leave duplicate tags or stale beans.
                    mList.clear();
                    zoomList.clear();
                    for (int i = 0; i < userL.size(); i++) {
                        mList.add(userL.get(i).getUserName());
                        // All requests are sent at once, one per person; with three users, three
                        // Exam posts are in flight and zoomList grows as each one answers.
                        getBankAndScoreData(userL.get(i).getUserCode());
                    }
                    mAdapter.notifyDataSetChanged();

                    break;
                case 1:
                    // Uses pos as a userL index, which holds because tag i was built from userL
                    // entry i.
                    String userCode = personBean.getUserL().get(pos).getUserCode();
                    // Matching is by SelectedUserCode rather than by index because zoomList order
                    // follows reply arrival. There is no break, so if one user code appears twice,
                    // the last match wins. If nothing matches yet, the list is left empty.
                    myListView.setAdapter(null);
                    for (int i = 0; i < zoomList.size(); i++) {
                        BankAndScoresBean bankAndScoresBean = zoomList.get(i);
                        if(userCode.equalsIgnoreCase(bankAndScoresBean.getSelectedUserCode())){
                            examItemL = bankAndScoresBean.getExamItemL();
                            exmaScoreL = bankAndScoresBean.getExmaScoreL();
                            dayCheckBankAdapter = new DaydCheckBankAdapter(examItemL,exmaScoreL);
                            myListView.setAdapter(dayCheckBankAdapter);
                        }
                    }

                    break;
            }
            // Returning false lets Handler.handleMessage run too, but that does nothing here
            // because the handler is not subclassed.
            return false;
        }
    });


    private void initView() {
        mContainer = (TagCloudLayout) findViewById(R.id.container);

        mList = new ArrayList<>();


        mAdapter = new TagBaseAdapter(this, mList);
        mContainer.setAdapter(mAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // 选中被点击的标签，其余标签取消选中
                int childCount = mContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (i == position) {
                        mContainer.getChildAt(position).setSelected(true);
                        // pos changes only when the loop reaches the tapped child, so a position
                        // at or past childCount keeps the old value.
                        pos = position;
                    } else {
                        mContainer.getChildAt(i).setSelected(false);
                    }
                }
                // Sent after the selection loop, so the list switches to the person just marked as
                // selected.
                handler.sendEmptyMessage(1);

            }
        });

        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        complete = (TextView) findViewById(R.id.complete);
        complete.setOnClickListener(this);

    }

    /**
     * Posts for one person and adds the reply to zoomList when its status is "1". A failure is
     * only logged, so that person's tag later shows an empty list.
     */
    private void getBankAndScoreData(String selectedUserCode) {
        RequestParams params = new RequestParams("http://school-app.example/WorkCheck/Exam");
        params.setAsJsonContent(true);
        params.setConnectTimeout(50000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("SelectedUserCode", selectedUserCode);
        params.addBodyParameter("PostCode", postCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                BankAndScoresBean bankAndScoresBean = new Gson().fromJson(result, BankAndScoresBean.class);
                if (bankAndScoresBean != null && "1".equalsIgnoreCase(bankAndScoresBean.getStatus())) {
                    // Appended in the order replies arrive, which is why message 1 matches by user
                    // code.
                    zoomList.add(bankAndScoresBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Leaving here drops every score edit, because nothing is returned unless complete
                // is tapped.
                builder.setTitle("还没有保存数据，确认要离开吗？");
                builder.setPositiveButton("确认离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DayReviewActivity1.this.finish();
                    }
                });
                // A null listener means "stay" just closes the dialog.
                builder.setNegativeButton("留下",null);
                dialog = builder.create();
                dialog.show();

                break;
            case R.id.complete:
                Intent intent = new Intent();
                // zoomList is an ArrayList, which implements Serializable; its beans carry the
                // scores picked in the adapter.
                intent.putExtra("zoomList", (Serializable) zoomList);
                // The result code is 1, not RESULT_OK, so the caller has to check for 1.
                setResult(1,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the beans when the activity is destroyed.
        zoomList.clear();
    }

    /**
     * Builds one row per exam item with the item name and its current score. Tapping the score
     * opens a dropdown of exmaScoreL, and tapping the name opens the item's detail screen.
     */
    public class DaydCheckBankAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<BankAndScoresBean.ExamItemLBean> examItemL;
        List<String> exmaScoreL;
        public DaydCheckBankAdapter(List<BankAndScoresBean.ExamItemLBean> examItemL, List<String> exmaScoreL) {
            this.examItemL = examItemL;
            this.exmaScoreL = exmaScoreL;
            this.mInflater = LayoutInflater.from(DayReviewActivity1.this);
        }

        @Override
        public int getCount() {
            // The row count comes from examItemL alone; exmaScoreL only supplies the choices in
            // the dropdown.
            return examItemL.size();
        }

        @Override
        public Object getItem(int position) {
            return examItemL.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so rows are built once and then reused through the
                // ViewHolder tag.
                convertView = mInflater.inflate(R.layout.bank_item, null);
                holder.contentt = (TextView) convertView.findViewById(R.id.contentt);
                holder.select = (TextView) convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BankAndScoresBean.ExamItemLBean examItemLBean = examItemL.get(position);
            holder.contentt.setText(examItemLBean.getRaItemName());
            holder.select.setText(examItemLBean.getDefaultScore());

            final ViewHolder holder1 = holder;
            // Listeners are set again on every getView call, so a reused row acts on the item it
            // now shows and not the one it was built for.
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindowAdapter stateAdapter = new PopupWindowAdapter(DayReviewActivity1.this, exmaScoreL);
                    final PopMenu statePopMenu = new PopMenu(DayReviewActivity1.this, exmaScoreL, stateAdapter);
                    if (statePopMenu != null) {
                        statePopMenu.showAsDropDown2(v);
                    }
                    statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                            holder1.select.setText(exmaScoreL.get(positio));
                            // Writes into the bean held in zoomList, so the chosen score is what
                            // complete returns.
                            examItemLBean.setDefaultScore(exmaScoreL.get(positio));
                            // Redraws the rows so each score cell shows the stored value.
                            notifyDataSetChanged();
                            statePopMenu.dismiss();
                        }
                    });
                }
            });

            holder.contentt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("text", "text");
                    // Opens the detail screen with the item's name and content and the fixed label
                    // "评分标准".
                    Intent intent = new Intent(DayReviewActivity1.this, KaoPingInfoItemDetail.class);
                    intent.putExtra("ItemName",examItemLBean.getRaItemName());
                    intent.putExtra("ItemContent",examItemLBean.getRaItemContent());
                    intent.putExtra("Value","评分标准");
                    startActivity(intent);
                }
            });

            return convertView;
        }

        public class ViewHolder {
            TextView contentt;
            TextView select;
        }

    }

}
