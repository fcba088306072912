/*
 * Shows one evaluation item read-only. onCreate reads the ItemName, ItemContent and Value extras.
 * setContentToTextview puts "name: value" in the title and the content text below it, and the back
 * image finishes the activity. A missing extra is null and shows as "null" in the title.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.weixin.BaseActivity;

public class KaoPingInfoItemDetail extends BaseActivity {

    private String itemName;
    private String itemContent;
    private String itemValue;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_img)
    ImageView img;
    @BindView(R.id.content_ed)
    TextView tvValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoping_info_item);
        ButterKnife.bind(this);
        itemName = getIntent().getStringExtra("ItemName");
        itemContent = getIntent().getStringExtra("ItemContent");
        itemValue = getIntent().getStringExtra("Value");
        setContentToTextview();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setContentToTextview() {
        titleTv.setText(itemName+": "+itemValue);
        tvValue.setText(itemContent);
    }
}
