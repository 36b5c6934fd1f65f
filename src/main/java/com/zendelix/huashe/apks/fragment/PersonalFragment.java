/*
 * Shows the user's profile page: login state, head image and a one-line signature, plus rows that
 * open other screens. onResume reloads the login flag, head-image path and signature through
 * RxSPTool, so changes made here or in other screens appear when the page comes back. Most rows
 * open their screen only when logged in and otherwise open LoginActivity. Tapping the head image
 * asks for camera permission, then shows an image chooser. The picked or captured photo goes
 * through a square UCrop crop. onActivityResult handles each step, and loadHeadView stores and
 * shows the final image.
 */
package com.zendelix.huashe.apks.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.activity.EmptyActivity;
import com.zendelix.huashe.apks.activity.FeedBackActivity;
import com.zendelix.huashe.apks.activity.LoginActivity;
import com.zendelix.huashe.apks.activity.SettingActivity;
import com.zendelix.huashe.apks.base.BaseFragment;
import com.zendelix.huashe.apks.utils.RxPhotoTool;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.utils.StatusBarUtil;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.zendelix.huashe.apks.utils.XPermission;
import com.zendelix.huashe.apks.view.RxDialogChooseImage;
import com.zendelix.huashe.apks.view.RxDialogSureCancel;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalFragment extends BaseFragment
{
    /**
     * True while the signature is shown as text and false while the edit row is open; tapping the
     * signature toggles it and a successful save sets it back to true.
     */
    private boolean isOpen = true;
    private TextView mTv_login;
    /**
     * Login flag copied from the stored value in onResume; the click handlers read this copy, so a
     * change to the stored flag takes effect here only after the next onResume.
     */
    private boolean mIsLogin;
    private TextView mTv_save;
    /**
     * Stored head-image path and signature, refreshed in onResume; loadHeadView and the save
     * action write the stored values these are read from.
     */
    private String mHeadPath;
    private LinearLayout mLl_edittext;
    private TextView mTv_desc;
    private String mMydesc;
    private EditText mEt_desc;
    /**
     * Output Uri of the last successful crop.
     */
    private Uri mResultUri;
    /**
     * Rows rl_1 to rl_5 each open EmptyActivity with their own type value when logged in; rl_6 is
     * the logout row.
     */
    private LinearLayout mRLView;
    private LinearLayout mRLView2;
    private LinearLayout mRLView3;
    private LinearLayout mRLView4;
    private LinearLayout mRLView5;
    private RelativeLayout mRLView6;

    private ImageView mIv_head;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-read on every resume so that coming back from LoginActivity, or after the logout
        // confirmation clears the flag, updates the page.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
        mHeadPath = RxSPTool.getString(mActivity, "headPath");
        mMydesc = RxSPTool.getString(mActivity, "mydesc");
        if (mIsLogin)
        {
            mTv_login.setText("退出登录");
            // If the stored head path fails to load, icon_head is shown instead.
            Glide.with(mActivity).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
            // An empty stored signature falls back to the default label rather than showing blank
            // text.
            if (TextUtils.isEmpty(mMydesc))
            {
                mTv_desc.setText("签名");
            }
            else
            {
                mTv_desc.setText(mMydesc);
            }
        }
        else
        {
            // When logged out only the button text changes; the head image and signature keep
            // whatever they showed before.
            mTv_login.setText("立即登录");
        }
    }

    @Override
    protected void initView()
    {
        setStatusBar();
        mIv_head = (ImageView) findView(R.id.iv_head);
        mTv_desc = (TextView) findView(R.id.tv_desc);
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_edittext = (LinearLayout) findView(R.id.ll_edittext);
        mEt_desc = (EditText) findView(R.id.et_desc);
        mRLView = (LinearLayout) findView(R.id.rl_1);
        mRLView2 = (LinearLayout) findView(R.id.rl_2);
        mRLView3 = (LinearLayout) findView(R.id.rl_3);
        mRLView4 = (LinearLayout) findView(R.id.rl_4);
        mRLView5 = (LinearLayout) findView(R.id.rl_5);
        mRLView6 = (RelativeLayout) findView(R.id.rl_6);
        mTv_login = (TextView) findView(R.id.tv_login);
        mTv_save = (TextView) findView(R.id.tv_save);

        // The fragment itself handles all twelve clickable views, and onClick switches on the view
        // id, so any view added here needs a matching case there.
        mIv_head.setOnClickListener(this);
        mTv_desc.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mRLView.setOnClickListener(this);
        mRLView2.setOnClickListener(this);
        mRLView3.setOnClickListener(this);
        mRLView4.setOnClickListener(this);
        mRLView5.setOnClickListener(this);
        mRLView6.setOnClickListener(this);
    }

    protected void setStatusBar()
    {
        StatusBarUtil.setTransparentForImageViewInFragment(mActivity, null);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void setViewData()
    {

    }

    @Override
    public void onClick(View v)
    {
        // Cases that need a login open LoginActivity instead when mIsLogin is false.
        switch (v.getId())
        {
            case R.id.iv_head:
                // When logged in this starts the chain of permission, image chooser, crop and
                // display; otherwise it goes to login.
                if (mIsLogin) doCamera();
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_1://意见反馈
                Intent intent = new Intent(mActivity, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_2:
                if (mIsLogin)
                {
                    Intent intent2 = new Intent(mActivity, EmptyActivity.class);
                    // Each gated row passes a different type string to EmptyActivity: "1" here and
                    // "2" to "6" for rl_1 to rl_5 in turn.
                    intent2.putExtra("type", "1");
                    startActivity(intent2);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_3://用户设置
                Intent intent3 = new Intent(mActivity, SettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_1:
                if (mIsLogin)
                {
                    Intent intent4 = new Intent(mActivity, EmptyActivity.class);
                    intent4.putExtra("type", "2");
                    startActivity(intent4);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.rl_2:
                if (mIsLogin)
                {
                    Intent intent5 = new Intent(mActivity, EmptyActivity.class);
                    intent5.putExtra("type", "3");
                    startActivity(intent5);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.rl_3:
                if (mIsLogin)
                {
                    Intent intent6 = new Intent(mActivity, EmptyActivity.class);
                    intent6.putExtra("type", "4");
                    startActivity(intent6);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.rl_4:
                if (mIsLogin)
                {
                    Intent intent7 = new Intent(mActivity, EmptyActivity.class);
                    intent7.putExtra("type", "5");
                    startActivity(intent7);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.rl_5:
                if (mIsLogin)
                {
                    Intent intent8 = new Intent(mActivity, EmptyActivity.class);
                    intent8.putExtra("type", "6");
                    startActivity(intent8);
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.rl_6://退出登录
                if (mIsLogin)
                {
                    // Logging out asks for confirmation first, and cancelling only closes the
                    // dialog.
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出账户？");
                    dialogSureCancel.setSureListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {

                            // Clears the stored flag, then closes the dialog and opens
                            // LoginActivity; mIsLogin itself is updated by the next onResume.
                            RxSPTool.putBoolean(mActivity, "isLogin", false);
                            dialogSureCancel.cancel();
                            Intent intentB = new Intent(mActivity, LoginActivity.class);
                            startActivity(intentB);
                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.show();
                }
                else
                {
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;


            case R.id.tv_desc:
                // The signature can only be edited when logged in, so the tap is ignored
                // otherwise.
                if (!mIsLogin) return;
                // Swaps between the text and the edit row, so a second tap closes the editor
                // without saving.
                if (isOpen == true)
                {
                    isOpen = false;
                    mLl_edittext.setVisibility(View.VISIBLE);
                    mTv_desc.setVisibility(View.GONE);
                }
                else
                {
                    isOpen = true;
                    mLl_edittext.setVisibility(View.GONE);
                    mTv_desc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_save:
                // An empty entry shows a toast and leaves the edit row open. Otherwise the text is
                // shown, the editor is closed and the value is stored under mydesc, which onResume
                // reads back.
                String desc = mEt_desc.getText().toString();
                if (TextUtils.isEmpty(desc))
                    ToastUtils.showMyToast(mActivity, "请输入签名");
                else
                {
                    mTv_desc.setText(desc);
                    isOpen = true;
                    mLl_edittext.setVisibility(View.GONE);
                    mTv_desc.setVisibility(View.VISIBLE);
                    RxSPTool.putString(mActivity, "mydesc", desc);
                }
                break;
        }
    }


    private void doCamera()
    {
        // Requests the camera permission with request code 101. When it is granted the image
        // chooser opens, and when it is denied a tips dialog is shown.
        XPermission.requestPermissions(mActivity, 101,
                new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener()
                {
                    @Override
                    public void onPermissionGranted()
                    {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied()
                    {
                         XPermission.showTipsDialog(mActivity, "相机", "无法上传照片");
                    }
                });

    }

    private void initDialogChooseImage()
    {
        // The chooser is built with this fragment rather than the activity, using the TITLE layout
        // type.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Gallery and camera results both feed initUCrop, and only RESULT_OK continues, so a
        // cancelled pick or shot does nothing.
        switch (requestCode)
        {
            //选择照片的请求码
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK)
                {

                    // A gallery result carries the picked image's Uri in data.
                    initUCrop(data.getData());
                }
                break;
            //调用相机后返回的请求码
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK)
                {
                    // For a camera result the Uri comes from RxPhotoTool.imageUriFromCamera rather
                    // than from data.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003:
                // Shows RxPhotoTool.cropImageUri as the head image.
                loadHeadView(RxPhotoTool.cropImageUri);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK)
                {
                    // On success UCrop.getOutput returns the cropped file's Uri, which is the
                    // destination set in initUCrop.
                    mResultUri = UCrop.getOutput(data);
                    loadHeadView(mResultUri);
                }
                else if (resultCode == UCrop.RESULT_ERROR)
                {
                    // A failed crop shows a toast with UCrop's error message.
                    ToastUtils.showMyToast(mActivity, "图片裁剪失败：" + UCrop.getError(data).getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;

        }
        // super runs after the cases above, so the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initUCrop(Uri uri)
    {
        // Names the output by the current time in yyyyMMdd_HHmmss form: eight digits, an
        // underscore, six digits, then .jpeg, in the cache directory. Two crops started within the
        // same second get the same file name.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        // Allowed gestures for UCrop's three tabs, in order: scale only, rotate only, then all.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        // Zoom is capped at five times, and snapping the image back to the crop bounds animates
        // over 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // The crop is square and scaled down so neither side exceeds 1000 px; for example, a 2400
        // px square selection comes out at 1000 by 1000.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(mActivity);
    }

    private void loadHeadView(Uri resultUri)
    {
        // Turns the Uri into a file path and stores it under headPath so that onResume shows the
        // same image next time.
        String path = RxPhotoTool.getImageAbsolutePath(mActivity, resultUri);
        RxSPTool.putString(mActivity, "headPath", path);
        File file = new File(path);
        // Glide is tied to the fragment's lifecycle. RESULT caches the resized image, a half-size
        // thumbnail shows first, and the load runs at low priority.
        Glide.with(this).load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)

                .into(mIv_head);
    }

}
