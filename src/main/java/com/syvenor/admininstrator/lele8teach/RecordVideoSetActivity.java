/*
 * Screen for setting up a scheduled video recording: the user picks a day, a start and an end
 * time, a room and that room's cameras, then saves. On creation it fetches the room list; that
 * response fills the room spinner and triggers a camera fetch for the first room. Network
 * callbacks store the parsed responses in fields and post a message code (0 cameras, 1 room
 * occupancy, 2 grades) to the handler, which builds the list, dialog or popup from those fields.
 * The save button reads the selected camera ids through a static listener that other code
 * registers with setOnCheckBoxGetCameraList, then posts the whole setting as one JSON body.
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
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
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

public class RecordVideoSetActivity extends AppCompatActivity {
    private View topTitle;
    private ImageView back;
    private TextView completetv;
    private TextView recordDay;
    private TextView startTime;
    private TextView stopTime;
    private Spinner chooseRoom;
    private ListView recodListView;
    private TextView saveTv;
    /**
     * Shared by the date picker and both time pickers, so each picker opens at the last value
     * chosen in any of them. For example, after the start is set to 08:30, the stop dialog also
     * opens at 08:30.
     */
    private Calendar dateAndTime;
    private String currentDate;
    private RecordVideoAdapter adapter;
    private DateFormat fmtDate;
    private DateFormat fmtTime;
    private ImageView lookRoom;
    private TextView chooseClass;
    private ActivityFixationEntity grade;
    private RoomOccuopyEntity roomOccupy;
    private AlertDialog alertDialog;
    private RoomEntity roomEntity;
    /**
     * Room whose cameras are shown and whose id is sent on save and occupancy queries.
     * getLookCamera assigns it before its request is sent, so the handler compares each camera
     * response with the room asked for most recently.
     */
    private String roomId;
    /**
     * Camera id string returned by the registered listener, passed unchanged to saveRecordSet.
     */
    String deviceid;
    private PopMenu classPopMenu;
    private List<String> className;
    private RoomCameraEntity roomCameraEntity;
    private String user;
    /**
     * Static, so it outlives a single instance; it is cleared on room change and in onDestroy, and
     * until a new listener is registered the save button reports that there is no camera.
     */
    private static OnCheckBoxGetCameraList checkBoxAllListener;
    /**
     * Runs on the thread that created the activity, so the HTTP callbacks can hand their parsed
     * results over to view updates through the fields they set.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Scans every room in the camera response; only entries whose non-empty RoomID
                    // equals the current roomId set the list adapter, and if several entries
                    // match, the last one wins.
                    if (roomCameraEntity != null && roomCameraEntity.getData() != null) {
                        for (int i = 0; i < roomCameraEntity.getData().size(); i++) {
                            String itemRoomId = roomCameraEntity.getData().get(i).getRoomID();
                            if (itemRoomId != null && !"".equals(itemRoomId) && itemRoomId.equals(roomId)) {
                                List<RoomCameraEntity.Data.CameraList> list = roomCameraEntity.getData().get(i).getCameraList();
                                // The "F" type is the same code sent as TypeCode on save and
                                // passed as "type" to the upload screen.
                                adapter = new RecordVideoAdapter(RecordVideoSetActivity.this, list, "F");
                                recodListView.setAdapter(adapter);
                            }
                        }
                    }
                    break;
                // Opens an occupancy dialog with a custom layout; setContentView is called after
                // show(), once the dialog window exists.
                case 1:
                    alertDialog = new AlertDialog.Builder(RecordVideoSetActivity.this).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_main_info);
                    ListView listView = (ListView) window.findViewById(R.id.dialog_main_info_listView);
                    TextView closeTv = (TextView) window.findViewById(R.id.dialog_main_info_close_tv);
                    TextView text = (TextView) window.findViewById(R.id.dialog_item_text);
                    // A null data list is taken to mean the room is free: the list is hidden and a
                    // text reporting that the room is not occupied is shown instead.
                    if (roomOccupy.getData() != null){
                        listView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        RoomOccupyDialogAdapter adapter = new RoomOccupyDialogAdapter(RecordVideoSetActivity.this,roomOccupy.getData());
                        listView.setAdapter(adapter);
                        closeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                            }
                        });
                    }else {
                        listView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        text.setText("该教室未被占用");
                    }
                    break;
                // Builds the grade popup from the grade response; the label starts on the first
                // grade and each popup pick replaces it.
                case 2:
                    className = new ArrayList<>();
                    // The isEmpty check guards className.get(0) below; with no grades the label
                    // and its click listener are left unchanged.
                    if (grade != null && !grade.getList().isEmpty()) {
                        for (int i = 0; i < grade.getList().size(); i++) {
                            className.add(grade.getList().get(i).getItemContent());
                        }
                        chooseClass.setText(className.get(0));
                        PopupWindowAdapter classAdapter = new PopupWindowAdapter(RecordVideoSetActivity.this, className);
                        classPopMenu = new PopMenu(RecordVideoSetActivity.this, className, classAdapter);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video_set);
        // User code saved under "UserInfo", defaulting to "" when absent; getRoomList and
        // getLookCamera compare it to pick the endpoint.
        user = getSharedPreferences("UserInfo",MODE_PRIVATE).getString("UserCode","");
        initView();
        setViewListener();
        getRoomList();
        // Starts a camera fetch with an empty room id before any room is known; getRoomList
        // repeats the fetch with the first room once its response arrives.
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
        // The calendar starts at the current moment, so the first date and time dialogs open at
        // today and now.
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        lookRoom = (ImageView) findViewById(R.id.record_video_set_look_room);
        chooseClass = (TextView) findViewById(R.id.record_video_choose_class);
        // 24-hour "HH:mm" matches the format the save button parses, so times set by the picker
        // always parse there.
        fmtTime = new SimpleDateFormat("HH:mm");
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // The day label starts as today in the same yyyy-MM-dd form the date picker writes, and
        // this text is what is sent as ActivityDate.
        currentDate = formatter.format(curDate);
        recordDay.setText(currentDate);
    }

    private void setViewListener() {

        LogUtils.i("--------------");

        // Validates the times, then asks the registered listener for the selected camera ids
        // before saving; every failure shows a toast instead of sending a request.
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start = startTime.getText().toString();
                String endTime = stopTime.getText().toString();
                // Parse failure, for example while a label still holds its layout text, is treated
                // as "no time chosen" and ends the click.
                SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
                Calendar end = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                try {
                    end.setTime(formatter.parse(endTime));
                    current.setTime(formatter.parse(start));
                } catch (Exception e) {
                    Toast.makeText(RecordVideoSetActivity.this,"请选择开始时间和结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                //结束时间小于开始时间时，做出提示
                int result = end.compareTo(current);
                // Both times are parsed on the same base day, so comparing them compares clock
                // times only: 09:00 against 08:30 passes, while 08:30 against 08:30 gives 0 and is
                // rejected like an earlier end.
                if (result <= 0) {
                    Toast.makeText(RecordVideoSetActivity.this,"结束时间小于开始时间",Toast.LENGTH_SHORT).show();
                } else {
                    // A missing listener and a null id both fall through to the "no camera" toast;
                    // only a non-null id reaches saveRecordSet.
                    if (checkBoxAllListener != null ){
                        deviceid  = checkBoxAllListener.getDeviceId(false);
                        if(deviceid!= null){
                            // The isHave flag read from UnclosedCourseActivity selects whether the
                            // save creates the parent record or attaches to an existing one.
                            saveRecordSet(deviceid, UnclosedCourseActivity.isHave);
                            return;
                        }
                    }
                    Toast.makeText(RecordVideoSetActivity.this,"没有摄像头",Toast.LENGTH_SHORT).show();
                }
            }
        });

        lookRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks about the room currently held in roomId, which may still be "" if the room
                // list has not loaded yet.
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
                Intent intent = new Intent(RecordVideoSetActivity.this, UploadHaveVideoActivity.class);
                // The upload screen receives "set" as videoTag and the same "F" type used in this
                // screen's requests.
                intent.putExtra("videoTag", "set");
                intent.putExtra("type", "F");
                startActivity(intent);
            }
        });

        recordDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH is zero-based, as the DatePickerDialog month argument expects, so
                // the dialog opens on the stored day.
                DatePickerDialog dateDlg = new DatePickerDialog(RecordVideoSetActivity.this,
                        day, dateAndTime.get(Calendar.YEAR),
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

        // Changing room clears the list and drops the camera listener at once, so a save pressed
        // before the new cameras load cannot send ids from the previous room.
        chooseRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("清楚列表");
                recodListView.setAdapter(null);
                checkBoxAllListener = null;
                // Positions in the spinner follow the order of roomEntity's data, since the
                // spinner's names were added in that order.
                getLookCamera(roomEntity.getData().get(position).getRoomID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 保存摄像头设置
     *
     */
    public void saveRecordSet(String cameraListId, boolean isHave) {
        // Builds a SaveRecordSetEntity from the screen's labels and UnclosedCourseActivity's
        // static fields, serialises it with Gson and posts it as the JSON body; the outcome
        // appears only as a toast.
        final SaveRecordSetEntity  entity = new SaveRecordSetEntity();
        entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        entity.setPassWord(Instance.getUser().getPassWord());
        entity.setTypeCode("F");
        // Without an existing record, a WatchMain carrying the activity name, curriculum, kind
        // code and class code is attached so the request describes the parent as well as the
        // session.
        if(!isHave){
            SaveRecordSetEntity.WatchMain watchMain = new SaveRecordSetEntity.WatchMain();
            watchMain.setActivityName(UnclosedCourseActivity.activityName);
            watchMain.setCurriculumID(UnclosedCourseActivity.curriculumID);
            watchMain.setKindCode(RoleJudgeTools.getKindCodeByRole());
            watchMain.setClassCode(UnclosedCourseActivity.classCode);
            entity.setWatchMain(watchMain);
        }
        SaveRecordSetEntity.WatchSub watchSub = new SaveRecordSetEntity.WatchSub();
        watchSub.setActivityDate(recordDay.getText().toString());
        watchSub.setStartDate(startTime.getText().toString());
        watchSub.setEndDate(stopTime.getText().toString());
        watchSub.setIsOpenP("");
        watchSub.setChildList(new ArrayList<>());//空列表
        // With an existing record no WatchMain is sent; the session is linked to it by WatchMainID
        // instead.
        if(isHave){
            watchSub.setWatchMainID(UnclosedCourseActivity.WatchMainID);
        }
        watchSub.setCaremaList(cameraListId);
        watchSub.setRoomID(roomId);
        entity.setWatchSub(watchSub);
        // The times go out as the raw "HH:mm" label text and the day as the yyyy-MM-dd label, with
        // no extra conversion.
        String json = new Gson().toJson(entity);

        String setCameraUrl = "https://www.backend.example/video/SaveVide3";
        RequestParams params = new RequestParams(setCameraUrl);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        LogUtils.i("设置摄像头请求:", new Gson().toJson(watchSub));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 摄像头设置保存成功--" + result);
                try {
                    // Success is reported only when the "Success" field reads as the string "1";
                    // any other value, or a missing field, gives the failure toast, and a body
                    // that is not JSON only prints a stack trace.
                    if ("1".equals(new JSONObject(result).optString("Success"))) {
                        Toast.makeText(RecordVideoSetActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RecordVideoSetActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the same failure toast as a reply without success.
                Toast.makeText(RecordVideoSetActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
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
     * 获取摄像头
     *
     * @param roomId
     */
    public void getLookCamera(String roomId) {
        String claJoinURL;
        // The two listed user codes use the "Ma" variant of the endpoint; every other user,
        // including an empty code, uses the plain one.
        if (user.equals("10000000001") || user.equals("10000000002")){
            claJoinURL = "video/MaRoomKindList";
        } else {
            claJoinURL = "video/RoomKindList";
        }
        String url = "https://www.backend.example/" + claJoinURL;
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        // Stored before the request so the handler's match in case 0 uses the room that was asked
        // for, even while an older response is still pending.
        this.roomId = roomId;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "onSuccess: 摄像头结果=" + result);
                // The response is parsed into the shared field and drawn on the handler thread;
                // errors and cancellations are ignored, so the list just stays empty.
                roomCameraEntity = new Gson().fromJson(result, RoomCameraEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 获取教室占用列表
     *
     * @param roomId
     */
    private void getRoomOccupy(String roomId) {
        // Queries bookings for one room, filtered by the class code held in
        // UnclosedCourseActivity.
        String url = "https://www.backend.example/video/RoomResourcesList";
        RequestParams params = new RequestParams(url);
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
                // The handler's case 1 reads this field when it builds the dialog; a failed
                // request shows nothing at all.
                roomOccupy = new Gson().fromJson(result, RoomOccuopyEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 获取教室列表,spinner的下拉需要用到
     */
    public void getRoomList() {
        String claJoinURL;
        // Same user-code rule as getLookCamera, choosing between the two room list endpoints.
        if (user.equals("10000000001") || user.equals("10000000002")){
            claJoinURL = "video/MaRoomList";
        } else {
            claJoinURL = "video/RoomList";
        }

        String url = "https://www.backend.example/" + claJoinURL;
        RequestParams params = new RequestParams(url);
        // Uses a 10-second connect timeout, twice that of the other requests in this screen.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        //只有老师才需要ClassCode参数
        if (Instance.getUser().getIsTeacher().equals("true")) {
            // ClassCode is added only for teachers whose teacher info is present; a teacher
            // without it gets the same body as a non-teacher.
            if (Instance.getUser().getTeacherInfo() != null) {
                params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
            }
        }
        LogUtils.i("TAG", "getRoomList: 教室列表参数：" + claJoinURL);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG","onSuccess:视频设置获取教室列表： " + result);
                roomEntity = new Gson().fromJson(result, RoomEntity.class);
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < roomEntity.getData().size(); i++) {
                    list.add(roomEntity.getData().get(i).getRoomName());
                }
                // The first room becomes the default and its cameras are fetched straight away,
                // before the spinner is filled.
                roomId = roomEntity.getData().get(0).getRoomID();
                getLookCamera(roomId);
                SpinnerAdapter adapter = new SpinnerAdapter(RecordVideoSetActivity.this, list);
                // Setting the adapter makes position 0 the selection; the spinner may then report
                // it to onItemSelected, which fetches the same room's cameras again.
                chooseRoom.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 获取年级数据
     */
    public void getGrade() {
        // Fetches the items of type "Grade"; the handler turns the reply into the class popup in
        // case 2.
        RequestParams params = new RequestParams("https://www.backend.example/Item/GetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The TypeCode value picks which item list the endpoint returns.
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The handler's case 2 reads this field; errors leave it null and that case then
                // does nothing.
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 日期选择框中间方法
     */
    DatePickerDialog.OnDateSetListener day = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only the date fields change, so the hour and minute chosen earlier in a time picker
            // are kept in dateAndTime.
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set( Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            recordDay.setText(fmtDate.format(dateAndTime.getTime()));
        }
    };

    /**
     * 时间选择中间方法
     */
    public void setTime(TextView textView) {
        // Keeps the target label in a final local so the listener created below can write to it.
        final TextView time = textView;
        TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Writes into the shared calendar, so the next date or time dialog opens at this
                // value.
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                time.setText(fmtTime.format(dateAndTime.getTime()));
            }
        };
        // The last argument selects the 24-hour picker, matching the HH:mm text format.
        TimePickerDialog timeDlg = new TimePickerDialog(this, t,
                dateAndTime.get(Calendar.HOUR_OF_DAY),
                dateAndTime.get(Calendar.MINUTE), true);
        timeDlg.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before destruction so a later screen starts without this
        // one's camera listener.
        checkBoxAllListener = null;
        super.onDestroy();
    }

    /**
     * Registered from outside this class; the save button reads camera ids only through the
     * listener stored here.
     */
    public static void setOnCheckBoxGetCameraList(OnCheckBoxGetCameraList listener){
        checkBoxAllListener = listener;
    }
}
