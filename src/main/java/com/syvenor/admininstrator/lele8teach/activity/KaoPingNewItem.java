/*
 * Collects a new evaluation item's title and score value and returns them to the caller with
 * result code 1 in the TITLE and VALUE extras. Finish returns both only when neither field is
 * empty. The back image and the hardware back key instead return an empty TITLE with whatever
 * VALUE currently holds.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

public class KaoPingNewItem extends Activity {

    @BindView(R.id.title_tv)
    EditText titleTv;
    @BindView(R.id.tv_value)
    EditText tvValue;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoping_item);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back_img, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                Intent intent1 = new Intent();
                intent1.putExtra("TITLE", "");
                intent1.putExtra("VALUE", tvValue.getText().toString());
                // Every exit path uses result code 1, so an empty TITLE is what separates a back
                // press from a finished item.
                setResult(1, intent1);
                finish();
                break;
            case R.id.tv_finish:
                // If either field is empty, the screen stays open and shows a dialog. The value is
                // not checked to be a number.
                if (titleTv.getText().toString().isEmpty()||tvValue.getText().toString().isEmpty()){
                    YDiaLogUtils.dialog(this,"标题或分值不能为空");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE", titleTv.getText().toString());
                    intent.putExtra("VALUE", tvValue.getText().toString());
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }


    // 重写onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by super, returning the same empty-title result as the
        // back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent();
            intent.putExtra("TITLE", "");
            intent.putExtra("VALUE", tvValue.getText().toString());
            setResult(1, intent);
            finish();

        } else if (keyCode != KeyEvent.KEYCODE_DEL) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
