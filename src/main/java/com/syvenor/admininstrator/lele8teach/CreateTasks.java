/*
 * An activity screen for assigning a task. It loads task types, teachers, classes and a list of
 * children from the server, lets the user pick each one from a drop-down menu and tick children in
 * a grid, and then posts the task. Each network callback stores its parsed reply in a field and
 * sends a numbered message to the handler, which builds the matching menu or grid. The three
 * selection codes start at "-1", meaning nothing is chosen, and both saving and select-all refuse
 * to run while any of them is still "-1". A successful save opens AssigningTasks and closes this
 * screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.CreateTaskAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.ChildEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SaveTaskEntity;
import com.syvenor.admininstrator.lele8teach.entity.SaveTaskReturnEntity;
import com.syvenor.admininstrator.lele8teach.entity.TeacherEntity;
import com.syvenor.admininstrator.lele8teach.tools.DateUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateTasks extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View view = null;
    private ImageView backImg;
    private TextView topTitleTv;
    private MyScrollView myScrollView;
    private TextView titleTv;
    private TextView taskContentTV, teacherNameTv, classNameTv, dateSelectTv, saveTv;
    private MyGridView myGridView;
    private CreateTaskAdapter createTaskAdapter;
    /**
     * Holds today's date as an integer: the date part with its dashes removed, so yyyy-MM-dd
     * becomes yyyyMMdd. The date picker's result is converted the same way, so the two can be
     * compared as plain numbers.
     */
    private int mDefaultData;//当前系统时间
    /**
     * The select-all checkbox. Grid items use the same id, but they are always looked up inside an
     * item's own view, so the two never clash.
     */
    private CheckBox cb1;
    //获取的数据
    private ActivityFixationEntity activityFixationEntity;
    private TeacherEntity teacherEntity;
    private ChildEntity childEntities;
    /**
     * Filled only on the admin path, from a JSON array of classes.
     */
    private ArrayList<ClassEntity> classEntity;
    private SaveTaskReturnEntity saveTaskReturnEntity;

    //下拉菜单

    private ArrayList<String> taskContent;
    private PopupWindowAdapter taskAdapter;
    private PopMenu taskMenu;

    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private PopMenu classMenu;

    private ArrayList<String> teacherContent;
    private PopupWindowAdapter teacherAdapter;
    private PopMenu teacherMenu;

    private DatePickerPopWindow popWindow;//选择日期

    boolean isMonthSetted = false;
    boolean isDaySetted = false;

    /**
     * "-1" marks a selection that is not made or has no data. The init*Menu methods reset a code
     * to it when their list is empty or missing.
     */
    private String classCode = "-1", teacherCode = "-1", taskContentCode = "-1";

    /**
     * The handler is created on the activity's thread, so every message is handled there. The
     * message codes are: 0 builds the task menu, 1 the teacher menu, 2 the class menu, 3 the child
     * grid, and 4 handles the save reply. Each message reads the field its network callback set
     * just before sending it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case 0:
                    initTaskMenu(activityFixationEntity);
                    break;
                case 1:
                    initTeacherMenu(teacherEntity);
                    break;
                case 2:
                    initClassMenu(classEntity);
                    break;
                case 3:

                    // A new adapter is built only when children came back. If the list is empty or
                    // missing, only a "no data" toast is shown.
                    if (childEntities != null && childEntities.getChildList().size() > 0) {
                        createTaskAdapter = new CreateTaskAdapter(CreateTasks.this, childEntities);
                        myGridView.setAdapter(createTaskAdapter);
                    } else {
                        ToastTool.Show(CreateTasks.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                case 4:
                    // The server signals success with the string "1". Any other value, or a reply
                    // that did not parse, shows the failure toast.
                    if (saveTaskReturnEntity != null && saveTaskReturnEntity.getSuccess().equals("1")) {
                        ToastTool.Show(CreateTasks.this, "保存成功", Toast.LENGTH_SHORT);
                        Intent in = new Intent(CreateTasks.this, AssigningTasks.class);
                        // The static flag is set before startActivity, so the new AssigningTasks
                        // instance can read it when it starts.
                        AssigningTasks.isFirst = 1;
                        startActivity(in);
                        finish();

                    } else {
                        ToastTool.Show(CreateTasks.this, "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tasks);
        initView();
        // When offline, each menu is built from null. This shows the "no data" placeholder, leaves
        // the field unclickable and sets its code to "-1".
        if (NetTools.isNetworkConnected(this)) {
            getTaskContentFromServer();
            getTeacherFromServer();
            getClassFromServer();
            // This first child request runs before the task types arrive. It uses the teacher's
            // own class code set in initView and the fixed type "Daily".
            getChildFromServer(classCode, "Daily");
        } else {
            initTaskMenu(null);
            initTeacherMenu(null);
            initClassMenu(null);
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }

    }

    public void initView() {
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        taskContentTV = (TextView) findViewById(R.id.taskContentTv);
        taskContentTV.setOnClickListener(this);

        teacherNameTv = (TextView) findViewById(R.id.teacherNameTv);
        teacherNameTv.setOnClickListener(this);

        classNameTv = (TextView) findViewById(R.id.class_name_tv);
        classNameTv.setOnClickListener(this);

        dateSelectTv = (TextView) findViewById(R.id.date_selectTv);
        dateSelectTv.setOnClickListener(this);

        saveTv = (TextView) findViewById(R.id.save_tv);
        saveTv.setOnClickListener(this);

        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnCheckedChangeListener(this);

        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.setOnScrollListener(this);
        myGridView = (MyGridView) findViewById(R.id.myGridView);
        myGridView.setOnItemClickListener(this);

        // Today's date-time string is split at the space. The first part is the date, which is
        // shown as the default task date and stored numerically in mDefaultData.
        String date[] = StringUtils.spliteStringBySpace(DateUtils.getDateToday());
        mDefaultData = Integer.valueOf(date[0].replaceAll("-", ""));
        dateSelectTv.setText(date[0]);

        // The default class is the teacher's own class. initClassMenu replaces it when an admin
        // class list arrives.
        classCode = Instance.getUser().getTeacherInfo().getClassCode();

        // These text views stay unclickable until their menu data arrives. This keeps onClick from
        // opening a menu that has not been built.
        taskContentTV.setClickable(false);
        classNameTv.setClickable(false);
        teacherNameTv.setClickable(false);

    }

    /**
     * Requests the task-type list with the user's credentials and TypeCode "TaskType". Both
     * success and error send message 0, so the task menu is built either way. On error the field
     * keeps its previous value, which at start is null, so the placeholder appears.
     */
    public void getTaskContentFromServer() {

        RequestParams params = new RequestParams("http://www.school-service.example/Item/GetItem");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "TaskType");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("分派任务", "step one");
                Gson g = new Gson();
                activityFixationEntity = g.fromJson(s, ActivityFixationEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Builds the task-type menu. The display list is filled in the same order as the entity's
     * list, so a menu position is also an index into that list. The first entry becomes the
     * default text and code. The menu is created even when the list is empty.
     */
    public void initTaskMenu(final ActivityFixationEntity activityFixationEntity) {

        taskContent = new ArrayList<>();
        if (activityFixationEntity != null && activityFixationEntity.getList() != null) {

            if (activityFixationEntity.getList().size() > 0) {
                taskContentTV.setClickable(true);
                int listSize = activityFixationEntity.getList().size();
                for (int i = 0; i < listSize; i++) {
                    taskContent.add(activityFixationEntity.getList().get(i).getItemContent());
                }

                taskContentCode = activityFixationEntity.getList().get(0).getItemIndex();
                taskContentTV.setText(taskContent.get(0));

            } else {
                taskContentTV.setClickable(false);
                taskContentTV.setText("暂无数据");
                taskContentCode = "-1";

            }
        } else {
            taskContentTV.setClickable(false);
            taskContentTV.setText("暂无数据");
            taskContentCode = "-1";

        }

        taskAdapter = new PopupWindowAdapter(this, taskContent);

        taskMenu = new PopMenu(this, taskContent, taskAdapter);
        // Picking an entry sets the code from the same index, reloads the children for the current
        // class and the new type, and unticks select-all. If select-all was ticked, unticking it
        // clears every child selection through onCheckedChanged.
        taskMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                taskContentTV.setText(taskContent.get(i));
                taskContentCode = activityFixationEntity.getList().get(i).getItemIndex();
                getChildFromServer(classCode, taskContentCode);
                cb1.setChecked(false);
                taskMenu.dismiss();
            }
        });
    }

    /**
     * Requests the teachers of the user's class. Like the task request, success and error both
     * send message 1, so the menu is always built.
     */
    public void getTeacherFromServer() {

        RequestParams params = new RequestParams("http://www.school-service.example/Bas/GetTeacher");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson g = new Gson();
                teacherEntity = g.fromJson(s, TeacherEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Builds the teacher menu the same way as the task menu. The first teacher's code becomes the
     * default. The label is set from the list only when it is non-empty, and it keeps the "no
     * data" text otherwise.
     */
    public void initTeacherMenu(final TeacherEntity teacherEntity) {

        teacherContent = new ArrayList<>();
        if (teacherEntity != null && teacherEntity.getTeacherList() != null) {

            if (teacherEntity.getTeacherList().size() > 0) {
                teacherNameTv.setClickable(true);

                int listSize = teacherEntity.getTeacherList().size();
                for (int i = 0; i < listSize; i++) {
                    teacherContent.add(teacherEntity.getTeacherList().get(i).getTeacherName());
                }

                teacherCode = teacherEntity.getTeacherList().get(0).getTeacherCode();

            } else {

                teacherNameTv.setClickable(false);
                teacherNameTv.setText("暂无数据");
                teacherCode = "-1";

            }

        } else {

            teacherNameTv.setClickable(false);
            teacherNameTv.setText("暂无数据");
            teacherCode = "-1";
        }

        if (!teacherContent.isEmpty()) {
            teacherNameTv.setText(teacherContent.get(0));
        }

        teacherAdapter = new PopupWindowAdapter(this, teacherContent);

        teacherMenu = new PopMenu(this, teacherContent, teacherAdapter);
        teacherMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                teacherNameTv.setText(teacherContent.get(i));
                // The position maps to the same index in the teacher list because teacherContent
                // was filled in that order.
                teacherCode = teacherEntity.getTeacherList().get(i).getTeacherCode();
                teacherMenu.dismiss();

            }
        });

    }

    /**
     * Admin or post users fetch every class and choose from a menu. A non-admin teacher sees only
     * their own class name as a fixed label, and classCode stays the teacher's class set in
     * initView. Any other flag combination does nothing, so the class field stays unclickable.
     */
    public void getClassFromServer() {

        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {

            adminGetAllClass();

        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {

            classNameTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classNameTv.setClickable(false);

        }

    }

    /**
     * Posts the admin's user code and KindCode to fetch every class. Both outcomes send message 2.
     */
    public void adminGetAllClass() {

        RequestParams params = new RequestParams("http://www.school-service.example/BasClass/PostQuery");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", Instance.getUser().getAdminInfo().getKindCode());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("", s);
                Gson g = new Gson();
                // The reply is a JSON array, so a TypeToken supplies the generic list type. Gson
                // builds an ArrayList for a List type, which lets the result go into the ArrayList
                // field.
                classEntity = g.fromJson(s, new TypeToken<List<ClassEntity>>() {
                }.getType());

                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

                Log.i("", "onFinished");


            }
        });

    }

    /**
     * Builds the class menu. The first class's code replaces the teacher's class code as the
     * default, but the grid keeps the children loaded earlier until a class is picked from the
     * menu. An empty or null list sets classCode to "-1", which blocks saving.
     */
    public void initClassMenu(final ArrayList<ClassEntity> classEntity) {
        classContent = new ArrayList<>();
        if (classEntity != null && classEntity.size() > 0) {
            classNameTv.setClickable(true);
            int listSize = classEntity.size();
            for (int i = 0; i < listSize; i++) {
                classContent.add(classEntity.get(i).getClassName());
            }

            classCode = classEntity.get(0).getClassCode();
        } else {

            classCode = "-1";
            classNameTv.setClickable(false);
            classNameTv.setText("暂无数据");
        }


        if (!classContent.isEmpty()) {
            classNameTv.setText(classContent.get(0));
        }

        classAdapter = new PopupWindowAdapter(this, classContent);

        classMenu = new PopMenu(this, classContent, classAdapter);

        classMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a class stores its code and reloads the children with the currently
                // selected task type.
                String _classCode = classEntity.get(i).getClassCode();
                classCode = _classCode;
                getChildFromServer(classCode, taskContentCode);
                classNameTv.setText(classContent.get(i));
                classMenu.dismiss();
            }
        });

    }

    /**
     * Fetches the children for a class and task type, with IsAssign set to "1". A reply is stored
     * and sent as message 3. On error only a toast appears, and the grid keeps its current
     * contents.
     */
    public void getChildFromServer(String classCode, String taskContentCode) {
        RequestParams params = new RequestParams("http://www.school-service.example/Task/GetAssignChild");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("TypeCode", taskContentCode);
        params.addBodyParameter("IsAssign", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson g = new Gson();
                childEntities = g.fromJson(s, ChildEntity.class);
                handler.sendEmptyMessage(3);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTool.Show(CreateTasks.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Collects the ticked child codes and sends them as one JSON body together with the chosen
     * date text and the three selection codes. onClick calls this only after checking that no code
     * is "-1". The task ID is left empty. Unlike the other requests, the body is a serialized
     * object instead of separate body parameters.
     */
    public void saveTaskData() {
        ArrayList<String> childCodes = getDataFromGridView();

        SaveTaskEntity saveTaskEntity = new SaveTaskEntity();
        saveTaskEntity.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        saveTaskEntity.setPassWord(Instance.getUser().getPassWord());

        SaveTaskEntity.TaskBean taskBean = new SaveTaskEntity.TaskBean();
        taskBean.setTaskID("");
        taskBean.setBeginTime(dateSelectTv.getText().toString());
        taskBean.setTypeCode(taskContentCode);
        taskBean.setTeacherCode(teacherCode);
        taskBean.setClassCode(classCode);
        taskBean.setChildCodeList(childCodes);
        saveTaskEntity.setTask(taskBean);
        Gson g = new Gson();
        String json = g.toJson(saveTaskEntity);
        RequestParams params = new RequestParams("http://www.school-service.example/Task/SetOne");
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        params.setConnectTimeout(15000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Reuses the same Gson instance to parse the reply, then lets message 4 decide
                // between success and failure.
                saveTaskReturnEntity = g.fromJson(s, SaveTaskReturnEntity.class);
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On error, the raw exception text is shown to the user, and no message is sent to
                // the handler.
                ToastTool.Show(CreateTasks.this, throwable.toString(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Walks the grid's child views and reads the checkbox inside each one. A view at index i is
     * paired with entry i of the child list, so it depends on the views being in list order. An
     * empty grid yields an empty list.
     */
    public ArrayList<String> getDataFromGridView() {
        ArrayList<String> childCodes = new ArrayList<>();
        int itemCount = myGridView.getChildCount();//总共有多少个item
        CheckBox cb;
        for (int i = 0; i < itemCount; i++) {
            View view = myGridView.getChildAt(i);
            cb = (CheckBox) view.findViewById(R.id.cb1);
            if (cb.isChecked()) {
                String childCode = childEntities.getChildList().get(i).getMCode();
                childCodes.add(childCode);
            }

        }

        return childCodes;
    }


    /**
     * A scroll past 50 moves the title into the top bar and hides the large title. Any value from
     * -49 to 50 restores them. For example, 80 shows the top-bar title, 30 restores the large one,
     * and -60 changes nothing.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            topTitleTv.setText("分派任务");
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the tapped item's checkbox state into the adapter's selection map at that position,
     * then redraws the grid so the row reflects the stored state.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb1);
        createTaskAdapter.isSelected.put(i, cb.isChecked());
        createTaskAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.save_tv:
                // The save is blocked while any of the class, teacher or task-type codes is still
                // the "-1" placeholder.
                if (classCode.equals("-1") || teacherCode.equals("-1") || taskContentCode.equals("-1")) {
                    ToastTool.Show(this, "请选择完整的信息", Toast.LENGTH_SHORT);
                } else {
                    saveTaskData();
                }
                break;
            case R.id.taskContentTv:
                // The menus exist here because these fields became clickable only after their
                // init*Menu method built the menu.
                taskMenu.showAsDropDown(view);
                break;
            case R.id.teacherNameTv:
                teacherMenu.showAsDropDown(view);
                break;
            case R.id.class_name_tv:
                classMenu.showAsDropDown(view);
                break;

            // Opens the date picker centred on screen, starting from the current time in
            // yyyyMMddHHmmss form. The window is dimmed to half opacity while the picker is open,
            // and the dismiss listener restores it.
            case R.id.date_selectTv:
                Date date = new Date();
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow = new DatePickerPopWindow(CreateTasks.this, df.format(date));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popWindow.showAtLocation(findViewById(R.id.date_selectTv),
                        Gravity.CENTER, 0, 0);

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        // A null result means no date was picked. A picked date is stripped of
                        // dashes and compared with today's number. For example, a yyyyMMdd value
                        // one below mDefaultData is rejected with a toast, while today or any
                        // later date replaces the shown date.
                        if (popWindow.birthday != null) {
                            if (Integer.valueOf(popWindow.birthday.replaceAll("-", "")) < mDefaultData) {
                                Toast.makeText(getApplicationContext(), "选择的日期不能为今天之前", Toast.LENGTH_SHORT).show();
                            } else {
                                dateSelectTv.setText(popWindow.birthday);
                            }
                        }
                    }
                });
                break;

            default:
                break;

        }
    }

    /**
     * Select-all is applied only when all three codes are chosen and children are loaded. It
     * writes true or false for every child index into the adapter's map and then redraws once.
     * Otherwise a toast explains why, and the checkbox keeps its new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(compoundButton.getId()==R.id.cb1){

            if (classCode.equals("-1") || taskContentCode.equals("-1") || teacherCode.equals("-1")) {
                ToastTool.Show(this, "请选择完整信息！", Toast.LENGTH_SHORT);
            } else if (childEntities != null && childEntities.getChildList().size() > 0) {
                if (b) {
                    for (int i = 0; i < childEntities.getChildList().size(); i++) {
                        createTaskAdapter.isSelected.put(i, true);
                    }

                    createTaskAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < childEntities.getChildList().size(); i++) {
                        createTaskAdapter.isSelected.put(i, false);
                    }

                    createTaskAdapter.notifyDataSetChanged();
                }
            } else {
                ToastTool.Show(this, "暂无未分派任务的孩子", Toast.LENGTH_SHORT);
            }
        }
    }
}
