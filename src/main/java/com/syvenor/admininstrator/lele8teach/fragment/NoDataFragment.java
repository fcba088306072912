/*
 * Picks one of two states of a single layout from the title given at construction: the
 * week-summary title hides the message and shows an edit box tied to the static string, and any
 * other title hides the box and shows the title with a no-data note.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 周小结标签页，或没有数据的某一天的标签页。周小结页的输入保存在静态的 string 里，保存周汇总时作为 WeekSum 提交。
 */
public class NoDataFragment extends Fragment {
    /**
     * 周小结内容，切换周次时由页面清空。
     */
    public static String string = "";

    private String title;

    public NoDataFragment(String title) {
        super();
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_no_data, container, false);
        TextView noData = (TextView) mView.findViewById(R.id.tv_no_data);
        EditText weekSum = (EditText) mView.findViewById(R.id.et_week_sum);
        // Exact match on the title text; any other title, including null, goes to the no-data
        // branch.
        if ("周小结".equals(title)) {
            noData.setVisibility(View.GONE);
            weekSum.setVisibility(View.VISIBLE);
            // Restores text typed earlier, since the static value outlives this view when the page
            // is rebuilt.
            weekSum.setText(string);
            weekSum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Written after every edit, so the static value always mirrors the box without
                    // an explicit save step.
                    string = s.toString();
                }
            });
        } else {
            weekSum.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            // A null title would show as the text null followed by the suffix.
            noData.setText(title + " 暂无数据");
        }
        return mView;
    }
}
