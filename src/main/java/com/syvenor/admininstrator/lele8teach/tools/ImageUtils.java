/*
 * Image support for a rich-text editor where each picture is stored as its URL in plain text.
 * Picked images are resolved to a local path, decoded or scaled, and shown in an EditText by
 * laying an ImageSpan over the URL text. The URL stays in the Editable, so the saved content is
 * text plus URLs. upload() posts a file as base64 JSON and reports the returned URL through
 * UploadSuccess. imagUtil() turns saved content back into HTML by wrapping each image URL in an
 * img tag.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文编辑用的图片工具：选图、压缩、上传（File/Upload）、把图片地址显示成图片
 * 编辑框里的图片用它的网址作文字（ImageSpan 盖在网址上），保存的内容就是文字加图片网址
 */
public class ImageUtils {
    /**
     * Request codes that a caller's onActivityResult must check: toLocalImage() uses 3001 and
     * toCrop() uses 32151.
     */
    public static final int GET_LOCAl_IMAGE_REQUEST_CODE = 3001;
    public static final int CROP_REQUEST_CODE = 32151;
    public static final String UPLOAD_URL = "http://www.school-app.example/File/Upload";
    /** 内容里的图片网址 */
    private static final Pattern IMG_URL = Pattern.compile("https?://[^\\s\"'<>]+?\\.(?:jpg|gif|jpeg|png)", Pattern.CASE_INSENSITIVE);

    /**
     * Called exactly once per upload() call, for success or failure.
     */
    public interface UploadSuccess {
        /** 上传成功给出网址，失败给出 "" */
        void success(String imgUri);
    }

