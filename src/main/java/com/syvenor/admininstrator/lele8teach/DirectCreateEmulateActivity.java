/*
 * Lets the user schedule a camera recording session: pick a date, start and stop times, a room and
 * its cameras, and, in some modes, a title and grade, then post the setup as JSON. onCreate reads
 * the user code, builds the views, and starts requests for grades, rooms and cameras. Each network
 * callback stores its parsed entity in a field and posts a message to the handler, which rebuilds
 * the camera list (0), opens the room-occupancy dialog (1) or fills the grade menu (2) on the
 * thread that created the activity. The selected cameras are not read from the list directly. They
 * come from a static OnCheckBoxGetCameraList that outside code registers through
 * setOnCheckBoxGetCameraList, and the save button reads it. Mode flags, class code, curriculum and
 * WatchMainID are read from static fields of UnclosedCourseActivity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.DirectCreateEmulateAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.RoomOccupyDialogAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.SpinnerAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomOccuopyEntity;
import com.syvenor.admininstrator.lele8teach.entity.SaveRecordSetEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxGetCameraList;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DirectCreateEmulateActivity extends AppCompatActivity {

    /**
     * Made visible in onCreate only when UnclosedCourseActivity.mark is 2.
     */
    private LinearLayout lLayout;
    private TextView recordDay, startTime, stopTime, saveTv, completetv, chooseClass;
    private ImageView back, lookRoom;//查看教室
    private EditText titleEt;
    private View topTitle;
    private Spinner chooseRoom;
    private ListView recodListView;
    /**
     * Latest camera response from getLookCamera; handler case 0 reads it and filters it by roomId.
     */
    private RoomCameraEntity roomCameraEntity;
    private DirectCreateEmulateAdapter adapter;
    /**
     * Kept in a field so the dialog's close label can cancel it.
     */
    private AlertDialog alertDialog;//弹出占用教室列表
    /**
     * Rooms from getRoomList; spinner positions index straight into getData(), so the spinner
     * items must stay in the same order as this list.
     */
    private RoomEntity roomEntity;//房间列表
    private ActivityFixationEntity grade;//年级
    /**
     * Occupancy response for the room shown by handler case 1; a null getData() means the room is
     * free.
     */
    private RoomOccuopyEntity roomOccupy;//房间占用情况


    /**
     * fmtTime writes HH:mm, and the save click parses that same pattern back, so the two must stay
     * in step.
     */
    private DateFormat fmtDate, fmtTime;
    /**
     * One calendar is shared by the date picker and both time pickers, so each dialog opens at
     * whatever was picked last in any of them.
     */
    private Calendar dateAndTime;
    private PopMenu classPopMenu;
    private List<String> className;
    /**
     * user is the stored UserCode, or "" if none was saved; it chooses which endpoints getRoomList
     * and getLookCamera call.
     */
    private String user, currentDate;
    /**
     * Static, so it outlives this instance unless cleared; handler case 0 and onDestroy set it
     * back to null.
     */
    private static OnCheckBoxGetCameraList checkBoxAllListener;
    /**
     * Holds the camera id list returned by the listener during the last save click.
     */
    List<String> deviceid;
    /**
     * Room currently in use, set by getLookCamera and getRoomList; it is sent on save, used for
     * the occupancy query, and matched against camera entries in handler case 0.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_create_emulate);
        // Reads the UserCode saved in the private UserInfo preferences; a missing value gives "".
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        user = sharedPreferences.getString("UserCode", "");
        initView();
        if (UnclosedCourseActivity.mark == 2) {
            lLayout.setVisibility(View.VISIBLE);
        }
        getGrade();
        setViewListener();
        getRoomList();//获取教室列表
        // The first camera request uses an empty room id, so roomId becomes "" until a room
        // arrives. Handler case 0 skips entries with an empty room id, so this request alone never
        // shows any cameras.
        getLookCamera("");
    }

    private void initView() {
        topTitle = findViewById(R.id.record_video_topTitle_layout);
        back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        completetv = (TextView) topTitle.findViewById(R.id.unclosed_course_topTitle_set);
        completetv.setText(R.string.complete);
        recordDay = (TextView) findViewById(R.id.record_video_set_record_day);
        startTime = (TextView) findViewById(R.id.record_video_set_start_time);
        stopTime = (TextView) findViewById(R.id.record_video_set_stop_time);
        chooseRoom = (Spinner) findViewById(R.id.record_video_set_choose_roomsp);
        recodListView = (ListView) findViewById(R.id.record_video_mylistview);
        saveTv = (TextView) findViewById(R.id.record_video_set_save);
        // Fixed Chinese locale; the pickers seed from this calendar's current date and time.
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        lookRoom = (ImageView) findViewById(R.id.record_video_set_look_room);
        chooseClass = (TextView) findViewById(R.id.record_video_choose_class);
        fmtTime = new SimpleDateFormat("HH:mm");
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        lLayout = (LinearLayout) findViewById(R.id.LinearLayout11);
        titleEt = (EditText) findViewById(R.id.record_video_set_title);

        //系统当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The record day defaults to today as yyyy-MM-dd, so saving without opening the date
        // picker sends today's date.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        currentDate = formatter.format(curDate);
        recordDay.setText(currentDate);
    }

    /**
     * Wires every click and selection handler; it must run after initView, because it uses the
     * views that initView finds.
     */
    private void setViewListener() {
        //保存未结束的课程设置
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both times are parsed back from the label text. If a label was never set by the
                // picker and does not match HH:mm, parse throws and the user is asked to pick both
                // times.
                final String start = startTime.getText().toString();
                String endTime = stopTime.getText().toString();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Calendar end = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                try {
                    // Parsing with only HH:mm puts both values on the same base day, so the
                    // comparison looks only at time of day.
                    end.setTime(formatter.parse(endTime));
                    current.setTime(formatter.parse(start));
                } catch (Exception e) {
                    Toast.makeText(DirectCreateEmulateActivity.this, "请选择开始时间和结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                int result = end.compareTo(current);
                // Equal times are rejected as well. For example, start 09:30 and stop 09:30 gives
                // result 0, and start 10:00 with stop 09:45 gives a negative result; both show the
                // toast.
                if (result <= 0) {
                    Toast.makeText(DirectCreateEmulateActivity.this, "结束时间小于开始时间", Toast.LENGTH_SHORT).show();
                } else if (checkBoxAllListener != null
                        && (deviceid = checkBoxAllListener.cameraListId(false)) != null) {
                    saveRecordSet(deviceid, UnclosedCourseActivity.isHave);
                } else {
                    Toast.makeText(DirectCreateEmulateActivity.this, "没有摄像头", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //点击查看教室
        lookRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries occupancy for the room currently in roomId; the dialog opens only when
                // the response arrives.
                getRoomOccupy(roomId);
            }
        });

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  //结束当前activity
            }
        });

        completetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DirectCreateEmulateActivity.this, UploadHaveVideoActivity.class);
                // The "set" extra tells UploadHaveVideoActivity it was opened from the settings
                // screen.
                intent.putExtra("videoTag", "set");//表明是从设置页进入上传页
                startActivity(intent);
            }
        });
        //日期选择
        recordDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date comes back through the day listener, which also moves the shared
                // calendar to that date.
                DatePickerDialog dateDlg = new DatePickerDialog(DirectCreateEmulateActivity.this, day, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                dateDlg.show();
            }
        });
        //开始时间
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime(startTime);
            }
        });
        //结束时间
        stopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime(stopTime);
            }
        });
        //选择教室
        chooseRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps into roomEntity.getData() because getRoomList builds the spinner
                // items in that order; getLookCamera also updates roomId.
                getLookCamera(roomEntity.getData().get(position).getRoomID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //保存摄像头的排班
    public void saveRecordSet(List<String> cameraListId, boolean isHave) {
        // Builds the request entity, serializes it with Gson and posts it as the JSON body. The
        // result only produces a toast; nothing on screen is refreshed.
        SaveRecordSetEntity entity = new SaveRecordSetEntity();
        entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        entity.setPassWord(Instance.getUser().getPassWord());
        entity.setTypeCode("F");
        // Without an existing record (isHave false), a WatchMain is attached. In mark 1 it takes
        // the activity name and curriculum from UnclosedCourseActivity; otherwise the title field
        // is required. With isHave true, only the WatchSub is sent, linked by WatchMainID.
        if (!isHave) {
            SaveRecordSetEntity.WatchMain watchMain = new SaveRecordSetEntity.WatchMain();
            if (UnclosedCourseActivity.mark == 1) {
                watchMain.setActivityName(UnclosedCourseActivity.activityName);
                watchMain.setCurriculumID(UnclosedCourseActivity.curriculumID);
            } else {
                // Only an exactly empty title stops the save, and it does so before any request is
                // made; a title of only spaces passes.
                if ("".equals(titleEt.getText().toString())) {
                    Toast.makeText(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    watchMain.setActivityName(titleEt.getText().toString());
                }
            }
            watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
            watchMain.setClassCode(UnclosedCourseActivity.classCode);
            entity.setWatchMain(watchMain);
        }
        SaveRecordSetEntity.WatchSub watchSub = new SaveRecordSetEntity.WatchSub();
        // Date and times are sent exactly as displayed, yyyy-MM-dd and HH:mm.
        watchSub.setActivityDate(recordDay.getText().toString());//日期选择
        watchSub.setStartDate(startTime.getText().toString());
        watchSub.setEndDate(stopTime.getText().toString());
        watchSub.setIsOpenP("true");
        watchSub.setChildList(new ArrayList<>());
        if (isHave) {
            watchSub.setWatchMainID(UnclosedCourseActivity.WatchMainID);
        }
        // Joins the ids with commas and no trailing separator; for example ["7", "9", "12"]
        // becomes "7,9,12". A null or empty list gives "".
        String camera = "";
        if (cameraListId != null) {
            for (int i = 0; i < cameraListId.size(); i++) {
                if (i == cameraListId.size() - 1) {
                    camera += cameraListId.get(i);
                } else {
                    camera += cameraListId.get(i) + ",";
                }
            }
        }
        watchSub.setCaremaList(camera);
        // Sends whichever room was last passed to getLookCamera or picked by default in
        // getRoomList.
        watchSub.setRoomID(roomId);
        entity.setWatchSub(watchSub);
        Gson gson = new Gson();
        String json = gson.toJson(entity);//Json转换
        RequestParams params = new RequestParams("https://www.video-teach.example/video/SaveVide3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头设置保存成功--" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // optString returns "" when Success is missing, so any value other than "1",
                    // including a missing key, shows the failure message.
                    String isSuccess = jsonObject.optString("Success");
                    if ("1".equals(isSuccess)) {
                        Toast.makeText(DirectCreateEmulateActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DirectCreateEmulateActivity.this, "保存失败,此课程已有观摩课", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable replies are only printed and show no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show a plain save-failed toast.
                Toast.makeText(DirectCreateEmulateActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取教室的摄像头列表
    public void getLookCamera(String roomId) {
        String path;
        // These two user codes switch the request to the Ma-prefixed camera path; every other
        // code, including "", uses RoomKindList.
        if (user.equals("10000000000") || user.equals("10000000001")) {
            path = "video/MaRoomKindList";
        } else {
            path = "video/RoomKindList";
        }
        RequestParams params = new RequestParams("https://www.video-teach.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        // roomId is updated before the request finishes, and handler case 0 filters by the field's
        // value when the message is handled. A late reply for an earlier room therefore shows no
        // cameras unless it also contains an entry for the current room.
        this.roomId = roomId;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头结果=" + result);
                // Parsed in the callback and handed to the handler; on error nothing changes and
                // the old list stays.
                roomCameraEntity = new Gson().fromJson(result, RoomCameraEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //查看教室请求，教室被占用的情况
    private void getRoomOccupy(String roomId) {
        // Sends class code and room id; the reply is shown as a dialog through handler message 1.
        RequestParams params = new RequestParams("https://www.video-teach.example/video/RoomResourcesList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", UnclosedCourseActivity.classCode);
        params.addBodyParameter("RoomID", roomId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 教室占用列表：" + result);
                roomOccupy = new Gson().fromJson(result, RoomOccuopyEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取房间列表
    public void getRoomList() {
        String path;
        // The same two user codes as in getLookCamera select the Ma-prefixed room path.
        if (user.equals("10000000000") || user.equals("10000000001")) {
            path = "video/MaRoomList";
        } else {
            path = "video/RoomList";
        }
        RequestParams params = new RequestParams("https://www.video-teach.example/" + path);
        // The room list gets a 10-second connect timeout, while the other requests here use 5
        // seconds.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", UnclosedCourseActivity.classCode);
        Log.i("TAG", "getRoomList: 教室列表参数：ClassCode=" + UnclosedCourseActivity.classCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:视频设置获取教室列表： " + result);
                //启动下拉列表数据适配器放置参数
                roomEntity = new Gson().fromJson(result, RoomEntity.class);
                List<String> list = new ArrayList<String>();
                // The names are added in the same order as getData(), which lets the spinner's
                // onItemSelected use its position as an index.
                for (int i = 0; i < roomEntity.getData().size(); i++) {
                    list.add(roomEntity.getData().get(i).getRoomName());
                }
                // The first room becomes the default and its cameras are requested right away.
                // With an empty list, roomId keeps its previous value.
                if (!roomEntity.getData().isEmpty()) {
                    roomId = roomEntity.getData().get(0).getRoomID();
                    getLookCamera(roomId);
                }
                SpinnerAdapter roomAdapter = new SpinnerAdapter(DirectCreateEmulateActivity.this, list);
                chooseRoom.setAdapter(roomAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG", "onError: 教室列表");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //年级请求
    public void getGrade() {
        // Only the user code is attached here, not the kind code, and TypeCode Grade selects the
        // grade items.
        RequestParams params = new RequestParams("https://www.video-teach.example/Item/GetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 设置观摩课年级列表：" + result);
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                // Handler case 2 fills the grade pop-up from this response.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    // 通过对话框来设置时间
    public void setTime(final TextView textView) {
        // Writes the picked hour and minute into the shared calendar, then formats it; for example
        // 8 and 5 show as "08:05".
        TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                textView.setText(fmtTime.format(dateAndTime.getTime()));
            }
        };
        // The final true opens the dialog in 24-hour mode, matching the HH:mm format the save
        // check parses.
        TimePickerDialog timeDlg = new TimePickerDialog(DirectCreateEmulateActivity.this, t, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
        timeDlg.show();
    }

    // 设置日期
    DatePickerDialog.OnDateSetListener day = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged;
            // March arrives as 2 and is shown as "03".
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            recordDay.setText(fmtDate.format(dateAndTime.getTime()));//显示所选择的时间
        }
    };

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * activity. The network callbacks post here so that only this thread changes the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Clears the list and the static listener before rebuilding. Until
                    // setOnCheckBoxGetCameraList is called again, the save button shows the
                    // no-camera toast.
                    recodListView.setAdapter(null);
                    checkBoxAllListener = null;
                    if (roomCameraEntity != null && roomCameraEntity.getData() != null) {
                        for (int i = 0; i < roomCameraEntity.getData().size(); i++) {
                            String cameraRoomId = roomCameraEntity.getData().get(i).getRoomID();
                            // Only entries whose non-empty room id equals the current roomId are
                            // shown; if several match, the adapter of the last match stays on the
                            // list.
                            if (cameraRoomId != null && !"".equals(cameraRoomId) && cameraRoomId.equals(roomId)) {
                                List<RoomCameraEntity.Data.CameraList> list = roomCameraEntity.getData().get(i).getCameraList();
                                // Passes the same "F" type code that saveRecordSet sends as
                                // TypeCode.
                                adapter = new DirectCreateEmulateAdapter(DirectCreateEmulateActivity.this, list, "F");
                                recodListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1://弹出框选择的请求数据
                    alertDialog = new AlertDialog.Builder(DirectCreateEmulateActivity.this).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // The custom layout is set on the window after show(), replacing the dialog's
                    // default content.
                    window.setContentView(R.layout.dialog_main_info);
                    //获取dialog布局中的组件
                    ListView listView = (ListView) window.findViewById(R.id.dialog_main_info_listView);
                    TextView tv = (TextView) window.findViewById(R.id.dialog_main_info_close_tv);
                    TextView text = (TextView) window.findViewById(R.id.dialog_item_text);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });
                    // A null data list shows the "not occupied" text; an empty but non-null list
                    // shows an empty list instead.
                    if (roomOccupy.getData() != null) {
                        listView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        //创建dialog页面自定义的数据适配器对象
                        RoomOccupyDialogAdapter occupyDialogAdapter = new RoomOccupyDialogAdapter(DirectCreateEmulateActivity.this, roomOccupy.getData());
                        listView.setAdapter(occupyDialogAdapter);
                    } else {
                        listView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        text.setText("该教室未被占用");
                    }
                    break;
                case 2: //获取设置年级对话框列表
                    // Rebuilt on every grade reply; the first grade becomes the displayed default.
                    className = new ArrayList<String>();
                    if (grade != null && grade.getList() != null) {
                        for (int i = 0; i < grade.getList().size(); i++) {
                            className.add(grade.getList().get(i).getItemContent());
                        }
                        if (!className.isEmpty()) {
                            chooseClass.setText(className.get(0));
                        }
                        // The pop-up menu and the label's click handler are set up only when a
                        // grade list arrived, so before that, tapping the label does nothing.
                        final PopupWindowAdapter adapter = new PopupWindowAdapter(DirectCreateEmulateActivity.this, className);
                        classPopMenu = new PopMenu(DirectCreateEmulateActivity.this, className, adapter);
                        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position indexes className, which holds the grades in response
                                // order.
                                chooseClass.setText(className.get(position));
                                classPopMenu.dismiss();
                            }
                        });
                        chooseClass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                classPopMenu.showAsDropDown(v);
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the static listener so it no longer refers to this screen after it is destroyed.
        checkBoxAllListener = null;
        super.onDestroy();
    }

    /**
     * Registers the source the save button asks for camera ids; since the field is static, the
     * last caller wins for all instances.
     */
    public static void setOnCheckBoxGetCameraList(OnCheckBoxGetCameraList onCheckBoxGetCameraList) {
        checkBoxAllListener = onCheckBoxGetCameraList;
    }
}
