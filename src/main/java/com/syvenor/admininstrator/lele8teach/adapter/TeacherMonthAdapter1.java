/*
 * Shows the same nine evaluation titles, each beside an editable grade field, and keeps what the
 * user types in a grades array indexed by row position. Each bind writes the stored grade back
 * into the field, which may be a recycled one. A focus listener copies the field's text into
 * grades when the field loses focus, so an entry is saved only after focus leaves its field.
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

public class TeacherMonthAdapter1 extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] titles={"师德（20分）","出勤（20分）","安全（30分）","工作量及教育学（30分）",
            "卫生、保健工作（10分）","月工作降奖励项目（10分）","日常工作检查（20分）","自评","主管人员考评"};
    /**
     * Sized from titles, so every row position has a slot; slots start as null, which setText
     * shows as an empty field.
     */
    private String[] grades=new String[titles.length];
    private Context context;

    public TeacherMonthAdapter1(Context context) {
        this.context=context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view==null){
            view=inflater.inflate(R.layout.teacher_home_item_layout,null);
        }
        TextView title_tv=(TextView) view.findViewById(R.id.title_tv);
        // The adapter stores the grade per position; the reused row view is refilled on every bind.
        final EditText grade_ed=(EditText) view.findViewById(R.id.grade_ed);
        title_tv.setText(titles[position]);
        // The listener captures pos and is replaced on every bind, so a recycled field saves into
        // its current row's slot rather than the one it showed before.
        final int pos=position;
        grade_ed.setText(grades[pos]);

        grade_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    EditText ed = (EditText) view;
                    grades[pos] = ed.getText().toString();
                }
            }
        });
        return view;
    }
}
