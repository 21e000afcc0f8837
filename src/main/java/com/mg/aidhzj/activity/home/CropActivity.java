/*
 * Lets the user crop a photo, given by the intent's path, and then runs text recognition on the
 * crop. The image is decoded at reduced size, SmartCropper finds its edges, and the result is
 * shown in a CropImageView. The rotate buttons turn the bitmap a quarter turn and rescan it, and
 * reset decodes the file again. Confirm writes the crop to CommonConfig.getCropPath(), and
 * OcrHelper reads that file. The returned words are joined into lines, saved under CROP_TXT_KEY
 * and announced with a "refresh" RxBus event before the screen closes.
 */
package com.mg.aidhzj.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.camera.CameraHelper;
import com.mg.aidhzj.camera.OcrHelper;
import com.mg.aidhzj.dialog.LoadingDialog2;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.UmengUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.mg.aidhzj.utils.Logger;
import me.jessyan.autosize.internal.CancelAdapt;
import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 图片裁剪
 */
public class CropActivity extends BaseActivity implements CancelAdapt {

    /**
     * SPUtils key under which the recognized text is stored.
     */
    public static final String CROP_TXT_KEY = "crop_txt";
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_crop_iv)
    CropImageView mCropIv;

    /**
     * Current working image; each rotation replaces it and recycles the previous one.
     */
    Bitmap bitmap;
    /**
     * Corner points from the last scan; they match only the bitmap they were scanned from.
     */
    Point[] points;
    String imagePath;
    Unbinder unbinder;
    LoadingDialog2 loadingDialog;
    /**
     * Recognized lines joined by newlines; cleared before each parse.
     */
    String recognizedText = "";
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        imagePath = getIntent().getStringExtra("imagePath");
        mTitleTv.setText("图片裁剪");
        // Needs imagePath, so it must run after the intent extra is read.
        detectCropPoints();
        loadingDialog = new LoadingDialog2(this, "正在识别...");
    }

    private void detectCropPoints() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass decodes only the dimensions into opt, which calculateSampleSize needs
        // before the real decode.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = calculateSampleSize(opt);
        bitmap = BitmapFactory.decodeFile(imagePath, opt);
        points = SmartCropper.scan(bitmap);
        mCropIv.setCropPoints(points);
        mCropIv.setImageToCrop(bitmap);
    }

    /**
     * Divides the longer side by 1000 to get the sampling factor. A 3000x4000 image gives
     * 4000/1000 = 4, a 1500x800 image gives 1, and an image of at most 1000 on both sides stays at
     * 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        int max = 1000;
        if (outHeight > max || outWidth > max) {
            inSampleSize = outHeight > outWidth ? outHeight / max : outWidth / max;
        }
        // Keeps the factor at least 1.
        inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
        return inSampleSize;
    }

    /**
     * Turns the bitmap by the given degrees into a new bitmap with width and height swapped, so it
     * fits quarter turns such as 90 and -90.
     */
    public void rotateBitmap(int rotate) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        // The matrix moves the image centre to the origin, rotates it, then moves it to the centre
        // of the swapped canvas. For an 800x600 image, w = 400 and h = 300, the new bitmap is
        // 600x800, and its centre is (300, 400).
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;
        m.postTranslate(-w, -h);
        m.postRotate(rotate);
        m.postTranslate(h, w);
        // RGB_565 stores no alpha channel.
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(retBitmap);
        canvas.drawBitmap(bitmap, m, null);
        // The old bitmap is recycled once drawn, so callers must hand the new bitmap to mCropIv
        // afterwards, as the rotate cases do.
        bitmap.recycle();
        bitmap = retBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_rotate_ll, R.id.m_left_rotate_ll, R.id.m_reset_ll, R.id.m_confirm_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_left_rotate_ll:
                // The old points do not fit the turned image, so the edges are scanned again.
                rotateBitmap(-90);
                points = SmartCropper.scan(bitmap);
                mCropIv.setCropPoints(points);
                mCropIv.setImageToCrop(bitmap);
                break;
            case R.id.m_right_rotate_ll:
                rotateBitmap(90);
                points = SmartCropper.scan(bitmap);
                mCropIv.setCropPoints(points);
                mCropIv.setImageToCrop(bitmap);
                break;
            case R.id.m_reset_ll:
                // Decodes the file again, which discards any rotations and corner edits.
                detectCropPoints();
                break;
            case R.id.m_confirm_iv:
                Bitmap newBitmap = mCropIv.crop();
                if (newBitmap != null) {
                    // The crop is written to the crop path first because recognition reads that
                    // same file; a failed write stops here.
                    if (saveBitmap(newBitmap, new File(CommonConfig.getCropPath()))) {
                        recognizeText();
                    } else {
                        ToastUtils.show(this, "裁切失败");
                    }
                } else {
                    ToastUtils.show(this, "裁切失败");
                }
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100. try-with-resources closes the stream on every
     * path, and any IOException returns false.
     */
    private boolean saveBitmap(Bitmap bitmap, File outFile) {
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void recognizeText() {
        // Skips the work while finishing, so the dialog is never shown on a closing window.
        if (!isFinishing()) {
            loadingDialog.show();
            CameraHelper.execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the saved crop from the same path that confirm wrote to.
                    OcrHelper.recognize(CropActivity.this, CommonConfig.getCropPath(), new OcrHelper.ResultCallback() {
                        @Override
                        public void onResult(String json) {
                            try {
                                Logger.log(json);
                                UmengUtil.event(CropActivity.this, "UseCameraRead");
                                JSONObject object = new JSONObject(json);
                                JSONArray array = object.getJSONArray("words_result");
                                recognizedText = "";
                                // Joins each entry's "words" with newlines: entries "ab" and "cd"
                                // give "ab\ncd".
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject temp = array.getJSONObject(i);
                                    if (StringUtil.isEmpty(recognizedText)) {
                                        recognizedText += temp.getString("words");
                                    } else {
                                        recognizedText += "\n"+temp.getString("words");
                                    }
                                }
                                loadingDialog.dismiss();
                                // The text is kept in SPUtils under CROP_TXT_KEY before the
                                // refresh event is posted, so its subscribers read the new text.
                                SPUtils.put(CROP_TXT_KEY, recognizedText);
                                RxBus.get().post("refresh", new AppState("camera_sysc"));
                                // The screen closes after posting, and the text is passed on only
                                // through SPUtils and the event.
                                finish();
                            } catch (JSONException e) {
                                // On bad JSON, such as an error answer, the dialog closes, the
                                // user is told and the screen stays open.
                                loadingDialog.dismiss();
                                ToastUtils.show(CropActivity.this, "识别失败，请重试");
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }
}
