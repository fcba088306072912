/*
 * Shows the comment list of one observation activity and posts new comments to it. onCreate reads
 * watchMainId from the intent and calls getComment, which sets a new list adapter from each
 * response. The submit button runs setMakeComment after a blank check, and a successful post
 * clears the input and calls getComment again so the new comment appears.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CommentFragmentListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.CommentListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 讨论组：一个观摩活动（intent 的 watchMainId）的评论列表，可发表评论（同 OnLineStudyActivity 的评论区）。
 */
public class CommentActivity extends Activity implements View.OnClickListener {
    private ListView myListView;
    private EditText commentEt;
    /**
     * Sent as WatchMainID by both requests; it comes from the "watchMainId" extra.
     */
    private String watchMainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentfragment_layout);
        watchMainId = getIntent().getStringExtra("watchMainId");
        myListView = (ListView) findViewById(R.id.comment_fragment_layout_listView);
        commentEt = (EditText) findViewById(R.id.comment_fragment_layout_comment_content_et);
        findViewById(R.id.comment_fragment_layout_comment_submit).setOnClickListener(this);
        getComment();
    }

    @Override
    public void onClick(View v) {
        // Only whitespace counts as empty here; setMakeComment sends the text as typed, spaces
        // included.
        if (commentEt.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        setMakeComment();
    }

    /**
     * 获取评论列表
     */
    public void getComment() {
        RequestParams params = new RequestParams("http://www.server.example/video/PublishedList3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The list request sends only the user code, while the post in setMakeComment also adds
        // the kind code.
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID", watchMainId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                CommentListEntity commentEntity = new Gson().fromJson(s, CommentListEntity.class);
                if (commentEntity != null) {
                    // A new adapter is set on every load, so the list shows just the latest
                    // response; a null body leaves the old list in place.
                    myListView.setAdapter(new CommentFragmentListViewAdapter(CommentActivity.this, commentEntity.getPublishedList()));
                }
            }

            // Load failures are silent, and the list keeps what it showed.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发表评论，成功后清空输入并刷新列表
     */
    public void setMakeComment() {
        RequestParams params = new RequestParams("http://www.server.example/video/SavePublished3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The text is read when the post is built, so edits made while it is in flight are not
        // sent.
        params.addBodyParameter("Description", commentEt.getText().toString());
        params.addBodyParameter("WatchMainID", watchMainId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Success is read as a string and must equal "1"; a missing field gives "" and
                    // counts as a failure. Malformed JSON only prints its stack trace, with no
                    // toast.
                    if ("1".equals(new JSONObject(s).optString("Success"))) {
                        commentEt.setText("");
                        Toast.makeText(CommentActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                        // Reloading after a successful post is what shows the new comment; the
                        // list is not updated locally.
                        getComment();
                    } else {
                        Toast.makeText(CommentActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(CommentActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