    /**
     * 保存的内容（文字 + 图片网址）转成 HtmlTextView 显示用的 html
     */
    public static String imagUtil(Object content) {
        if (content == null) {
            return "";
        }
        String text = content.toString();
        // Content that already holds HTML image tags is returned untouched, line breaks included,
        // so it is not wrapped a second time.
        if (text.contains("<img")) {
            return text;
        }
        Matcher matcher = IMG_URL.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement is needed because appendReplacement would read a "$" or "\" inside
            // the URL as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<img src=\"" + matcher.group() + "\"/>"));
        }
        matcher.appendTail(sb);
        // CRLF is folded to LF first, so each line break becomes exactly one br tag rather than
        // two.
        return sb.toString().replace("\r\n", "\n").replace("\n", "<br/>");
    }

    /**
     * 编辑框的文字转成要提交的内容：图片保留网址，统一换行
     */
    public static String sendImgUtil(String text) {
        if (text == null) {
            return "";
        }
        // Image URLs are already plain text in the Editable, so only line endings need
        // normalising.
        return text.replace("\r\n", "\n");
    }

    /**
     * 打开相册选一张图片，结果在 onActivityResult 的 GET_LOCAl_IMAGE_REQUEST_CODE
     */
    public static void toLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_LOCAl_IMAGE_REQUEST_CODE);
    }

    /**
     * Turns the picker result into a file path through utils.FileUtils.getPath, which may copy the
     * content into the cache directory. Returns null when there is no result Intent.
     */
    public static String getImgPath(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        return com.syvenor.admininstrator.lele8teach.utils.FileUtils.getPath(activity, data.getData());
    }

    /**
     * 按要求的宽高取样解码，宽高为 0 时不取样
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        // The first pass only reads the bounds into outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample size while both halved sides still reach the request. Example:
            // 4000x3000 with a request of 1000x750 goes 1, then 2, then 4, and stops before 8
            // because 4000/8 = 500 < 1000, so the image decodes at 1000x750.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按指定宽度等比缩放图片
     */
    public static Bitmap reSizeBitmap(Bitmap bitmap, int reWidth) {
        if (bitmap == null || reWidth <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        // One factor for both axes keeps the aspect ratio. Example: 800x600 with reWidth 400 gives
        // a scale of 0.5 and a 400x300 result. The guard above returns the input unchanged for
        // null, a non-positive width or a zero-width bitmap.
        float scale = (float) reWidth / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 用图片替换显示地址文字
     */
    public static SpannableString getBitmapMime(Bitmap pic, String path, Context context) {
        SpannableString ss = new SpannableString(path);
        if (pic != null) {
            // The span covers the whole URL text, so the Editable keeps the URL while the view
            // draws the picture. With a null bitmap the URL shows as plain text.
            ss.setSpan(new ImageSpan(context, pic), 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 在光标处插入图片
     */
    public static void insertSpannableStringToEditText(SpannableString ss, EditText editText) {
        Editable editable = editText.getEditableText();
        int start = editText.getSelectionStart();
        // getSelectionStart() is -1 when there is no cursor, and any out-of-range value also falls
        // back to appending at the end.
        if (start < 0 || start > editable.length()) {
            start = editable.length();
        }
        editable.insert(start, ss);
    }

    /**
     * 上传图片，以 base64 提交 File/Upload
     */
    public static void upLoadImage(Activity activity, String path, UploadSuccess uploadSuccess) {
        upload(path, uploadSuccess);
    }

    /**
     * 上传本地文件（base64，一块；图片先压缩，录音等其他文件原样），回调服务器给的网址；失败回调 ""
     */
    static void upload(String path, final UploadSuccess uploadSuccess) {
        // A missing path or file is reported at once as "" without any network call.
        if (path == null || !new File(path).exists()) {
            uploadSuccess.success("");
            return;
        }
        RequestParams params = new RequestParams(UPLOAD_URL);
        params.setConnectTimeout(60 * 1000);
        params.setAsJsonContent(true);
        // Credentials ride in the JSON body next to the file. getUserCodeByRole and
        // Instance.getUser() must already be valid, or this line fails before the request.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        try {
            // matches() tests the whole suffix, case-insensitively: "JPG" and "webp" count as
            // images, "mp3" or "" do not. Images are encoded by fileToBase64 and everything else
            // by encodeBase64File.
            boolean image = FileUtils.getNameSuffix(path).matches("(?i)jpe?g|png|gif|bmp|webp");
            params.addBodyParameter("File", image ? Base64Utils.fileToBase64(path) : Base64Utils.encodeBase64File(path));
        } catch (Exception e) {
            uploadSuccess.success("");
            return;
        }
        // The whole file goes as chunk 0 of 1, so there is no chunked resume.
        params.addBodyParameter("Chunk", "0");
        params.addBodyParameter("Chunks", "1");
        params.addBodyParameter("IDName", "");
        params.addBodyParameter("ExName", FileUtils.getNameSuffix(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Stays "" unless onSuccess reads a non-empty URL.
            private String url = "";

            @Override
            public void onSuccess(String result) {
                LogUtils.i("上传文件", result);
                UploadSuccessEntity entity = new Gson().fromJson(result, UploadSuccessEntity.class);
                if (entity != null && !TextUtils.isEmpty(entity.getURL())) {
                    url = entity.getURL();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("上传文件失败", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Reports whatever url holds at the end, so an error, a cancel or a reply without
                // a URL all yield "".
                uploadSuccess.success(url);
            }
        });
    }

    /**
     * 打开系统剪裁，结果 data 里的 "data" 是剪好的 Bitmap，请求码 32151
     */
    public static void toCrop(Uri uri, Activity activity) {
        // Asks for a 4:3 crop scaled to 400x300. Because return-data is true, the cropped bitmap
        // comes back in the result extras under "data" rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * 把 Bitmap 存成 PNG 文件
     */
    public static void saveBitmap(String path, Bitmap bitmap, Context context) {
        // Creates missing parent directories. On any failure, including compress() returning
        // false, the stream is closed and the partial file is deleted, so no half-written PNG is
        // left behind.
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed: " + path);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            // Set to null so the finally block does not close the same stream again.
            out = null;
            new File(path).delete();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 质量压缩到 100KB 以内
     */
    public static Bitmap myCompressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Steps JPEG quality down by 10 while the output exceeds 100 KB and quality is above 10.
        // The size check uses integer division, so 102399 bytes counts as 99 KB and passes. At
        // quality 10 the loop stops even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] bytes = baos.toByteArray();
        // Returns a new bitmap decoded from the compressed bytes and leaves the input bitmap
        // unchanged.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
