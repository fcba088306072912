/*
 * Lets the user schedule a camera recording by picking a day, start and end times, a room and its
 * cameras, then posts that setting to the video service. onCreate starts three requests: grades,
 * cameras for an empty room id, and the room list. Their xUtils callbacks store parsed Gson
 * entities in fields and send numbered messages to handler, which rebuilds the camera list (0),
 * the room-occupancy dialog (1) or the class menu (2). roomId is shared state: each getLookCamera
 * call overwrites it, handler case 0 filters the camera response by it, and the save and occupancy
 * requests both send it. The chosen cameras come back through a static OnCheckBoxGetCameraList,
 * which handler case 0 clears on every camera refresh.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.RecordVideoAdapter;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen state lives in fields written by network callbacks and read by handler and the click
 * listeners, so a field's value is whatever the latest response left there.
 */
public class FeatureVideoSetActivity extends AppCompatActivity {

    private View topTitle;
    private ImageView back;
    private TextView completetv;
    private TextView recordDay;
    private TextView startTime;
    private TextView stopTime;
    private Spinner chooseRoom;
    private ListView recodListView;
    private TextView saveTv;
    private RecordVideoAdapter adapter;
    /**
     * One Calendar is shared by the date picker and both time pickers, so each picker opens at the
     * last value chosen in any of them.
     */
    private Calendar dateAndTime;
    private DateFormat fmtDate;
    private DateFormat fmtTime;
    private ImageView lookRoom;
    private RoomCameraEntity roomCameraEntity;
    /**
     * Room whose cameras were last requested; it is set before the request is sent, so it changes
     * even when that request fails.
     */
    private String roomId;
    private ActivityFixationEntity grade;
    private List<String> className;
    private PopMenu classPopMenu;
    private TextView chooseClass;
    private AlertDialog alertDialog;
    private RoomOccuopyEntity roomOccupy;
    /**
     * Camera id string returned by the registered listener when saving; it is assigned inside the
     * save button's condition.
     */
    String deviceid;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so the view
     * updates below run there rather than on a network thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The old list and the static camera listener are cleared first, so the save
                    // button reports no camera until a listener is registered again for the new
                    // room.
                    recodListView.setAdapter(null);
                    checkBoxAllListener = null;
                    if (roomCameraEntity != null) {
                        if (roomCameraEntity.getData() != null) {
                            for (int i = 0; i < roomCameraEntity.getData().size(); i++) {
                                String str = roomCameraEntity.getData().get(i).getRoomID();
                                // Only the entry whose RoomID equals the current roomId is shown.
                                // With roomId "" (the first call from onCreate), no entry matches
                                // and the list stays empty. If several entries match, the last
                                // one's adapter wins.
                                if (str != null && !"".equals(str) && str.equals(roomId)) {
                                    List<RoomCameraEntity.Data.CameraList> list = roomCameraEntity.getData().get(i).getCameraList();
                                    // The "T" passed here matches the TypeCode "T" that
                                    // saveRecordSet sends as the recording flag.
                                    adapter = new RecordVideoAdapter(FeatureVideoSetActivity.this, list, "T");
                                    recodListView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // show() is called before setContentView because AlertDialog installs its own
                    // layout when first shown, which would replace a content view set earlier.
                    alertDialog = new AlertDialog.Builder(FeatureVideoSetActivity.this).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_main_info);
                    ListView listView = (ListView) window.findViewById(R.id.dialog_main_info_listView);
                    TextView closeTv = (TextView) window.findViewById(R.id.dialog_main_info_close_tv);
                    TextView text = (TextView) window.findViewById(R.id.dialog_item_text);
                    closeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });
                    // A null data list from the occupancy response means the room is free, so the
                    // list is hidden and a "not occupied" text is shown instead.
                    if (roomOccupy.getData() != null) {
                        listView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        RoomOccupyDialogAdapter adapter = new RoomOccupyDialogAdapter(FeatureVideoSetActivity.this, roomOccupy.getData());
                        listView.setAdapter(adapter);
                    } else {
                        listView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        text.setText("该教室未被占用");
                    }
                    break;
                case 2:
                    // Class names are rebuilt in the same order as grade.getList(), so a menu
                    // position maps straight to className.
                    className = new ArrayList<>();
                    if (grade != null && grade.getList() != null) {
                        for (int i = 0; i < grade.getList().size(); i++) {
                            className.add(grade.getList().get(i).getItemContent());
                        }
                        // The first class becomes the default text. When the grade list is null,
                        // chooseClass gets no click listener and its menu never opens.
                        if (!className.isEmpty()) {
                            chooseClass.setText(className.get(0));
                        }
                        PopupWindowAdapter classAdapter = new PopupWindowAdapter(FeatureVideoSetActivity.this, className);
                        classPopMenu = new PopMenu(FeatureVideoSetActivity.this, className, classAdapter);
                        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
    /**
     * Today's date as yyyy-MM-dd, used as the initial record day.
     */
    private String str;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them. The
     * camera list registers it through setOnCheckBoxGetCameraList.
     */
    private static OnCheckBoxGetCameraList checkBoxAllListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_video_set);
        // Views must be bound before listeners are set and before any response reaches handler.
        // The getLookCamera("") call resets roomId and clears the camera list until getRoomList
        // picks a real room.
        initView();
        setViewListener();
        getGrade();
        getLookCamera("");
        getRoomList();
    }

