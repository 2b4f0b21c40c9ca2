package com.norbenix.waseldelivery.utils;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.norbenix.waseldelivery.WaselApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading, shrinking and tinting of images picked or taken by the user.
 */
public class BitmapUtils {

    /**
     * Writes the image at path, scaled down to fit maxWidth x maxHeight and turned upright by
     * its EXIF orientation, as a JPEG in the image folder and returns the new file's path.
     * Returns "" when the image cannot be read or written.
     */
    public static String compressImage(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= options.outWidth * scale
                && options.outHeight / (options.inSampleSize * 2) >= options.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        options.inJustDecodeBounds = false;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return "";
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / sampled.getWidth(), (float) height / sampled.getHeight());
        matrix.postRotate(exifRotation(path));
        Bitmap result = Bitmap.createBitmap(sampled, 0, 0, sampled.getWidth(), sampled.getHeight(), matrix, true);

        File file = ImageStorage.newImageFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The image at path cut to its centre square and scaled to size x size pixels.
     */
    public static Bitmap decodeSquareThumbnail(String path, int size) {
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), size, size);
    }

    /**
     * The file path of a content: URI from the media store, or null when the provider gives none.
     */
    public static String getRealPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = WaselApplication.getInstance().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * A copy of the drawable with every opaque pixel drawn in color.
     */
    public static BitmapDrawable tintDrawable(BitmapDrawable drawable, int color) {
        BitmapDrawable tinted = new BitmapDrawable(WaselApplication.getInstance().getResources(), drawable.getBitmap());
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
