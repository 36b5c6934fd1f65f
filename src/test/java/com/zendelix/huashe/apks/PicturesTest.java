/*
 * Tests the picture flows without running the camera, gallery or uCrop. The shadow activity
 * records each startActivityForResult, and the tests hand results back with receiveResult. choose,
 * pictureComesBack and cropped are called in that order, matching chooser, outside app, then crop,
 * and each returns what the next step needs. cropped copies a real JPEG to uCrop's output path so
 * that the screens load an actual image. The flows covered are the upload screen, including a
 * refused permission, the profile avatar and the task upload.
 */
package com.zendelix.huashe.apks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zendelix.huashe.apks.activity.AppDetailActivity2;
import com.zendelix.huashe.apks.activity.FZloadPhotoActivity;
import com.zendelix.huashe.apks.activity.HomeActivity;
import com.zendelix.huashe.apks.fragment.PersonalFragment;
import com.zendelix.huashe.apks.utils.RxPhotoTool;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.view.RxDialogChooseImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static com.zendelix.huashe.apks.TestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Picture upload and the avatar: permission, image chooser, uCrop; the outside apps' results are fed back. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * The application context that Robolectric creates for each test, used to read and write the
     * same preferences the app uses.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Grants the permission in the shadow application. Tests that call this before opening the
     * chooser skip the permission request.
     */
    private void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Picks "camera" or "gallery" in the chooser that is showing, and returns what it started. */
    private IntentForResult choose(Activity activity, int option) {
        // The latest dialog must be the image chooser, otherwise the cast fails.
        RxDialogChooseImage chooser = (RxDialogChooseImage) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        click(chooser.getWindow().getDecorView(), option);
        // Picking an option dismisses the chooser.
        assertFalse(chooser.isShowing());
        // Null if the pick started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Feeds the camera's or gallery's picture back and returns the uCrop request it led to. */
    private IntentForResult pictureComesBack(Activity activity, IntentForResult request, Intent data) {
        // Robolectric matches the result to the recorded intent, so the activity gets back the
        // request code it used.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Whatever the picture source, the next request must be uCrop with its own REQUEST_CROP
        // code.
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        return crop;
    }

    /** Writes a real picture where uCrop was told to, as uCrop would, and hands its result back. */
    private Uri cropped(Activity activity, IntentForResult crop) throws IOException {
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A relative path resolves against the working directory. The copy overwrites any earlier
        // file at the output path.
        Files.copy(Paths.get("stubs/standin/files/photo/1.jpg"), Paths.get(out.getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        // The result carries EXTRA_OUTPUT_URI in the same way uCrop's own result does.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        return out;
    }

    @Test
    public void cameraPermissionAskedThenChooserCameraCropAndSubmit() throws Exception {
        FZloadPhotoActivity activity = start(FZloadPhotoActivity.class);
        click(activity, R.id.tv_photo);
        // The camera is not granted yet, so tapping the photo button asks for permission with
        // request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantCamera();
        // Plays the system's answer after the grant, as the system would deliver it.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult camera = choose(activity, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 5001 is the camera request code; the gallery uses 5002.
        assertEquals(5001, camera.requestCode);
        // RxPhotoTool keeps the camera output URI in a static field, and the same URI is passed to
        // the camera as EXTRA_OUTPUT.
        assertNotNull(RxPhotoTool.imageUriFromCamera);
        assertEquals(RxPhotoTool.imageUriFromCamera, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The camera returns no data because it writes to EXTRA_OUTPUT, so the crop input comes
        // from that static URI.
        IntentForResult crop = pictureComesBack(activity, camera, null);
        assertEquals(RxPhotoTool.imageUriFromCamera, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Crop output goes in the app's cache directory, with a 1:1 aspect ratio and a maximum
        // width of 1000.
        assertEquals(activity.getCacheDir().getPath(), new File(output.getPath()).getParent());
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1000, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));

        cropped(activity, crop);
        // Once the cropped picture is shown, submit appears and the photo button is GONE.
        waitFor(() -> showsPicture((ImageView) activity.findViewById(R.id.iv_image)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_photo).getVisibility());
        click(activity, R.id.tv_submit);
        assertEquals("图片发布成功，请静待审核", toast());
        // Submitting shows the toast and finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPictureGoesToCrop() {
        grantCamera();
        FZloadPhotoActivity activity = start(FZloadPhotoActivity.class);
        click(activity, R.id.tv_photo);
        IntentForResult gallery = choose(activity, R.id.tv_file);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(5002, gallery.requestCode);
        // The gallery returns the picked URI as data, and the crop uses it as input.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        IntentForResult crop = pictureComesBack(activity, gallery, new Intent().setData(picked));
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void refusedCameraShowsTheTips() {
        FZloadPhotoActivity activity = start(FZloadPhotoActivity.class);
        click(activity, R.id.tv_photo);
        // Without a grant, the activity shows an AlertDialog whose message names the camera and
        // says photos can't be uploaded.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        String message = shadowOf(tips).getMessage().toString();
        assertTrue(message.contains("相机") && message.contains("无法上传照片"));
    }

    @Test
    public void avatarFromTheProfileIsCroppedStoredAndShownAgain() throws Exception {
        // Stored before HomeActivity is built, so the value is already there when the profile
        // fragment is created.
        RxSPTool.putBoolean(mContext, "isLogin", true);
        grantCamera();
        // The controller is kept so that the lifecycle can be replayed later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View profile = fragment(home, PersonalFragment.class).getView();
        ImageView head = (ImageView) profile.findViewById(R.id.iv_head);
        click(profile, R.id.iv_head);
        IntentForResult gallery = choose(home, R.id.tv_file);
        // A request started from a fragment has the fragment's index added in the upper 16 bits by
        // the support FragmentActivity. The low 16 bits still hold 5002, but the whole code
        // differs.
        assertEquals(5002, gallery.requestCode & 0xffff);
        assertNotEquals(5002, gallery.requestCode);
        IntentForResult crop = pictureComesBack(home, gallery, new Intent().setData(Uri.parse("content://media/9")));
        Uri out = cropped(home, crop);
        // The cropped file's path is saved under "headPath".
        assertEquals(out.getPath(), RxSPTool.getString(mContext, "headPath"));
        waitFor(() -> showsPicture(head));

        // The drawable is cleared first, so the wait after the restart passes only if the
        // lifecycle puts a picture back from the stored path.
        head.setImageDrawable(null);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> showsPicture(head));
    }

    @Test
    public void taskUploadSaysSoWhenAPictureComesBack() {
        grantCamera();
        // "money" and "content" are given, the second one empty.
        AppDetailActivity2 activity = start(AppDetailActivity2.class, "money", "1", "content", "");
        click(activity, R.id.tv_down);
        IntentForResult camera = choose(activity, R.id.tv_camera);
        // No crop step here: a camera result straight away gives the success toast.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("上传成功！请静待审核~", toast());
    }
}
