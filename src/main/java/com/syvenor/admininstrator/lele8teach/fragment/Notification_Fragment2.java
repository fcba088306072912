/*
 * Shows a list of notices fetched from the server with InfoType 2. onCreateView inflates the
 * layout, creates the adapter and starts an asynchronous xUtils POST. The success callback parses
 * the JSON reply with Gson, copies its HPageList into listt and only then attaches the adapter.
 * The adapter and both click handlers read the shared listt field by position, so rows and clicks
 * match the last parsed reply. Tapping a row opens Childnotice1, and tapping a row's count area
 * opens Notread; each passes the row's InfoID under the key "InfoID".
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Childnotice1;
import com.syvenor.admininstrator.lele8teach.Notread;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.NotificatFragement1_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Notification_Fragment2 extends Fragment {
    /**
     * Created in onCreateView but set on the list only once data arrives, so the list shows
     * nothing until the first successful reply.
     */
    private   MyAdapter  myAdapter;
    private  View  mView;
    private MyListView mylistview;
    private NotificatFragement1_entity notificatFragement1_entity;
    /**
     * Rows of the last parsed reply; null until onSuccess runs, which getCount treats as zero
     * rows.
     */
    private ArrayList<NotificatFragement1_entity.HPageListt>  listt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView =  inflater.inflate(R.layout.notification_fragment2,container,false);
        mylistview =(MyListView) mView.findViewById(R.id.mylistview);
        myAdapter = new MyAdapter();
        // The request is asynchronous, so onCreateView returns and the click listener is
        // registered before any data is there.
        getDataFromServer();
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),Childnotice1.class);
                // position indexes listt directly, matching the adapter, which maps each row
                // position one-to-one onto that list.
                intent.putExtra("InfoID",listt.get(position).InfoID);
                startActivity(intent);
            }
        });
        return  mView;
    }
    private  void  getDataFromServer(){
        RequestParams params = new RequestParams("https://api.school-notice.example/Info/HPage");
        // RoleJudgeTools writes its fields into the same params object before the request-specific
        // fields below are added.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("UserType", "1");
        params.addBodyParameter("InfoType","2");
        // With JSON content set, xUtils sends the body parameters as one JSON object instead of
        // form fields.
        params.setAsJsonContent(true);
        // Connect timeout in milliseconds, so 10000 is ten seconds; a timeout is reported through
        // onError.
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseData(result);
                // parseData must run first because this line reads the entity it stores; listt is
                // assigned before setAdapter so the adapter's first getCount already sees the
                // rows.
                listt  = notificatFragement1_entity.HPageList;
                mylistview.setAdapter(myAdapter);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed: listt keeps its previous value and no adapter is set
                // here.
                System.out.println(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    protected void parseData(String result) {
        Gson gson=new Gson();
        // Gson maps reply keys onto the entity's fields by name; unmatched keys are ignored and
        // absent ones leave fields at their defaults.
        notificatFragement1_entity=  gson.fromJson(result, NotificatFragement1_entity.class);
    }
    private class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return listt!=null?listt.size():0;
        }
        public ArrayList<NotificatFragement1_entity.HPageListt> getDatasFromAsapter() {
            return  listt;
        }
        @Override
        public Object getItem(int position) {
            return listt.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The id is simply the position, e.g. the third row gets id 2.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run only once per inflated row.
            if(convertView == null)
            {
                view = View.inflate(getActivity(), R.layout.notifcation_frat1_litw, null);
                viewHolder  = new ViewHolder();
                viewHolder.titleTV=(TextView)view.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                viewHolder.nian= (TextView) view.findViewById(R.id.nian);
                viewHolder.classNameTv=(TextView)view.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                viewHolder.createPersonName=(TextView)view.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
                viewHolder.renshu=(TextView) view.findViewById(R.id.renshu);//未读人数
                viewHolder.number_tex=(RelativeLayout)view.findViewById(R.id.number_tex);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }
            viewHolder.titleTV.setText(listt.get(position).InfoTitle);
            // Only the first element of the split CreateTime is shown; the trailing space
            // separates it from the class name.
            String[] str =  StringUtils.spliteStringBySpace(listt.get(position).CreateTime);
            viewHolder.nian.setText(str[0]+" ");
            viewHolder.classNameTv.setText(listt.get(position).ClassName+" ");
            viewHolder.createPersonName.setText(listt.get(position).CreateName);
            // NoBrowse is printed as a number followed by a fixed text suffix.
            viewHolder.renshu.setText(listt.get(position).NoBrowse + "人未读");
            // A new listener replaces the old one on every bind, so a recycled row opens Notread
            // for the InfoID of the row it now shows.
            viewHolder.number_tex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentw = new Intent(Notification_Fragment2.this.getActivity(), Notread.class);
                    intentw.putExtra("InfoID",listt.get(position).InfoID);
                    startActivity(intentw);
                }
            });
        return view;
    }

    public class ViewHolder
    {
        /**
         * Looked up once when a row is inflated and reused on every later bind of that row.
         */
        TextView titleTV,nian,classNameTv,createPersonName,renshu;
        RelativeLayout number_tex;
    }
}
}
