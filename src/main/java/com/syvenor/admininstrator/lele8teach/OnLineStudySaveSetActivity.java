/*
 * Lets the user set up a recorded online-study session: a date, start and end times, a grade, a
 * classroom and its cameras, which are then posted to the server. onCreate starts three
 * asynchronous xUtils requests, for grades, rooms and cameras. Their success callbacks store the
 * parsed Gson entities in fields, then either post a message to the handler (0 for cameras, 2 for
 * grades) or fill the room spinner directly. Picking a room requests that room's cameras again,
 * and the handler rebuilds the camera list. Saving reads the chosen camera IDs through the static
 * checkBoxAllListener, which must first be registered through setOnCheckBoxGetCameraList.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.OnLineStudySaveAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.RoomOccupyDialogAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.SpinnerAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.OnLineStudySaveSetEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomCameraEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomEntity;
import com.syvenor.admininstrator.lele8teach.entity.RoomOccuopyEntity;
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnLineStudySaveSetActivity extends AppCompatActivity {
    private TextView saveTv;
    private View topTitle;
    private ImageView back, lookRoom;
    private ListView recodListView;
    private TextView completetv, chooseClass, recordDay, startTime, stopTime;
    private Spinner chooseRoom;
    /**
     * One Calendar is shared by the date picker and both time pickers. Each picker opens at the
     * last value chosen in any of them, so picking a start time also moves the time the stop
     * picker first shows.
     */
    private Calendar dateAndTime;
    private DateFormat fmtDate;
    private DateFormat fmtTime;
    /**
     * roomId is the room of the latest camera request and is sent as RoomID on save. user is read
     * from SharedPreferences, defaults to "" and is compared with two fixed codes to pick the
     * Ma-prefixed endpoints.
     */
    private String roomId, user, currentDate;
    private RoomOccuopyEntity roomOccupy;
    private AlertDialog alertDialog;
    private OnLineStudySaveAdapter adapter;
    private List<String> className;
    private PopMenu classPopMenu;
    private ActivityFixationEntity grade;
    private EditText titleEt;
    /**
     * Holds the camera ID list the listener returned on the last save click that passed the time
     * check.
     */
    List<String> deviceid;
    private RoomEntity roomEntity;
    private RoomCameraEntity roomCameraEntity;
    /**
     * Static, so one listener is shared by every instance of this activity and stays until it is
     * replaced.
     */
    private static OnCheckBoxGetCameraList checkBoxAllListener;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread for an activity field, so these cases update views on the UI thread. Case 0 shows
     * cameras, case 1 shows room occupancy and case 2 shows grades.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Matches the response against the field roomId, which is the room of the most
                    // recent getLookCamera call. Entries with a null or empty RoomID never match,
                    // so the initial getLookCamera("") call leaves the list empty. If no entry
                    // matches, the previous adapter stays; if several match, the last one wins.
                    if (roomCameraEntity != null && roomCameraEntity.getData() != null) {
                        for (int i = 0; i < roomCameraEntity.getData().size(); i++) {
                            String roomIdOfCamera = roomCameraEntity.getData().get(i).getRoomID();
                            if (roomIdOfCamera != null && !"".equals(roomIdOfCamera) && roomIdOfCamera.equals(roomId)) {
                                List<RoomCameraEntity.Data.CameraList> list = roomCameraEntity.getData().get(i).getCameraList();
                                adapter = new OnLineStudySaveAdapter(OnLineStudySaveSetActivity.this, list);
                                recodListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1:
                    // The content view is set after show(), once the dialog window has been
                    // created, and it replaces the default alert layout.
                    alertDialog = new AlertDialog.Builder(OnLineStudySaveSetActivity.this).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_main_info);
                    ListView listView = (ListView) window.findViewById(R.id.dialog_main_info_listView);
                    TextView closeTv = (TextView) window.findViewById(R.id.dialog_main_info_close_tv);
                    TextView text = (TextView) window.findViewById(R.id.dialog_item_text);
                    // With occupancy data the list is shown; without it only the text line is
                    // shown, saying the room is not occupied.
                    if (roomOccupy.getData() != null) {
                        listView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        RoomOccupyDialogAdapter adapter = new RoomOccupyDialogAdapter(OnLineStudySaveSetActivity.this, roomOccupy.getData());
                        listView.setAdapter(adapter);
                        closeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                            }
                        });
                    } else {
                        listView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        text.setText("该教室未被占用");
                    }
                    break;
                case 2:
                    // 年级列表
                    className = new ArrayList<>();
                    if (grade != null && grade.getList() != null && !grade.getList().isEmpty()) {
                        for (int i = 0; i < grade.getList().size(); i++) {
                            className.add(grade.getList().get(i).getItemContent());
                        }
                        chooseClass.setText(className.get(0));
                        PopupWindowAdapter classAdapter = new PopupWindowAdapter(OnLineStudySaveSetActivity.this, className);
                        classPopMenu = new PopMenu(OnLineStudySaveSetActivity.this, className, classAdapter);
                        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes className directly, because the popup
                                // adapter was built from that same list.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_study_save_set);
        user = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("UserCode", "");
        // initView must run first, because the listeners and the request callbacks below use the
        // views it looks up.
        initView();
        getGrade();
        setViewListener();
        getRoomList();
        // Sets roomId to "" before any room is known. When the room list arrives, getRoomList
        // requests cameras again for its first room. The two responses may arrive in either order.
        getLookCamera("");
    }

    private void initView() {
        topTitle = findViewById(R.id.record_video_topTitle_layout);
        back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        completetv = (TextView) topTitle.findViewById(R.id.unclosed_course_topTitle_set);
        completetv.setText(R.string.complete);
        titleEt = findViewById(R.id.activity_on_line_study_save_title_et);
        recordDay = (TextView) findViewById(R.id.record_video_set_record_day);
        startTime = (TextView) findViewById(R.id.record_video_set_start_time);
        stopTime = (TextView) findViewById(R.id.record_video_set_stop_time);
        chooseRoom = (Spinner) findViewById(R.id.record_video_set_choose_roomsp);
        recodListView = (ListView) findViewById(R.id.record_video_mylistview);
        saveTv = (TextView) findViewById(R.id.record_video_set_save);
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        lookRoom = (ImageView) findViewById(R.id.record_video_set_look_room);
        chooseClass = findViewById(R.id.record_video_choose_class);
        // Both formats use 24-hour or ISO-style patterns, for example "14:05" and "yyyy-MM-dd".
        // The save check parses the times back with the same "HH:mm" pattern.
        fmtTime = new SimpleDateFormat("HH:mm");
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The record day defaults to today, formatted as yyyy-MM-dd, until the date picker changes
        // it.
        currentDate = formatter.format(curDate);
        recordDay.setText(currentDate);
    }


    private void setViewListener() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are parsed as HH:mm, which gives dates on the same epoch day, so
                // compareTo compares only the time of day. For example, start 08:30 and end 09:00
                // give a positive result and the save goes on. Equal times give 0 and are
                // rejected. Text that does not parse, such as an unset field, shows the toast
                // asking for both times.
                String start = startTime.getText().toString();
                String endTime = stopTime.getText().toString();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Calendar end = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                try {
                    end.setTime(formatter.parse(endTime));
                    current.setTime(formatter.parse(start));
                } catch (Exception e) {
                    Toast.makeText(OnLineStudySaveSetActivity.this,"请选择开始时间和结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                int result = end.compareTo(current);
                if (result<=0){
                    Toast.makeText(OnLineStudySaveSetActivity.this,"结束时间小于开始时间",Toast.LENGTH_SHORT).show();
                }else{
                    // Asks the registered listener for the selected camera IDs. A missing listener
                    // or a null list shows the "no camera" toast, and nothing is sent.
                    if (checkBoxAllListener != null && (deviceid = checkBoxAllListener.cameraListId(false)) != null) {
                        saveRecordSet(deviceid);
                    }else {
                        Toast.makeText(OnLineStudySaveSetActivity.this,"没有摄像头",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnLineStudySaveSetActivity.this.finish();
            }
        });
        completetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UploadHaveVideoActivity with the extra videoTag set to "set".
                Intent intent = new Intent(OnLineStudySaveSetActivity.this, UploadHaveVideoActivity.class);
                intent.putExtra("videoTag", "set");
                startActivity(intent);
            }
        });
        recordDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the shared calendar. Calendar and DatePicker both count
                // months from 0, so MONTH passes through unchanged.
                DatePickerDialog dateDlg = new DatePickerDialog(OnLineStudySaveSetActivity.this, day,
                        dateAndTime.get(Calendar.YEAR),
                        dateAndTime.get(Calendar.MONTH),
                        dateAndTime.get(Calendar.DAY_OF_MONTH));
                dateDlg.show();
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime(startTime);
            }
        });
        stopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime(stopTime);
            }
        });
        chooseRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes roomEntity.getData(), because the spinner adapter was built
                // from that list in the same order.
                getLookCamera(roomEntity.getData().get(position).getRoomID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds an OnLineStudySaveSetEntity from the role helpers, the stored password and the form
     * fields, then posts it as JSON. An empty title only shows a toast, and nothing is sent.
     */
    public void saveRecordSet(List<String> cameraListId) {
        String path = "StudyOL/SetVideo";
        if (user.equals("17000000000") || user.equals("19900000000")) {
            path = "StudyOL/MaSetVideo";
        }
        RequestParams params = new RequestParams("http://www.school-service.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(currentDate);
        OnLineStudySaveSetEntity entity = new OnLineStudySaveSetEntity();
        entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        entity.setKindCode(RoleJudgeTools.getKindCodeByRole());
        entity.setPassWord(Instance.getUser().getPassWord());
        if ("".equals(titleEt.getText().toString())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            entity.setActivityDate(recordDay.getText().toString());
            entity.setStartDate(startTime.getText().toString());
            entity.setStudyTitle(titleEt.getText().toString());
            entity.setEndDate(stopTime.getText().toString());
            entity.setRoomID(roomId);
            String camera = "";
            // Joins the IDs with commas and no trailing separator. For example, ["a","b","c"]
            // gives "a,b,c", a single ID gives just that ID, and an empty list gives "".
            if (cameraListId != null) {
                for (int i = 0; i < cameraListId.size(); i++) {
                    if (i == cameraListId.size() - 1) {
                        camera += cameraListId.get(i);
                    } else {
                        camera += cameraListId.get(i) + ",";
                    }
                }
            }
            entity.setCaremaList(camera);
            Log.i("TAG", "saveRecordSet: 在线学习保存设置：" + new Gson().toJson(params));
            // The Gson JSON of the entity becomes the request body.
            params.setBodyContent(new Gson().toJson(entity));
            x.http().post(params, new CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("TAG", "onSuccess: 摄像头设置保存成功--" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String isSuccess = object.optString("Success");
                        // Only a Success value of exactly "1" counts as saved, and the title is
                        // then cleared for the next entry. Any other value, including a missing
                        // field (optString gives ""), shows the message that the course already
                        // has an observation lesson. A body that is not JSON is only printed.
                        if ("1".equals(isSuccess)) {
                            titleEt.setText("");
                            Toast.makeText(OnLineStudySaveSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OnLineStudySaveSetActivity.this, "保存失败,此课程已有观摩课", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or HTTP failures show the retry toast. Cancellation and completion
                    // need no handling here.
                    Toast.makeText(OnLineStudySaveSetActivity.this, "保存失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Posts the room ID with the user's credentials and lets the handler pick the matching room's
     * cameras from the parsed response.
     */
    public void getLookCamera(String roomId) {
        String path = "video/RoomKindList";
        if (user.equals("17000000000") || user.equals("19900000000")) {
            path = "video/MaRoomKindList";
        }
        RequestParams params = new RequestParams("http://www.school-service.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        // Stored before the request is sent, so case 0 filters by the room most recently asked
        // for, even if earlier responses arrive later.
        this.roomId = roomId;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 摄像头结果=" + result);
                roomCameraEntity = new Gson().fromJson(result, RoomCameraEntity.class);
                // The response is parsed on the callback thread, and the adapter is built in the
                // handler. On error nothing happens and the current camera list stays.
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

    /**
     * Loads the rooms the user may choose, fills the spinner and starts the camera request for the
     * first room.
     */
    public void getRoomList() {
        String path = "video/RoomList";
        if (user.equals("17000000000") || user.equals("19900000000")) {
            path = "video/MaRoomList";
        }
        RequestParams params = new RequestParams("http://www.school-service.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Teachers add their ClassCode only when teacher info is present. IsTeacher is compared as
        // the string "true".
        if (Instance.getUser().getIsTeacher().equals("true")) {
            if (Instance.getUser().getTeacherInfo() != null) {
                params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
            }
        }
        Log.i("TAG", "getRoomList: 教室列表参数：" + params.getUri());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:视频设置获取教室列表： " + result);
                roomEntity = new Gson().fromJson(result, RoomEntity.class);
                List<String> list = new ArrayList<>();
                // Room names are kept in server order, so spinner positions line up with
                // roomEntity.getData().
                for (int i = 0; i < roomEntity.getData().size(); i++) {
                    list.add(roomEntity.getData().get(i).getRoomName());
                }
                // The first room becomes the current room, and its cameras are requested before
                // the spinner is filled. An empty list leaves roomId unchanged.
                if (!list.isEmpty()) {
                    roomId = roomEntity.getData().get(0).getRoomID();
                    getLookCamera(roomId);
                }
                SpinnerAdapter adapter = new SpinnerAdapter(OnLineStudySaveSetActivity.this, list);
                chooseRoom.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(OnLineStudySaveSetActivity.this, "获取教室列表失败,请检查网络", Toast.LENGTH_SHORT).show();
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
     * Requests the item list of type "Grade" and hands the parsed result to handler case 2. Errors
     * are ignored, and the grade chooser then stays without a menu.
     */
    public void getGrade() {
        String path = "Item/GetItem";
        if (user.equals("17000000000") || user.equals("19900000000")) {
            path = "Item/MaGetItem";
        }
        RequestParams params = new RequestParams("http://www.school-service.example/" + path);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 在线视频设置保存：" + result);
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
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

    /**
     * Writes the chosen day into the shared calendar and shows it as yyyy-MM-dd. The hour and
     * minute already in the calendar are left alone.
     */
    DatePickerDialog.OnDateSetListener day = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            recordDay.setText(fmtDate.format(dateAndTime.getTime()));
        }
    };

    /**
     * A new listener is made on each call and captures the target TextView, so one method serves
     * both the start and stop fields. The chosen hour and minute are also written into the shared
     * calendar, which sets where the next picker opens.
     */
    public void setTime(final TextView textView) {
        TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                textView.setText(fmtTime.format(dateAndTime.getTime()));
            }
        };

        // The last argument turns on the 24-hour view, which matches the HH:mm format the save
        // check parses.
        TimePickerDialog timeDlg = new TimePickerDialog(this, t,
                dateAndTime.get(Calendar.HOUR_OF_DAY),
                dateAndTime.get(Calendar.MINUTE), true);// 现在被选定的时间为传入参数

        timeDlg.show();
    }

    /**
     * Registers the source that save clicks ask for the selected camera IDs. Until it is set,
     * every save that passes the time check shows the "no camera" toast.
     */
    public static void setOnCheckBoxGetCameraList(OnCheckBoxGetCameraList onCheckBoxGetCameraList) {
        OnLineStudySaveSetActivity.checkBoxAllListener = onCheckBoxGetCameraList;
    }
}
