/*
 * Shows a fixed list of eight scoring titles, each with an editable grade field. The grades array
 * keeps the text entered for each position: a field writes to it when it loses focus, and every
 * bind puts the stored value back, so values survive scrolling.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

public class TeacherHomeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Eight titles, which also fixes the row count and the size of grades.
     */
    private String[] titles = {"师德（20分）", "出勤（20分）", "安全（30分）", "工作量及教育学（30分）", "卫生、保健工作（10分）", "月工作降奖励项目（10分）", "日常工作检查（20分）", "自评"};
    /**
     * Entries start as null; setText(null) on an EditText shows an empty field.
     */
    private String[] grades = new String[titles.length];

    public TeacherHomeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_home_item_layout, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title_tv);
        // The grade is set from the stored value for this position, so a recycled row shows its
        // own grade.
        final EditText grade_ed = (EditText) convertView.findViewById(R.id.grade_ed);
        // pos is copied for the focus listener, which each bind replaces, so a recycled field
        // writes to the position it now shows.
        final int pos = position;

        title.setText(titles[position]);
        grade_ed.setText(grades[position]);

        // Text is stored only when focus is lost, so text still being typed in the focused field
        // is not yet in grades.
        grade_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the field's text is stored for its position; v is grade_ed itself.
                if (!hasFocus) {
                    EditText ed = (EditText) v;
                    grades[pos] = ed.getText().toString();
                }
            }
        });

        return convertView;
    }
}
