/*
 * Lets a user pick children from one class and hands their child codes back through the static
 * SendToChildCodes string. onCreate binds the views. It then either fixes the class to the
 * teacher's own class or builds a drop-down from ClassUtil's class list, and it requests that
 * class's children from the server. Every later menu choice repeats the request. A successful
 * reply is parsed by Gson into allth, which MyAdapter renders as names in the grid. The save
 * button joins the codes of checked grid cells with commas into SendToChildCodes before finishing,
 * while the back button clears it.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Children_entity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Label_entity;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择儿童标签页面
 */
public class Choosechildren extends Activity implements
		MyScrollView.OnScrollListener {
	/**
	 * Children of the current class from the last successful server reply; null until then, which
	 * MyAdapter.getCount reports as zero rows.
	 */
	private List<Children_entity> allth;
	private MyGridView grid_Zhuye;
	private MyAdapter myAdapter;
	private TextView ss1, ss2;
	private MyScrollView myScrollView;
	private CheckBox quan_labelchildr_control;
	private ImageView bu_ima_diligent;
	private AlertDialog dialog;
	private String CurriculumID;
	private Label_entity label_entity;

	private LinearLayout text_labelchildren_preservation;

	/**
	 * 获取到的儿童的儿童编码，传递到写联络函页面
	 */
	public static String SendToChildCodes = "";

	private HashMap<Integer, Boolean> isSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosechildren);
		initView();
		myAdapter = new MyAdapter();
		// initClassMenu must run after initView because it writes into mPopMenu_tex, and before
		// the request below so that a teacher's classCode2 is already set; for roles matching
		// neither branch of initClassMenu, classCode2 is still null here.
		initClassMenu();
		getDataFromServer(classCode2);
	}


	/**
	 * 获取控件
	 */
	@SuppressWarnings("deprecation")
	public void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		grid_Zhuye = (MyGridView) findViewById(R.id.grid_Zhuye);
		quan_labelchildr_control = (CheckBox) findViewById(R.id.quan_labelchildr_control);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);

		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		text_labelchildren_preservation = (LinearLayout) findViewById(R.id.text_labelchildren_preservation);


		// 将scrollView 设置到顶部
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(this);

		// All three clickable views share one listener, which tells them apart by view id.
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_labelchildren_preservation.setOnClickListener(listener);
	}
	
	
	/**
	 * UI 设置样式
	 * @param scrollY 当前的距离顶部的身高
	 */
	@Override
	public void onScroll(int scrollY) {
		// Above 50 the header label is shown; from -49 to 50 it is cleared; at -50 or below
		// neither branch runs and the label keeps its last text. For example, scrollY 60 shows the
		// label and scrollY 10 clears it.
		if (scrollY > 50) {
			ss1.setText("未结课程");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}

	private TextView mPopMenu_tex;
	private PopMenu classPopMenu;
	private ArrayList<String> classContent;
	private PopupWindowAdapter classAdapter;

	private ArrayList<ClassEntity> classEntitys;

	/**
	 * 初始化班级菜单
	 */
	public void initClassMenu() {
		// Users who are neither admin nor post get no menu; of those, only a non-admin teacher
		// gets a fixed label and their own class code, so other roles leave classCode2 null and
		// classPopMenu unset. Admin or post users get the full class list.
		if (!Instance.getUser().getIsAdmin().equals("true")
				&& !Instance.getUser().getIsPost().equals("true")) {
			// 不是超级管理员,那么不能选择班级
			if (Instance.getUser().getIsAdmin().equals("false")
					&& Instance.getUser().getIsTeacher().equals("true")) {
				// 老师设置
				mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
				// This must come after initView, because setOnClickListener there makes the view
				// clickable again.
				mPopMenu_tex.setClickable(false);
				classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
			}
		} else {
			classEntitys = ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		}

	}

	/**
	 * Fills the labels in the same order as classEntitys, so one menu position indexes both lists.
	 * The first class is selected and its children are requested at once. A null or empty list
	 * yields a single placeholder entry and an unclickable label, so classContent.get(0) below
	 * always has an element.
	 */
	public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
		classContent = new ArrayList<>();
		if (classEntitys != null && classEntitys.size() > 0) {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			classCode2 = classEntitys.get(0).getClassCode();// 得到指定的班级编码
			getDataFromServer(classCode2);
		} else {// 服务器没有数据时添加到的默认选项
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
		}
		mPopMenu_tex.setText(classContent.get(0));

		classAdapter = new PopupWindowAdapter(this, classContent);// 适配器
		classPopMenu = new PopMenu(this, classContent, classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				mPopMenu_tex.setText(classContent.get(position));
				// position maps straight into classEntitys because classContent was filled in the
				// same order.
				classCode2 = classEntitys.get(position).getClassCode();// 获取到班级编码
				getDataFromServer(classCode2);
				classPopMenu.dismiss();
			}
		});
	}

	/** 班级编码信息*/
	String classCode2;

	/**
	 * 通过班级编码信息组取儿童信息
	 * 
	 * @param classCode2
	 */

	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams(
				"https://www.app-server.example/Child/PostQuery");
       // Credentials depend on role. An admin who is also a teacher sends the admin user code with
       // the given class. A plain teacher sends their own class code and ignores the argument.
       // Anyone else gets user code and password from RoleJudgeTools plus the given class.
       if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")) {
		params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode",classCode2);
		}
       else if (Instance.getUser().getIsTeacher().equals("true")) {
   		params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
   		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
   		params.addBodyParameter("ClassCode",Instance.getUser().getTeacherInfo().getClassCode());

       }
       else {
   		RoleJudgeTools.setUserCodeAndPassWord(params);
   		params.addBodyParameter("ClassCode",classCode2);
       }
		// xUtils sends the body parameters as one JSON object instead of form fields, with a 5
		// second connect timeout.
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				System.out.println(result+"@#!@");
				// Setting the adapter again after each parse makes the grid rebuild from the new
				// allth.
				parseData(result);
				grid_Zhuye.setAdapter(myAdapter);


			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// On failure allth and the grid keep their previous contents.
				Toast.makeText(Choosechildren.this, "网络错误", Toast.LENGTH_SHORT).show();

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
	 * 点击事件
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.mPopMenu_tex:
					classPopMenu.showAsDropDown(v);
					break;
				case R.id.bu_ima_diligent:// 返回按钮点击事件
					// The static field keeps its value between visits, so it is cleared to tell
					// the caller nothing was chosen.
					SendToChildCodes="";
				finish();
					break;
				case R.id.text_labelchildren_preservation:// 保存按钮
					/*
                     * 把当前选择的儿童编码保存起来
                     */
					SendToChildCodes = getDataFromGridView();
					finish();
					break;
				default:
					break;
			}
		}
	};


	/**
	 * 获取选中的儿童code
	 */

	public String getDataFromGridView() {
		String childCode;

		StringBuffer sb = new StringBuffer();
		// Only cell views currently attached to the grid are read, and cell i is paired with allth
		// entry i.
		int count = grid_Zhuye.getChildCount();
		View view = null;
		for (int i=0;i<count;i++){
			view  = grid_Zhuye.getChildAt(i);
			CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox11_labelchildr_control);
			if (cb.isChecked()){
				childCode = allth.get(i).ChildCode;
				sb.append(childCode);
				sb.append(",");
			}
		}
		String childCodes = sb.toString();
		// 没有选中任何儿童
		if (childCodes.length() == 0) {
			return childCodes;
		}
		// Drops the trailing comma: checking children with codes A and B builds "A,B," and returns
		// "A,B".
		return childCodes.substring(0,childCodes.length()-1);
	}

    /*------------------------------------gridView的适配器以及数据解析---------------------------*/

    /**
     * 适配器
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
			return allth!=null?allth.size():0;
        }

        @Override
        public Object getItem(int position) {
            return allth.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            ViewHolder viewHolder;
            // A new cell is inflated with its views cached in a ViewHolder tag, while a recycled
            // cell reuses that holder; only the name is rebound for the position.
            if (convertView == null) {
                view = View.inflate(Choosechildren.this, R.layout.choose_list_imt,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.textVie1_labelchildr_control = (TextView) view
                        .findViewById(R.id.textVie1_labelchildr_control);
                viewHolder.checkBox1_labelchildr_control = (CheckBox) view
                        .findViewById(R.id.checkBox1_labelchildr_control);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // 设置名字
            viewHolder.textVie1_labelchildr_control.setText(allth.get(position).ChildName);

            return view;
        }


        public class ViewHolder {
            CheckBox checkBox1_labelchildr_control;
            TextView textVie1_labelchildr_control;
        }
    }

    /**
     * 解析服务器返回的儿童信息列表
     * @param result 服务器返回的数据
     */
    protected void parseData(String result) {
        // Replaces allth wholesale; a JSON null reply leaves allth null, which the adapter shows
        // as an empty grid.
        Gson gson = new Gson();
        allth = gson.fromJson(result, new TypeToken<List<Children_entity>>() {
        }.getType());
    }



}
