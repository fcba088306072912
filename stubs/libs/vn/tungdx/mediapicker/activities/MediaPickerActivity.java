// Stand-in for tungdx MediaPicker's MediaPickerActivity (vn.tungdx.mediapicker, a source module with
// no published artifact): lists the device's photos or videos (MediaStore, newest first, with
// thumbnails), lets the user pick one or, when the options allow, several, and finishes with
// RESULT_OK and the picked items. Back cancels. The screen is built in code and needs no resources.
package vn.tungdx.mediapicker.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {
    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";

    private MediaOptions options;
    private boolean video;
    private final ArrayList<Uri> uris = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private ListView listView;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The items picked, from the result intent; null without one. */
    public static ArrayList<MediaItem> getMediaItemSelected(Intent intent) {
        if (intent == null) return null;
        return intent.getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getParcelableExtra(EXTRA_MEDIA_OPTIONS);
        if (options == null) options = new MediaOptions.Builder().build();
        video = options.canSelectVideo() && !options.canSelectPhoto();
        final boolean multi = video ? options.canSelectMultiVideo() : options.canSelectMultiPhoto();
        setTitle(video ? "选择视频" : "选择图片");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView empty = new TextView(this);
        empty.setText(video ? "没有视频" : "没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyView(empty);
        if (multi) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Uri> picked = new ArrayList<>();
                    for (int i = 0; i < uris.size(); i++) {
                        if (listView.isItemChecked(i)) picked.add(uris.get(i));
                    }
                    finishWith(picked);
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<Uri> picked = new ArrayList<>();
                    picked.add(uris.get(position));
                    finishWith(picked);
                }
            });
        }
        setContentView(root);

        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? (video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES)
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        load();
    }

    private void load() {
        uris.clear();
        names.clear();
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(base,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME},
                    null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
        } catch (SecurityException e) {
            // no permission: the list stays empty
        } finally {
            if (cursor != null) cursor.close();
        }
        listView.setAdapter(new ArrayAdapter<String>(this, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    float density = getResources().getDisplayMetrics().density;
                    row = new LinearLayout(getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int pad = (int) (6 * density);
                    row.setPadding(pad, pad, pad, pad);
                    StateListDrawable background = new StateListDrawable();
                    background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(Color.rgb(0xbb, 0xde, 0xfb)));
                    row.setBackground(background);
                    ImageView thumb = new ImageView(getContext());
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int size = (int) (64 * density);
                    row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                    TextView name = new TextView(getContext());
                    name.setPadding(pad * 2, 0, 0, 0);
                    row.addView(name);
                }
                Glide.with(MediaPickerActivity.this).load(uris.get(position)).centerCrop().into((ImageView) row.getChildAt(0));
                ((TextView) row.getChildAt(1)).setText(getItem(position));
                return row;
            }
        });
    }

    private void finishWith(ArrayList<Uri> picked) {
        if (picked.isEmpty()) return;
        ArrayList<MediaItem> items = new ArrayList<>();
        // Each item gets only its origin Uri, because this picker never crops. Its cropped Uri
        // therefore stays null, while the library's picker can crop a photo and set the cropped
        // Uri on the item.
        for (Uri uri : picked) items.add(new MediaItem(video ? MediaItem.VIDEO : MediaItem.PHOTO, uri));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, items);
        setResult(RESULT_OK, data);
        finish();
    }
}
