/*
 * Turns an HTML-like string into mixed text and inline images inside an EditText. getList cuts the
 * string into text pieces and image URLs. The background thread downloads each image, scales it to
 * the EditText's width and lays it as an ImageSpan over the URL text. handler then sets the result
 * on the EditText. initEditText starts the work and can be called once per instance.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImgUtil {


    Context context;
    String html;
    EditText editText;
    public final static String[] suffixes = {"jpg", "gif", "jpeg", "png"};

    public ImgUtil(Context context,EditText editText,String html) {

        this.html = html;
        this.context=context;
        this.editText=editText;

    }

    /**
     * Holds the last decoded image between loop steps. BitmapFactory returns null for data it
     * cannot decode, which makes the resize throw, so that image is skipped.
     */
    Bitmap drawable=null;
    Thread thread = new Thread(){
        @Override
        public void run() {
            try {
                List<String> list = getList(html);//拿到html中文图象混杂的list
                Editable editable = new SpannableStringBuilder();//需要显示到哪个TextView

                for(int i = 0;i<list.size();i++){
                    String str = list.get(i);
                    if(isImageUrl(str)){

                        try {
                            Log. i( "TAG", "doInBackground: url url=== "+str);
                            URL url = new URL(str);
                            InputStream in = url.openStream();
                            try {
                                drawable = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            Bitmap bitmap=reSizeBitmap(drawable,editText.getWidth());

                            // The span covers the full URL text, so the image shows in place of
                            // the URL.
                            editable.insert(editable.length(),getBitmapMime(bitmap,str));
                        } catch (Exception e) {
                            // A failed download or decode skips only that image; its URL is not
                            // added as text.
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            SpannableString spannableString = new SpannableString(str);
                            editable.append(spannableString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Views may only be changed from the thread that created them, so the result is
                // handed to handler instead of being set here.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = editable;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    Editable editable = (Editable) msg.obj;
                    editText.setText(editable);
                    editText.setScrollContainer(false);
                    editText.setMovementMethod(LinkMovementMethod.getInstance());
                    editText.setEnabled(true);
                    editText.setFocusableInTouchMode(true);
                    break;
            }

        }
    };
    /**
     * 扫描html上面的网址标签转成LIST
     */
    public List<String> getList(String html){
        List<String> list=null;
        try {
            String[] split = html.split("http");
            list=new ArrayList<>();
            for(int j=0;j<split.length;j++){
                String str=split[j];
                if(j==0){
                    list.add(str);
                    continue;
                }
                int start=-1;
                int end=-1;
                for(int i=0;i<suffixes.length;i++){
                    String suffix = suffixes[i];
                    int idx=str.indexOf(suffix);
                    if(idx>=0&&(start<0||idx<start)){
                        start=idx;
                        end=idx+suffix.length();
                    }
                }
                if(end>=0){
                    String string = "http" + str.substring(0, end);
                    list.add(string);
                    String substring = str.substring(end);
                    list.add(substring);
                }else{
                    list.add("http"+str);
                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }
        return list;
    }

    /**
     * True only for pieces that start with http and end with a suffix, which is the shape getList
     * gives image URLs.
     */
    private static boolean isImageUrl(String str){
        if(!str.startsWith("http")) return false;
        for(String suffix:suffixes){
            if(str.endsWith(suffix)) return true;
        }
        return false;
    }

    /**
     * 初始化EditText
     */
    public void initEditText(){

        // A Thread can be started only once, so a second call on the same instance throws
        // IllegalThreadStateException.
        thread.start();
    }



    /**
     * 按指定宽度等比缩放图片
     * */
    public  Bitmap reSizeBitmap(Bitmap bitmap, int reWidth){
        // Scales both axes by reWidth / width to keep the aspect ratio. For example, 400x300 with
        // reWidth 800 gives a factor of 2.0 and an 800x600 result.
        Bitmap orBitmap=bitmap;

        int orWidth=bitmap.getWidth();
        int orHeight=bitmap.getHeight();

        int newWidth=reWidth;
        float scaleWidth=(float) newWidth / orWidth;
        Matrix matrix=new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resBitmap=Bitmap.createBitmap(orBitmap, 0, 0, orWidth, orHeight,
                matrix, true);

        return resBitmap;
    }

    /*
     * 用图片替换显示地址文字
     * @param pic
     * @return SpannableString
     */
    private SpannableString getBitmapMime(Bitmap pic, String path){
        // The span runs over the whole path, so the image replaces every character of the URL
        // text.
        SpannableString ss=new SpannableString(path);
        ImageSpan span=new ImageSpan(context, pic);

        ss.setSpan(span, 0, path.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


}
