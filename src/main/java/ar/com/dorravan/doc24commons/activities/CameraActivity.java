/*
 * Runs a capture screen on the legacy android.hardware.Camera API. In onPostCreate it binds views,
 * sizes a centered square overlay, and checks the camera and storage permissions; once both are
 * held, init opens camera 0 and attaches a CameraPreview surface. The capture button calls
 * takePicture, whose callback decodes the shot, rotates it by the last sensed orientation and
 * PNG-encodes it into the static TAKEN_PICTURE and TAKEN_DATA before finishing with RESULT_OK.
 * Every other exit (back, pause, denial, open failure) finishes with RESULT_CANCELED. The activity
 * and its preview share mCamera, so it is released before another camera is opened.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.utils.OrientationManager;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Custom camera screen, leaves the taken picture in TAKEN_PICTURE and TAKEN_DATA
 */

public class CameraActivity extends AppCompatActivity
        implements OrientationManager.OrientationListener {
    /**
     * Last orientation reported by the listener. Because it is static, a value from an earlier
     * instance stays until a new event arrives; it is null before the first event, which
     * takePicture treats as PORTRAIT.
     */
    private static OrientationManager.ScreenOrientation ORIENTATION;
    private static final int REQ_CAMERA_PERMISSION = 1;

    /**
     * Result read by the caller after RESULT_OK. It first holds the raw JPEG bytes from the
     * camera, then the PNG encoding of the rotated bitmap; being static, each capture overwrites
     * it.
     */
    public static byte[] TAKEN_DATA;
    public static Bitmap TAKEN_PICTURE;

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //BINDES
    @BindView(R2.id.camera_preview) FrameLayout cameraPreview;
    @BindView(R2.id.retakeBtt) ImageButton retakeBtt;
    @BindView(R2.id.changeCamBtt) ImageButton changeCam;
    @BindView(R2.id.square) View square;

    /**
     * Id of the open camera as passed to Camera.open; takePicture reads it to pick the rotation
     * direction, and changeCamera reads it to choose the next camera.
     */
    private int selectedCamera;
    private Camera mCamera;
    private CameraPreview mPreview;
    /**
     * Set when a capture starts and never cleared, so extra taps are dropped while the callback
     * runs; the activity finishes afterwards on both success and failure.
     */
    private boolean isWorking = false;

    private OrientationManager orientationManager;
    private boolean isRequestingPermissions = false;

    /**
     * Camera ids 0 to n-1, filled once by init.
     */
    private ArrayList<Integer> cameras = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        // The activity itself is the listener, so every sensor-derived change lands in
        // onOrientationChange for the rest of the screen's life.
        orientationManager = new OrientationManager(this, SensorManager.SENSOR_DELAY_NORMAL, this);
        orientationManager.enable();
    }

    @Override
    protected void onDestroy() {
        orientationManager.disable();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Camera");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The views must be bound before changeCam and square are touched below.
        ButterKnife.bind(this);

        // Stays hidden until init knows how many cameras exist.
        changeCam.setVisibility(View.INVISIBLE);

        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Shorter side of the display, e.g. 1080 for a 1080x1920 screen, so the square fits either
        // orientation.
        int squareDimension = size.y < size.x ? size.y : size.x;

        // 15dp converted to pixels, e.g. 45px at a density of 3.
        int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(squareDimension,
                squareDimension);
        params.setMargins(margins, margins, margins, margins);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        square.setLayoutParams(params);

        // Both permissions must already be held to open the camera now; otherwise the request's
        // answer arrives in onRequestPermissionsResult, which calls init.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            isRequestingPermissions = true;
            ActivityCompat.requestPermissions(this, permissions, REQ_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isRequestingPermissions) return;

        // Leaving the foreground ends the screen as cancelled, except while the permission dialog
        // is shown. The empty catch also covers mCamera still being null or already released.
        try {
            mCamera.stopPreview();
            mCamera.release();
        }catch(Exception e){}

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        try {
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception e) {
        }

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        // Copies each of the four reported values; any other value leaves ORIENTATION as it was.
        switch (screenOrientation) {
            case PORTRAIT:
                ORIENTATION = OrientationManager.ScreenOrientation.PORTRAIT;
                break;
            case LANDSCAPE:
                ORIENTATION = OrientationManager.ScreenOrientation.LANDSCAPE;
                break;
            case REVERSED_PORTRAIT:
                ORIENTATION = OrientationManager.ScreenOrientation.REVERSED_PORTRAIT;
                break;
            case REVERSED_LANDSCAPE:
                ORIENTATION = OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_CAMERA_PERMISSION) {
            isRequestingPermissions = false;
            // Rechecks the live permission state rather than grantResults, so both permissions
            // must now be held; otherwise the screen closes with a message.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                Utils.Toast(this, R.string.exit_camera_denied);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Sets up the buttons and opens the first camera
     */
    private void init() {
        //Register every available camera; the switch button is only shown when there is more
        //than one
        int cc = Camera.getNumberOfCameras();
        for (int i = 0; i < cc; i++) {
            cameras.add(i);
        }

        changeCam.setVisibility(View.VISIBLE);
        // The switch button stays visible and clickable only with two or more cameras.
        if (cc > 1) {
            changeCam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { changeCamera(); }
            });
        } else {
            changeCam.setVisibility(View.INVISIBLE);
        }

        retakeBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { takePicture(); }
        });

        // Always begins with camera id 0.
        startCameraPreview(cameras.get(0));
    }

    private void takePicture() {
        if (isWorking) return;
        isWorking = true;
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    mCamera.stopPreview();
                    TAKEN_DATA = data;

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inTempStorage = new byte[1024 * 16];
                    // The sample size uses integer megapixel units: 4000x3000 gives
                    // 12000000/1024000 = 11, above 4, so inSampleSize is 4. 2592x1944 gives 4,
                    // which falls to the 3f test, so inSampleSize is 2. 1920x1080 gives 2, so the
                    // image decodes at full size.
                    Camera.Size size = camera.getParameters().getPictureSize();
                    float maxMB = 4f;
                    float defMaxMB = (float) (size.height * size.width / 1024000);
                    if ( defMaxMB > maxMB ){
                        opts.inSampleSize = 4;
                    } else if ( defMaxMB > 3f ) {
                        opts.inSampleSize = 2;
                    }
                    TAKEN_PICTURE = BitmapFactory.decodeByteArray(data, 0, data.length, opts);

                    Matrix matrix = new Matrix();
                    Camera.CameraInfo camInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(selectedCamera, camInfo);

                    if (ORIENTATION == null)
                        ORIENTATION = OrientationManager.ScreenOrientation.PORTRAIT;

                    // Turns the decoded image to match how the device was held. In portrait, the
                    // back camera turns +90 and the front camera -90; reversed portrait uses the
                    // opposite signs. Landscape applies no turn, and reversed landscape turns 180.
                    switch (ORIENTATION) {
                        case PORTRAIT:
                            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                                matrix.postRotate(90);
                            else
                                matrix.postRotate(-90);
                            break;
                        case LANDSCAPE:
                            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                                matrix.postRotate(0);
                            else
                                matrix.postRotate(0);
                            break;
                        case REVERSED_PORTRAIT:
                            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                                matrix.postRotate(-90);
                            else
                                matrix.postRotate(90);
                            break;
                        case REVERSED_LANDSCAPE:
                            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                                matrix.postRotate(180);
                            else
                                matrix.postRotate(-180);
                            break;
                    }

                    // Filtered copy with the matrix applied; it replaces the decoded bitmap.
                    TAKEN_PICTURE = Bitmap.createBitmap(TAKEN_PICTURE, 0, 0,
                            TAKEN_PICTURE.getWidth(), TAKEN_PICTURE.getHeight(), matrix, true);

                    int q = 80;
                    Bitmap.CompressFormat f = Bitmap.CompressFormat.PNG;
                    ByteArrayOutputStream boas = new ByteArrayOutputStream();
                    TAKEN_PICTURE.compress(f, q, boas);
                    // TAKEN_DATA now holds the PNG of the rotated image instead of the camera's
                    // JPEG.
                    TAKEN_DATA = boas.toByteArray();

                    // The camera is released before finishing so it can be opened again.
                    mCamera.release();
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.Toast(CameraActivity.this, R.string.error_taking_picture);

                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    /**
     * Inits the camera preview providing Camera object
     *
     * @param cameraID index of the camera to open
     */
    private void startCameraPreview(int cameraID) {
        // Recorded before opening, so selectedCamera names the requested id even if opening fails.
        selectedCamera = cameraID;
        Camera camera = getCameraInstance(cameraID);
        mCamera = camera;
        if (camera != null) {
            mPreview = null;
            // The preview starts before a surface exists; CameraPreview.surfaceCreated attaches
            // the display and starts it again.
            mCamera.startPreview();
            mPreview = new CameraPreview(this, mCamera);
            cameraPreview.addView(mPreview);
        } else {
            // Reached only when getCameraInstance returned null after its own error handling.
            Utils.Toast(this, R.string.camera_ocuppied);
            onBackPressed();
        }
    }

    /**
     * Stops current preview, restarting it with the camera selected
     */
    private void changeCamera() {
        // Takes the lowest id that differs from the current one. With ids 0 and 1 it toggles; with
        // three cameras it goes from 0 to 1, and from 1 or 2 back to 0.
        for (int i = 0; i < cameras.size(); i++) {
            if (i != selectedCamera) {
                selectedCamera = i;
                break;
            }
        }

        // The old camera is stopped and released, and its preview view detached, before
        // startCameraPreview opens the new id and adds a fresh view.
        try {
            mCamera.stopPreview();
            mCamera.release();

            if (mPreview != null) {
                mPreview.surfaceDestroyed(mPreview.mHolder);
                mPreview.getHolder().removeCallback(mPreview);
                mPreview.destroyDrawingCache();
                cameraPreview.removeView(mPreview);
                // Drops the inner view's reference to the released camera; the outer class can
                // reach the inner class's private fields.
                mPreview.mCamera = null;
                mPreview = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.Toast(this, R.string.changing_camera);
        startCameraPreview(selectedCamera);
    }

    private Camera getCameraInstance(int cameraID) {
        try {
            // Also stores the camera in mCamera, so the field is set even before this method
            // returns.
            mCamera = Camera.open(cameraID);
            Camera.CameraInfo cInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraID, cInfo);
            // Fixed 90-degree display rotation for the preview, whatever the camera's facing or
            // the device orientation.
            mCamera.setDisplayOrientation(90);

            //Back camera: continuous auto focus when available, flash off
            if (cInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Camera.Parameters cParameters = mCamera.getParameters();
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                    cParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

                cParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(cParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.Toast(this, R.string.error_opening_camera);
            onBackPressed();
            return null;
        }

        return mCamera;
    }

    /**
     * Surface that shows the camera feed, re-attaching the preview whenever its surface is created
     * or changes.
     */
    public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private static final String TAG = "Camera TAG";

        private SurfaceHolder mHolder;
        private Camera mCamera;

        public CameraPreview(Context context, Camera camera) {
            super(context);
            mCamera = camera;
            mHolder = getHolder();
            mHolder.addCallback(this);
            // Needed for camera preview surfaces on very old API levels; later platform versions
            // set it themselves.
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        public void surfaceCreated(SurfaceHolder holder) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException e) {
                Log.d(TAG, "Error setting camera preview: " + e.getMessage());
            }
        }

        /**
         * Left empty; stopping and releasing the camera is done by the activity.
         */
        public void surfaceDestroyed(SurfaceHolder holder) { }

        /**
         * On any format or size change, stops the preview and starts it again on the current
         * surface; the stop failures are ignored so the restart is still tried.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mHolder.getSurface() == null) {
                // preview surface does not exist
                return;
            }

            // stop preview before making changes
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                // ignore: tried to stop a non-existent preview
            }

            // restart the preview on the current surface
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();

            } catch (Exception e) {
                Log.d(TAG, "Error starting camera preview: " + e.getMessage());
            }
        }
    }
}
