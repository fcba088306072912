/*
 * Binds each saved picture book to a row with its cover, its title and two text buttons. The
 * record button always opens ActivityHuiBenPageContent with the book's ids, cover, title and voice
 * id. The play button opens ActivityPlayYouShengContent only when a voice id exists, and otherwise
 * shows a toast. Rows are recycled through a ViewHolder stored as the view's tag, and covers load
 * through the ImageLoader singleton with ImageLoaderOptionsTools options.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBenPageContent;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityPlayYouShengContent;
import com.syvenor.admininstrator.lele8teach.huiben.bean.MyHuiBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.List;

/**
 * 我的绘本（收藏）：每本一行，显示封面和名称；“录音”进入逐页录音，“播放”播放已保存的录音.
 * VoiceID 为空表示还没有录音，录音页此时按绘本内容逐页显示.
 */
public class AdapterMyHuiBen extends BaseAdapter {

    private Activity context;
    /**
     * Held by reference and not copied, so getCount and getView read whatever the caller's list
     * holds at that moment.
     */
    private List<MyHuiBean.ListBean> list;

    public AdapterMyHuiBen(Activity context, List<MyHuiBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the book if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind only when no recycled row is offered; a recycled row already carries
        // its ViewHolder as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_huiben, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyHuiBean.ListBean bean = list.get(position);
        // A null VoiceID becomes an empty string, so the play check below needs only isEmpty and
        // the record screen never receives a null voice extra.
        final String voiceID = bean.getVoiceID() == null ? "" : bean.getVoiceID();
        viewHolder.tvTitle.setText(bean.getPbTitle());
        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
        ImageLoader.getInstance().displayImage(bean.getImageUrl(), viewHolder.ivImg, options);

        // Both listeners are replaced on every bind because the row may be recycled. Each one
        // captures this position's bean and voiceID, so a click acts on the book now shown.
        viewHolder.tvLuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityHuiBenPageContent.class);
                intent.putExtra("ImageUrl", bean.getImageUrl() == null ? "" : bean.getImageUrl());
                intent.putExtra("mCoID", bean.getMCoID());
                intent.putExtra("mPbID", bean.getPbID());
                intent.putExtra("mVoiceID", voiceID);
                intent.putExtra("mPbTitle", bean.getPbTitle());
                context.startActivity(intent);
            }
        });
        viewHolder.tvBofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a book whose VoiceID is null maps to an empty string, so tapping play
                // shows the toast and starts nothing.
                if (voiceID.isEmpty()) {
                    ToastUtils.showToast(context, "还没有录音，请先录音！");
                } else {
                    Intent intent = new Intent(context, ActivityPlayYouShengContent.class);
                    intent.putExtra("VoiceID", voiceID);
                    intent.putExtra("ImageUrl", bean.getImageUrl());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_luyin)
        TextView tvLuyin;
        @BindView(R.id.tv_bofang)
        TextView tvBofang;

        /**
         * ButterKnife fills the four annotated fields from the row's views by id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
