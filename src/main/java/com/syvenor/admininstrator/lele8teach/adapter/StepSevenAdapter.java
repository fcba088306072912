/*
 * Edits a list of course-section strings in place. Each row has an EditText whose changes are
 * written straight back into courseContent, an order label and a delete button. The holder records
 * which position its row is bound to, so the single TextWatcher added at inflation keeps writing
 * to the right index after recycling. A delete removes the entry and redraws, which renumbers the
 * rows after it.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import java.util.ArrayList;

public class StepSevenAdapter extends BaseAdapter {

    private ArrayList<String> courseContent;
    private LayoutInflater mInflater;
    private Context mContext;

    public StepSevenAdapter(Context context, ArrayList<String> courseContent) {
        mContext = context;
        this.courseContent = courseContent;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return courseContent == null ? 0 : courseContent.size();
    }

    @Override
    public Object getItem(int position) {
        return courseContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int mPosition = position;

        // Prints the bound position to standard output on every bind.
        System.out.println(mPosition + "            =========================");


        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.step_seven_listview_item, null);
            holder.courseSectionEd = (EditText) convertView.findViewById(R.id.create_course_seven_item_addCourseSection_ed);
            holder.deleteCourseSection = (TextView) convertView.findViewById(R.id.create_course_seven_item_deleteCourseSection_ed);
            holder.courseOder = (TextView) convertView.findViewById(R.id.course_order_tv);
            final ViewHolder boundHolder = holder;
            // The watcher is added once per inflated view; adding one on each bind would stack
            // several watchers on a recycled row.
            holder.courseSectionEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // boundHolder.position is read when the edit happens rather than captured at
                    // inflation, so the text goes to the item the row currently shows.
                    courseContent.set(boundHolder.position, s.toString());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is taken from courseContent on every bind. Edits are written back to the list at
        // the position this row is currently bound to.
        holder.position = position;
        // setText fires afterTextChanged, which writes this same string back at holder.position,
        // so holder.position must be updated before this call.
        holder.courseSectionEd.setText(courseContent.get(position));
        // Labels count from position plus 2, so position 0 shows 2 and position 3 shows 5.
        holder.courseOder.setText("课时" + (position + 2));

        holder.deleteCourseSection.setTag("" + mPosition);
        holder.deleteCourseSection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Integer.parseInt(v.getTag().toString()) == mPosition) {
                    // Removing shifts later items down by one, and notifyDataSetChanged rebinds
                    // the rows so their positions and labels line up again.
                    courseContent.remove(mPosition);
                    notifyDataSetChanged();
                    // The toast shows the index that was removed.
                    ToastTool.Show(mContext, mPosition + "", Toast.LENGTH_SHORT);

                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        EditText courseSectionEd;
        TextView courseOder;
        TextView deleteCourseSection;
        int position;
    }
}
