/*
 * Shows a course's child-development assessment indices as a list of rows. When the view is
 * created it reads CurriculumID from the hosting Opencourse activity and posts it with the user's
 * credentials as JSON. It then parses the reply with Gson, binds its AssIndex list to the adapter
 * and shows its ActivityTitle in a text view. Each row shows an index name and up to three option
 * slots. Tapping slot one, two or three opens Opencoutse_Fragent1, 2 or 3 with the course ID, that
 * option's GRCode and the index's AssCode. The adapter reads the shared listttt field directly, so
 * the list stays empty until a response arrives.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent1;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent2;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent3;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Opencout_Fram_Childentity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//开课 儿童发展评价
public class Opencourse_Fragment_Childrenevaluation extends Fragment {
    private TextView tex_huod;
    /**
     * Index list from the last successful response; null before then, and the adapter reads this
     * field rather than a copy.
     */
    private ArrayList<Opencout_Fram_Childentity.MAssIndex> listttt;
    private MyListView mylistview;
    /**
     * Copied from the host activity in onCreateView before the request is sent, and later put into
     * every row's click intent.
     */
    private String CurriculumID;
    Opencout_Fram_Childentity recommendCompanyBe;
    MyAdapter myAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.opencourse_fragment_childrenevaluation, container, false);
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        tex_huod = (TextView) mView.findViewById(R.id.tex_huod);
        // The cast requires the host to be Opencourse; any other host activity throws
        // ClassCastException here.
        Opencourse reer = (Opencourse) getActivity();
        CurriculumID = reer.CurriculumID;
        //从服务器获取数据
        getDataFromServer();
        return mView;
    }


    //从服务器获取数据
    private void getDataFromServer() {
        RequestParams params = new RequestParams("https://www.teach-app.example/NEndC/GetCAIndex");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        // With JSON content on, xUtils sends the added body parameters as one JSON object instead
        // of form fields.
        params.setAsJsonContent(true);

        // A 5000 ms connect timeout; a timeout ends in onError.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                //解析数据
                Gson gson = new Gson();
                // Gson maps response fields onto the entity by name; a new adapter is created on
                // each success instead of notifying the old one.
                recommendCompanyBe = gson.fromJson(result, Opencout_Fram_Childentity.class);
                listttt = recommendCompanyBe.AssIndex;
                myAdapter = new MyAdapter();
                mylistview.setAdapter(myAdapter);
                tex_huod.setText(recommendCompanyBe.ActivityTitle);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed, so the list stays empty and the title unchanged.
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

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while listttt is null, so the list can hold an adapter before data
            // arrives.
            int cou = 0;
            if (listttt != null) {
                cou = listttt.size();
            }
            return cou;
        }

        /**
         * Hands out the shared list itself, so changes through it affect what the adapter shows.
         */
        public ArrayList<Opencout_Fram_Childentity.MAssIndex> getDatasFromAsapter() {
            return listttt;
        }

        @Override
        public Object getItem(int position) {
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //避免重复创建
            View view = null;

            // The holder comes either from a fresh inflation or from the recycled row's tag.
            ViewHolder holder = null;
            //取出ViewHolder对象
            if (convertView == null) {//空
                view = View.inflate(getActivity(), R.layout.opencoutr_fragmen_chi_itm, null);
                holder = new ViewHolder();
                holder.text_rubrics = (TextView) view.findViewById(R.id.text_rubrics);
                holder.radioButton1o = (TextView) view.findViewById(R.id.radioButton1o);
                holder.radioButton2o = (TextView) view.findViewById(R.id.radioButton2o);
                holder.radioButton3o = (TextView) view.findViewById(R.id.radioButton3o);
                holder.lineat1 = (RelativeLayout) view.findViewById(R.id.lineat1);
                holder.lineat2 = (RelativeLayout) view.findViewById(R.id.lineat2);
                holder.lineat3 = (RelativeLayout) view.findViewById(R.id.lineat3);
                // New rows start with all three option slots hidden until the binding below
                // decides which to show.
                holder.lineat1.setVisibility(View.INVISIBLE);
                holder.lineat2.setVisibility(View.INVISIBLE);
                holder.lineat3.setVisibility(View.INVISIBLE);
                view.setTag(holder);


            } else {
                view = convertView;

                holder = (ViewHolder) convertView.getTag();

            }

            holder.text_rubrics.setText(listttt.get(position).AssName);
            // All slots are hidden again on every bind because a recycled row may still show slots
            // left over from another item.
            holder.lineat1.setVisibility(View.INVISIBLE);
            holder.lineat2.setVisibility(View.INVISIBLE);
            holder.lineat3.setVisibility(View.INVISIBLE);
            // Only GR sizes 1, 2 or 3 show slots. For example, a size of 2 fills the first two
            // labels and shows lineat1 and lineat2, while a size of 0 or 4 leaves every slot
            // hidden.
            if (listttt.get(position).GR.size() == 1) {
                holder.radioButton1o.setText(listttt.get(position).GR.get(0).GRName);
                holder.lineat1.setVisibility(View.VISIBLE);
            } else if (listttt.get(position).GR.size() == 2) {
                holder.radioButton1o.setText(listttt.get(position).GR.get(0).GRName);
                holder.radioButton2o.setText(listttt.get(position).GR.get(1).GRName);
                holder.lineat1.setVisibility(View.VISIBLE);
                holder.lineat2.setVisibility(View.VISIBLE);
            } else if (listttt.get(position).GR.size() == 3) {
                holder.radioButton1o.setText(listttt.get(position).GR.get(0).GRName);
                holder.radioButton2o.setText(listttt.get(position).GR.get(1).GRName);
                holder.radioButton3o.setText(listttt.get(position).GR.get(2).GRName);
                holder.lineat1.setVisibility(View.VISIBLE);
                holder.lineat2.setVisibility(View.VISIBLE);
                holder.lineat3.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind so the captured position matches the item now
            // shown. The slot picks the GR entry, so lineat1 sends GR.get(0).GRCode, and lineat2
            // and lineat3 are only made visible when GR holds at least two or three entries.
            holder.lineat1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), Opencoutse_Fragent1.class);
                    intent.putExtra("CurriculumID", CurriculumID);
                    intent.putExtra("GRCode", listttt.get(position).GR.get(0).GRCode);//儿童状态编码
                    intent.putExtra("AssCode", listttt.get(position).AssCode);//指标编码
                    startActivity(intent);
                }
            });
            holder.lineat2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), Opencoutse_Fragent2.class);
                    intent.putExtra("CurriculumID", CurriculumID);
                    intent.putExtra("GRCode", listttt.get(position).GR.get(1).GRCode);//儿童状态编码
                    intent.putExtra("AssCode", listttt.get(position).AssCode);//指标编码
                    startActivity(intent);
                }
            });
            holder.lineat3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Opencoutse_Fragent3.class);
                    intent.putExtra("CurriculumID", CurriculumID);
                    intent.putExtra("GRCode", listttt.get(position).GR.get(2).GRCode);//儿童状态编码
                    intent.putExtra("AssCode", listttt.get(position).AssCode);//指标编码
                    startActivity(intent);
                }
            });


            return view;
        }


        /**
         * Stored in the row's tag so findViewById runs only when a row is first inflated, not each
         * time it is recycled.
         */
        public class ViewHolder {
            TextView text_rubrics;
            TextView radioButton1o;
            TextView radioButton2o;
            TextView radioButton3o;
            RelativeLayout lineat1, lineat2, lineat3;//左，中，右


        }
    }
}
