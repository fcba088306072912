/*
 * Keeps app-wide static class and grade data loaded from the server. initClassList rebuilds the
 * class list: a teacher gets one entry built from their own teacher info, and anyone else triggers
 * an asynchronous request whose filtered results are added later. It then always calls initGrade,
 * which fetches grade items into mItemGetItemGradeBean. The getters read these statics, so they
 * return empty, null or "" results until the matching response has arrived.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.bean.ItemGetItemGradeBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClassUtil {

    /**
     * A new list replaces this field on each initClassList, so a list obtained earlier from
     * getClassList won't receive later entries.
     */
    private static ArrayList<ClassEntity> classEntitys;
    public static ItemGetItemGradeBean mItemGetItemGradeBean;

    public static void initClassList() {
        User user = Instance.getUser();
        classEntitys = new ArrayList<>();
        // Boolean.valueOf treats only "true", in any case, as a teacher, and the teacher info's
        // string form must also be non-empty for the single-class branch.
        if (Boolean.valueOf(user.getIsTeacher()) && !EmptyUtil.isEmpty(user.getTeacherInfo().toString())) {//判断是否为教师
            User.TeacherInfo teacherInfo = user.getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
            LogUtils.i("角色对应班级初始化结束", classEntitys.toString());

        } else {    //请求后台获取全部班级信息
            // The request uses the role-based user code and kind code plus the stored password of
            // the current user.
            classEntitys = new ArrayList<>();
            RequestParams params = new RequestParams("http://www.edu-server.example/BasClass/PostQuery");
            params.setConnectTimeout(5 * 1000);
            params.setAsJsonContent(true);
            RoleJudgeTools.setUserCodeAndKindCode(params);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson g = new Gson();
                    // The response is expected to be a JSON array of class entities.
                    ArrayList<ClassEntity> classEntity = g.fromJson(result, new TypeToken<List<ClassEntity>>(){}.getType());
                    for (ClassEntity entity:classEntity) {
                        // Only entries whose year code equals "17" are kept; an entry with a null
                        // year code would throw here.
                        if (entity.getYearCode().equals("17")) {
                            classEntitys.add(entity);
                        }
                    }
                    LogUtils.i("角色对应全部班级初始化请求网络成功", classEntitys.toString());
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
        // The grade request starts in both branches right after the class request, with no
        // ordering between their responses.
        initGrade();
    }

    public static void initGrade() {
        RequestParams params = new RequestParams("http://www.edu-server.example/Item/GetItem");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode","1");
        params.addBodyParameter("PassWord", "YOUR_PASSWORD");
        params.addBodyParameter("TypeCode", "Grade");
        //<网路请求>
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("角色对应全部班级初始化请求网络成功",result);
                mItemGetItemGradeBean = new Gson().fromJson(result, ItemGetItemGradeBean.class);
            }
            // Failures are ignored, so the grade data keeps its previous value, null before the
            // first success.
            public void onError(Throwable ex, boolean isOnCallback) {}
            public void onCancelled(CancelledException cex) {}
            public void onFinished() {}
        });
    }

    public static ArrayList<ClassEntity> getClassList() {
        return classEntitys;
    }
    /**
     * Returns null until a grade response has been parsed.
     */
    public static List<ItemGetItemGradeBean.ListBean> getItemGetItemGrade() {
        if (mItemGetItemGradeBean == null)
            return null;
        return mItemGetItemGradeBean.getList();
    }

    /**
     * A linear search for the grade item whose content equals the class name, returning its index
     * string; "" is returned when grades aren't loaded yet or nothing matches. ClassName must not
     * be null.
     */
    public static String getGradeID(String ClassName) {
        if (mItemGetItemGradeBean == null)
            return "";
        Iterator<ItemGetItemGradeBean.ListBean> iterator = mItemGetItemGradeBean.getList().iterator();
        while (iterator.hasNext()) {
            ItemGetItemGradeBean.ListBean listBean = iterator.next();
            if (ClassName.equals(listBean.getItemContent()))
                return listBean.getItemIndex();
        }
        return "";
    }
}
