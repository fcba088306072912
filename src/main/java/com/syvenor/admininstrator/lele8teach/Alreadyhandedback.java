/*
 * Shows one study item that has been handed back. On creation it binds the views, then posts the
 * StudyStudyID from the launching Intent along with the user's credentials. The JSON reply is
 * parsed with Gson into alreadyhandedback_entity, which fills the title, start time, creator, two
 * HTML bodies and the kinship name. The inner MyAdapter draws the target list from that same
 * entity, so the adapter is attached only after parsing. A scroll listener swaps a header title in
 * and out, and a drop-down offers a fixed list of class names; picking one only changes the label
 * text.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Alreadyhandedback_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Alreadyhandedback extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private MyScrollView scrollView;
    private TextView ss1;
    private TextView ss2;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;
    private TextView activitytitle_tex;
    private TextView beginimetitle_tex;
    private TextView personnametitle_tex;
    private HtmlTextView activity_prepare_tv;
    private HtmlTextView activity_tv;
    private TextView signrrtiex;
    /**
     * Set by parseData on each successful response and null until then; MyAdapter reads it
     * directly.
     */
    Alreadyhandedback_entity alreadyhandedback_entity;
    private MyListView mylistview;
    /**
     * Created in initView but attached to mylistview only in onSuccess, once
     * alreadyhandedback_entity exists, because getCount dereferences that entity.
     */
    MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alreadyhandedback);

        // initView must run first, since the network callback writes into the views it looks up.
        initView();
        getDataFromServer();

    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        activitytitle_tex = (TextView) findViewById(R.id.activitytitle_tex);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        beginimetitle_tex = (TextView) findViewById(R.id.beginimetitle_tex);
        personnametitle_tex = (TextView) findViewById(R.id.personnametitle_tex);
        activity_prepare_tv = (HtmlTextView) findViewById(R.id.activity_prepare_tv);
        activity_tv = (HtmlTextView) findViewById(R.id.activity_tv);
        signrrtiex = (TextView) findViewById(R.id.signrrtiex);


        // Starts at y = 20, which is under the 50 threshold in onScroll, so the header title
        // begins blank.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);

        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        popMenuclick();
        myAdapter = new MyAdapter();
    }

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows the title and from -49 to 50 it is cleared; at -50 or below
        // nothing changes, so the previous text stays. For example, scrollY 60 sets the title and
        // 10 clears it.
        if (scrollY > 50) {
            ss1.setText("学习单");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * One click handler serves two views: the class label opens the drop-down under itself, and
     * the back image closes the activity.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent://返回
                    Alreadyhandedback.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The same three-entry list backs both the adapter and onItemClick, so a menu position maps
     * straight to one of these strings.
     */
    public void popMenuclick() {
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes popWindowContent, the list the menu displays, so the chosen name is
        // copied to the label before the menu closes.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }


    /**
     * Sends the role-dependent user code, the password and the StudyStudyID extra as a JSON body,
     * with a 5000 ms connect timeout.
     */
    private void getDataFromServer() {
        String path = "http://www.school-portal.example/Study/GetStudyOne";
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("StudyStudyID", getIntent().getStringExtra("StudyStudyID"));
        System.out.println(getIntent().getStringExtra("StudyStudyID")+"qqpp");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

               x.http().post(params, new Callback.CommonCallback<String>() {

                   @Override
                   public void onSuccess(String result) {
                       System.out.println(result+"qqpp");
                       // Parsing must come before the reads below, which all go through Study_One
                       // of the newly parsed entity.
                       parseData(result);
                       activitytitle_tex.setText(alreadyhandedback_entity.Study_One.ActivityTitle);
                       beginimetitle_tex.setText(alreadyhandedback_entity.Study_One.BeginTime);
                       personnametitle_tex.setText(alreadyhandedback_entity.Study_One.CreatePersonName);
                       String data = alreadyhandedback_entity.Study_One.FStudyContent;
                       // Both HTML fragments pass through ImageUtils.imagUtil before they are
                       // rendered, and false is passed unchanged to setHtmlFromString.
                       String imageSharp = ImageUtils.imagUtil(data);
                       activity_prepare_tv.setHtmlFromString
                               (imageSharp, false);
                       String data1 = alreadyhandedback_entity.Study_One.FamilyLList;
                       String imageSharp1 = ImageUtils.imagUtil(data1);
                       activity_tv.setHtmlFromString
                               (imageSharp1, false);
                       signrrtiex.setText(alreadyhandedback_entity.Study_One.KinshipName);
                       // Attaching the adapter here means the list first asks getCount only after
                       // the entity exists.
                       mylistview.setAdapter(myAdapter);


                   }

                   @Override
                   public void onError(Throwable ex, boolean isOnCallback) {
                       System.out.println(ex.toString());
                       // A failure only logs and shows a short toast; the views keep whatever text
                       // the layout gave them.
                       Toast.makeText(Alreadyhandedback.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onCancelled(CancelledException cex) {

                   }

                   @Override
                   public void onFinished() {

                   }
               });

    }


    /**
     * Replaces the entity on each call, building it from the whole JSON reply.
     */
    protected void parseData(String result) {
        Gson gson = new Gson();
        alreadyhandedback_entity = gson.fromJson(result, Alreadyhandedback_entity.class);

    }

    /**
     * Lists the ATarget strings of the current entity, one text row each.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // A missing ATarget array gives an empty list instead of a null dereference.
            return alreadyhandedback_entity.ATarget != null ? alreadyhandedback_entity.ATarget.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return alreadyhandedback_entity.ATarget.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Row recycling: a fresh row is inflated and its holder stored as the tag, while a
            // reused row gets its holder back from the tag, so findViewById runs once per row
            // view.
            if (convertView == null) {
                view = View.inflate(Alreadyhandedback.this, R.layout.alreadyhandedback_list_itm, null);
                holder = new ViewHolder();
                holder.target_text = (TextView) view.findViewById(R.id.target_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.target_text.setText(alreadyhandedback_entity.ATarget.get(position));

            return view;

        }

        public class ViewHolder {
            TextView target_text;
        }

    }
}
