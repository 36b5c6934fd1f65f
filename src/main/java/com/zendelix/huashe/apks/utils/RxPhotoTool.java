/*
 * Launches the camera or the gallery picker from an Activity or a Fragment, and turns a returned
 * image Uri into a file path. Results reach the caller's onActivityResult under
 * GET_IMAGE_BY_CAMERA or GET_IMAGE_FROM_PHONE. For the camera, the image sits at
 * imageUriFromCamera, which cameraIntent sets before launch.
 */
package com.zendelix.huashe.apks.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 拍照、相册选图，以及图片 Uri 转绝对路径
 */
public class RxPhotoTool {

    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /**
     * 相机拍照保存的位置
     */
    public static Uri imageUriFromCamera;
    /**
     * 普通裁剪保存的位置
     */
    public static Uri cropImageUri;

    public static void openCameraImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), GET_IMAGE_BY_CAMERA);
    }

    public static void openCameraImage(Fragment fragment) {
        // The Fragment overload starts the activity through the fragment, so the result reaches
        // the fragment's own onActivityResult. The media-store insert still goes through the host
        // activity.
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        activity.startActivityForResult(localImageIntent(), GET_IMAGE_FROM_PHONE);
    }

    public static void openLocalImage(Fragment fragment) {
        fragment.startActivityForResult(localImageIntent(), GET_IMAGE_FROM_PHONE);
    }

    private static Intent cameraIntent(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A media-store row is created first and its Uri is handed to the camera as EXTRA_OUTPUT.
        // The static field keeps only the latest Uri, so two launches before a result lose the
        // first one.
        imageUriFromCamera = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        return intent;
    }

    private static Intent localImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    /**
     * file:// 直接取路径，content:// 从媒体库查询
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file is looked up in the media store's DATA column. An empty
        // cursor gives null, and the finally block closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
