// Stand-in for tungdx MediaPicker's MediaItem (vn.tungdx.mediapicker, a source module with no
// published artifact): one picked photo or video.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class MediaItem implements Parcelable {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private int type;
    private Uri uriOrigin;
    /**
     * This stub has no setter or getter for uriCropped, so the field stays null unless a parcel
     * carries one. The library's MediaItem has setUriCropped, getUriCropped and getPathCropped for
     * a cropped photo.
     */
    private Uri uriCropped;

    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    protected MediaItem(Parcel in) {
        type = in.readInt();
        uriOrigin = in.readParcelable(Uri.class.getClassLoader());
        uriCropped = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    /** The file path of the item: a file: Uri gives its path, a content: Uri its DATA column. */
    public String getPathOrigin(Context context) {
        if (uriOrigin == null) return null;
        if ("file".equals(uriOrigin.getScheme())) return uriOrigin.getPath();
        if ("content".equals(uriOrigin.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uriOrigin,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        }
        return uriOrigin.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(uriOrigin, flags);
        dest.writeParcelable(uriCropped, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
