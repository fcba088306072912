/*
 * Shows one medicine row per child: name, state name, explanation, and a button whose label cycles
 * through three states when tapped. A tap changes only the button text, not the bean, so
 * re-binding the row sets the label back to getMedicineStateName. The cycle counter is a single
 * field shared by all rows, and each tap reloads it from the tapped button's label first.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.TakeMedicineEntity;

import java.util.List;

public class TakeMedicineFragmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<TakeMedicineEntity.MedicineBean> medicineBeans;
    private LayoutInflater mInflater;
    /**
     * One counter for the whole adapter, reloaded from the tapped row's button before each step. It cycles through 0, 1 and 2.
     */
    private int haveMedicineState = 0; // 0:未服药 1:已服药 2：无需服药

    /**
     * medicineBeans may be null, in which case getCount reports zero rows.
     */
    public TakeMedicineFragmentAdapter(Context context, List<TakeMedicineEntity.MedicineBean> medicineBeans) {
        mContext = context;
        this.medicineBeans = medicineBeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return medicineBeans == null ? 0 : medicineBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return medicineBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is final so the click listener captures this row's holder; each bind replaces the
        // listener, so a recycled row acts on its own button.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.take_medicine_fragment_item, null);
            holder.studentName = (TextView) convertView.findViewById(R.id.studentName_tv);
            holder.takeMedicineTv = (TextView) convertView.findViewById(R.id.takeMedicine_tv);
            holder.btn = (Button) convertView.findViewById(R.id.have_medicine_state_btn);
            holder.takeMedicineExplainEd = (EditText) convertView.findViewById(R.id.take_medicine_explain_ed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.studentName.setText(medicineBeans.get(position).getChildName());
        holder.takeMedicineTv.setText(medicineBeans.get(position).getMedicineStateName());
        // Text typed into the explanation field is not written back, so the next bind replaces it
        // with getExplain.
        holder.takeMedicineExplainEd.setText(medicineBeans.get(position).getExplain());
        holder.btn.setText(medicineBeans.get(position).getMedicineStateName());

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 2 a tap makes it 3, which wraps to 0 and shows "未服药". Each tap
                // steps on from whatever that row's button showed before.
                CharSequence currentState = holder.btn.getText();
                // contentEquals compares the characters of any CharSequence; a label matching
                // neither known state counts as 0, so the first tap shows "已服药".
                if ("已服药".contentEquals(currentState)) {
                    haveMedicineState = 1;
                } else if ("无需服药".contentEquals(currentState)) {
                    haveMedicineState = 2;
                } else {
                    haveMedicineState = 0;
                }
                haveMedicineState++;

                // The counter only ever reaches 3 here, from 2, so this wraps it back to 0.
                if (haveMedicineState > 2) {
                    haveMedicineState = 0;
                }
                if (haveMedicineState == 0) {
                    holder.btn.setText("未服药");
                } else if (haveMedicineState == 1) {
                    holder.btn.setText("已服药");
                } else if (haveMedicineState == 2) {
                    holder.btn.setText("无需服药");
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView studentName;
        TextView takeMedicineTv;
        Button btn;
        EditText takeMedicineExplainEd;
    }
}