    private void initView() {
        topTitle = findViewById(R.id.record_video_topTitle_layout);
        back = ((ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back));
        completetv = ((TextView) topTitle.findViewById(R.id.unclosed_course_topTitle_set));
        completetv.setText(R.string.complete);
        recordDay = ((TextView) findViewById(R.id.record_video_set_record_day));
        startTime = (TextView) findViewById(R.id.record_video_set_start_time);
        stopTime = (TextView) findViewById(R.id.record_video_set_stop_time);
        chooseRoom = (Spinner) findViewById(R.id.record_video_set_choose_roomsp);
        recodListView = (ListView) findViewById(R.id.record_video_mylistview);
        saveTv = (TextView) findViewById(R.id.record_video_set_save);
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        lookRoom = (ImageView) findViewById(R.id.record_video_set_look_room);
        chooseClass = (TextView) findViewById(R.id.record_video_choose_class);
        // Start and stop times are shown as 24-hour HH:mm, which the save button parses back with
        // the same pattern.
        fmtTime = new SimpleDateFormat("HH:mm");
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        //设置当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        str = formatter.format(curDate);
        recordDay.setText(str);
    }

    private void setViewListener() {
        //设置录像
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到结束时间与开始时间比较
                String start = startTime.getText().toString();
                String endTime = stopTime.getText().toString();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Calendar end = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                // Each time is parsed with HH:mm alone, so both land on the same base date and
                // only the time of day is compared. Text that does not parse, such as an unset
                // placeholder, fails here and asks the user to choose both times.
                try {
                    end.setTime(formatter.parse(endTime));
                    current.setTime(formatter.parse(start));
                } catch (Exception e) {
                    Toast.makeText(FeatureVideoSetActivity.this, "请选择开始时间和结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Equal times are rejected as well. For example, start 09:00 and end 08:30 give a
                // negative result, and start 09:00 with end 09:00 gives 0, so both show the
                // end-before-start message.
                int result = end.compareTo(current);
                if (result <= 0) {
                    Toast.makeText(FeatureVideoSetActivity.this, "结束时间小于开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    // Saving needs both a registered camera listener and a non-null device id from
                    // it; otherwise a "no camera" message is shown.
                    if (checkBoxAllListener != null && (deviceid = checkBoxAllListener.getDeviceId(false)) != null) {
                        saveRecordSet(deviceid, UnclosedCourseActivity.isHave);
                    } else {
                        Toast.makeText(FeatureVideoSetActivity.this, "没有摄像头", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        lookRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up occupancy for the room whose cameras were last requested, which may
                // still be "" before the room list arrives.
                getRoomOccupy(roomId);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complete button opens UploadHaveVideoActivity with videoTag "set".
                Intent intent = new Intent(FeatureVideoSetActivity.this, UploadHaveVideoActivity.class);
                intent.putExtra("videoTag", "set");
                startActivity(intent);
            }
        });
        recordDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from dateAndTime, which is today until a date has been chosen.
                DatePickerDialog dateDlg = new DatePickerDialog(FeatureVideoSetActivity.this, day, dateAndTime.get(Calendar.YEAR),
                        dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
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
        //教室选择
        chooseRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions line up with roomEntity.getData() because getRoomList builds
                // the adapter names in that order. Choosing a room requests its cameras and moves
                // roomId to it.
                getLookCamera(roomEntity.getData().get(position).getRoomID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 设置录像
     */
    public void saveRecordSet(String cameraListId, boolean isHave) {

        // Builds a SaveRecordSetEntity from the current screen values and posts it as a JSON body.
        SaveRecordSetEntity entity = new SaveRecordSetEntity();
        entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        entity.setPassWord(Instance.getUser().getPassWord());
        entity.setTypeCode("T");//录像标志
        //封装主表
        SaveRecordSetEntity.WatchMain main = new SaveRecordSetEntity.WatchMain();

        // The main record's activity name is the selected day text, with an empty curriculum id.
        main.setActivityName(recordDay.getText().toString());
        main.setCurriculumID("");//课程活动id
        // Kind and class codes are added only when the user has teacher info; otherwise they are
        // left unset in the JSON.
        if (Instance.getUser().getTeacherInfo() != null) {
            main.setKindCode(Instance.getUser().getTeacherInfo().getKindCode());
            main.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
        }
        entity.setWatchMain(main);

        //封装录像从表
        SaveRecordSetEntity.WatchSub sub = new SaveRecordSetEntity.WatchSub();
        sub.setActivityDate(recordDay.getText().toString());
        // Start and end are sent as the HH:mm strings already checked by the save button, with the
        // day sent separately as the activity date.
        sub.setStartDate(startTime.getText().toString());
        sub.setEndDate(stopTime.getText().toString());
        sub.setIsOpenP("true");
        sub.setChildList(new ArrayList<>());
        // The camera list is the single id string from the camera listener, and the room is
        // whatever roomId holds at the time of the click.
        sub.setCaremaList(cameraListId);
        sub.setRoomID(roomId);
        entity.setWatchSub(sub);

        // Gson serializes the whole entity tree, and that string becomes the raw request body.
        String str = new Gson().toJson(entity);
        RequestParams params = new RequestParams("http://www.videoservice.example/video/SaveVide3");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(str);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头设置保存成功--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String isSuccess = object.optString("Success");
                    // Success "1" means saved. Any other value is reported as a failure because
                    // the course already has an observation lesson, and a body that is not JSON is
                    // only logged.
                    if ("1".equals(isSuccess)) {
                        Toast.makeText(FeatureVideoSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FeatureVideoSetActivity.this, "保存失败,此课程已有观摩课", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeatureVideoSetActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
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
     * The month from the picker is zero-based like Calendar.MONTH, so it is stored unchanged. For
     * example, picking 5 March stores month 2 and displays yyyy-03-05.
     */
    DatePickerDialog.OnDateSetListener day = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            recordDay.setText(fmtDate.format(dateAndTime.getTime()));
        }
    };

    /**
     * 根据房间id查询摄像头列表
     */
    public void getLookCamera(final String roomId) {
        // Requests the room and camera list for one room id. The reply is filtered by roomId in
        // handler case 0.
        RequestParams params = new RequestParams("http://www.videoservice.example/video/RoomKindList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        // Set before posting, so a later call replaces it even while an earlier request is still
        // in flight. Handler case 0 then shows only the entry for the latest id.
        this.roomId = roomId;
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头结果=" + result);
                roomCameraEntity = new Gson().fromJson(result, RoomCameraEntity.class);
                // The parsed entity is left in a field, and message 0 tells handler to rebuild the
                // camera list from it.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeatureVideoSetActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
     * 查看教室占用情况
     */
    private void getRoomOccupy(final String roomId) {
        // Fetches what is booked in the given room. ClassCode is added only when teacher info
        // exists.
        RequestParams params = new RequestParams("http://www.videoservice.example/video/RoomResourcesList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if (Instance.getUser().getTeacherInfo() != null) {
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        }
        params.addBodyParameter("RoomID", roomId);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 教室占用列表：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.optString("Success");
                    // Only a Success of "1" opens the dialog; any other reply shows nothing to the
                    // user.
                    if ("1".equals(success)) {
                        roomOccupy = new Gson().fromJson(result, RoomOccuopyEntity.class);
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeatureVideoSetActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
     * Room list from the last successful getRoomList call, indexed by spinner position.
     */
    private RoomEntity roomEntity;

    /**
     * 得到教室列表
     */
    public void getRoomList() {

        // Fetches the rooms the user may choose from. Teachers with teacher info are limited to
        // their class code.
        RequestParams params = new RequestParams("http://www.videoservice.example/video/RoomList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if (Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getTeacherInfo() != null) {
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:视频设置获取教室列表： " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String success = object.optString("Success");
                    // This endpoint is checked for Success "true", unlike the "1" checked by the
                    // save and occupancy requests.
                    if ("true".equals(success)) {
                        roomEntity = new Gson().fromJson(result, RoomEntity.class);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < roomEntity.getData().size(); i++) {
                            list.add(roomEntity.getData().get(i).getRoomName());
                        }
                        // When the list is not empty, the first room becomes the current room and
                        // its cameras are requested. An empty list leaves roomId unchanged and the
                        // spinner empty.
                        if (!roomEntity.getData().isEmpty()) {
                            roomId = roomEntity.getData().get(0).getRoomID();
                            getLookCamera(roomId);
                        }
                        // The adapter shows room names in roomEntity order, which the spinner's
                        // selection listener relies on.
                        SpinnerAdapter adapter = new SpinnerAdapter(FeatureVideoSetActivity.this, list);
                        chooseRoom.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeatureVideoSetActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
     * 获取班级
     */
    public void getGrade() {

        // Requests the "Grade" item list, which handler case 2 turns into the class drop-down.
        RequestParams params = new RequestParams("http://www.videoservice.example/Item/GetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        // Only the user code is added here, not the kind code used by the room requests.
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed list is kept in the grade field before message 2 tells handler to
                // build the menu from it.
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            // Errors are ignored, so the class menu simply stays unset.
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

    public void setTime(final TextView textView) {
        // Writes the chosen hour and minute into the shared calendar and shows them as HH:mm in
        // the given view. For example, 14:05 is displayed as "14:05".
        TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                textView.setText(fmtTime.format(dateAndTime.getTime()));
            }
        };
        // Opens in 24-hour mode at the hour and minute last stored in dateAndTime, whichever time
        // view set it.
        TimePickerDialog timeDlg = new TimePickerDialog(FeatureVideoSetActivity.this, t,
                dateAndTime.get(Calendar.HOUR_OF_DAY),
                dateAndTime.get(Calendar.MINUTE), true);
        timeDlg.show();
    }

    /**
     * 设置获取所选摄像头的监听
     */
    public static void setOnCheckBoxGetCameraList(OnCheckBoxGetCameraList onCheckBoxGetCameraList) {
        // Replaces the shared static listener that the save button reads. Handler case 0 sets it
        // back to null on each camera refresh.
        checkBoxAllListener = onCheckBoxGetCameraList;
    }
}
