/*
 * Shared base for the library's activities. In onCreate it tints the status bar by the configured
 * web service endpoint, and in onPostCreate it binds the toolbar views and, for one brand,
 * registers a broadcast receiver that onStart and onStop re-register and unregister. It also
 * offers helpers for the toolbar title and steps, for runtime permissions and for a wake lock.
 * Image picking works through the easyImage field: a select/open method builds an EasyImage picker
 * and launches it, and onActivityResult hands the next result to that picker, clears it and passes
 * the files to the overridable onPhotosReturned. PDF picks come back through onDocumentsReturned
 * instead.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.broadcasts.MedicCallBroadcast;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSSteps;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.joanzapata.iconify.widget.IconTextView;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * This is the base class for all the activities used by the Library, this are they main methods that binding the views
 */
public class BaseActivity extends AppCompatActivity
{

    /**
     * FILE_EXPLORER is only used by selectDocuments; the protected codes are shared with
     * subclasses so they can tell their own permission and picker results apart.
     */
    private static final int FILE_EXPLORER = 190;
    protected static final int INTENT_CAMERA = 17;
    protected static final int IMAGE_GALLERY = 18;
    protected static final int REQUEST_CAMERA_PERMISSION = 150;
    protected static final int REQUEST_EXTERNAL_PERMISSION = 160;

    //Main toolbar
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.toolbar_content) public LinearLayout toolbar_content;
    @BindView(R.id.simpleRightIcon) public PSBarIcon simpleRightIcon;
    @BindView(R.id.barRightIcon) public PSBarIcon barRightIcon;
    @BindView(R.id.backBtt) public View backBtt;
    @BindView(R.id.backBttIcon) public IconTextView backBttIcon;
    @BindView(R.id.steps) public PSSteps steps;
    @BindView(R.id.barTitle) public TextView barTitle;
    @BindView(R.id.stepsTitle) public PSTextView stepsTitle;
    @BindView(R.id.imgToolbar) public ImageView imgToolbar;

    private PowerManager.WakeLock awake;
    private MedicCallBroadcast medicCallBroadcast;
    private EasyImage easyImage;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the status bar color according to the endpoint in use
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Endpoints are matched case-insensitively, each with its failover twin; any endpoint
            // not listed falls through to colorPrimary.
            if (CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-prod.example") || CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-prod-failover.example")) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.background_green));
            } else if (CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-test.example") || CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-test-failover.example")) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.googleColor));
            } else if (CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-demo.example") || CommonApp.WS_ENDPOINT.equalsIgnoreCase("https://api-demo-failover.example")) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        new BaseActivity_ViewBinding(this);

        // ButterKnife.bind finds the generated binding for the runtime class (for example
        // AppointmentsAgendaActivity_ViewBinding, which extends the base binding), so subclass
        // views are bound here too; subclasses can use them only after super.onPostCreate.
        ButterKnife.bind(this);

        if(toolbar != null) {
            setSupportActionBar(toolbar);
            // Zero content insets let the custom toolbar content start at the very edge instead of
            // after the default inset.
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        if(simpleRightIcon != null)
            simpleRightIcon.setVisibility(View.GONE);

        // The receiver is only created when BRAND is 2; otherwise medicCallBroadcast stays null
        // and onStart and onStop skip it.
        if(CommonApp.BRAND == 2){
            //Will register a new receiver when a call is made in the app
            final IntentFilter filter = new IntentFilter("com.assistcard.medicoonline.broadcast.mediccall");
            medicCallBroadcast = new MedicCallBroadcast();
            registerReceiver(medicCallBroadcast, filter);
        }

        if(imgToolbar != null)
            imgToolbar.setImageResource(CommonApp.getIconNavBar());

    }

    @Override protected void onStart()
    {
        super.onStart();

        //Register again the receiver that was unregistered when the activity was stopped
        if(medicCallBroadcast != null) {
            // On first launch onStart runs before onPostCreate, so the receiver is still null
            // here; this branch only re-registers after an onStop has unregistered it.
            registerReceiver(medicCallBroadcast, new IntentFilter("com.assistcard.medicoonline.broadcast.mediccall"));
        }
    }

    @Override protected void onStop()
    {
        super.onStop();

        if(medicCallBroadcast != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, and that
                // exception is swallowed so onStop always completes.
                unregisterReceiver(medicCallBroadcast);
            } catch (Exception e) {
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array (an interrupted request) counts as denied; only the first
        // permission in the request is checked.
        boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if(requestCode == REQUEST_CAMERA_PERMISSION && !granted){
            Utils.Toast(this, R.string.permission_camera);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // While a picker is pending, every result is handed to EasyImage whatever its request
        // code, and the FILE_EXPLORER branch is not reached.
        if (easyImage != null) {
            easyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                    for (final MediaFile fileToProcess : imageFiles) {
                        Log.d("EasyImage", "Image file returned: " + fileToProcess.getFile().toString());
                    }

                    BaseActivity.this.onPhotosReturned(imageFiles);
                }

                @Override public void onImagePickerError(Throwable error, MediaSource source) {
                    Utils.Toast(BaseActivity.this, R.string.error_attach_file);
                    error.printStackTrace();
                }

                @Override public void onCanceled(MediaSource source) {

                }
            });
            // Cleared so the picker handles exactly one result and later results can reach the
            // document branch.
            easyImage = null;
        }else if(requestCode == FILE_EXPLORER && resultCode == RESULT_OK){
            // A successful document result with no intent ends here without calling
            // onDocumentsReturned.
            if(data == null) return;

            onDocumentsReturned(data.getData());
        }
    }

    /**
     * Empty hooks; subclasses override them to receive picked images or the chosen document Uri.
     */
    protected void onPhotosReturned(MediaFile[] returnedPhotos) {

    }

    protected void onDocumentsReturned(Uri uri) {

    }

    @OnClick(R.id.backBtt) @Optional public void back() {
        onBackPressed();
    }

    /**
     * This simple methos will set the header title of the toolbar
     * @param id The string resource Id that needs to be used
     */
    protected void setBarTitle(int id) {
        if (barTitle != null) {
            barTitle.setText(id);
        }
    }

    /**
     * This simple methos will set the steps title of the toolbar
     * @param id The string resource Id that needs to be used
     */
    protected void setBarStepsTitle(int id) {
        if (stepsTitle != null) {
            stepsTitle.setText(id);
        }
    }

    /**
     * This simple method will hide the Rightbar Icon that is located in the top areea
     *
     * @param withFunctionality Not used, the icon is always hidden
     */
    protected void hideBarRightIcon(boolean withFunctionality)
    {
        if(barRightIcon != null){
            barRightIcon.setVisibility(View.GONE);
        }
    }

    protected void setSteps(int totalSteps) {
        if(steps != null)
            steps.setSteps(totalSteps);
    }

    protected void setStep(int totalSteps) {
        if(steps != null)
            steps.setStep(totalSteps);
    }

    protected void setSteps(int totalSteps, int currentStep) {
        if(steps != null)
            steps.setSteps(totalSteps, currentStep);
    }

    protected void hideSteps() {
        if(steps != null)
            steps.setVisibility(View.GONE);
    }

    /**
     * This method will check if the application runs below Android 10 without the write storage permission
     * @return boolean indicating if the legacy write storage permission still needs to be requested
     */
    protected boolean isLegacyExternalStoragePermissionRequired() {
        // True only below API 29 while WRITE_EXTERNAL_STORAGE is still missing; from Android 10
        // onward it is always false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !Utils.PermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
    }

    /**
     * Requests the WRITE_EXTERNAL_STORAGE permission needed below Android 10.
     */
    protected void requestLegacyWriteExternalStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_PERMISSION);
    }

    /**
     * This will open the notifications settings for the current application
     */
    protected void openNotificationSettingsForApp() {
        // Links to this app's notification settings
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra is added only from API 26, where this settings action reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        }

        startActivity(intent);
    }

    /**
     * If the notification policy permission is not granted, this method will ask for the post notifications permission
     */
    protected void requestNotificationPermission() {
        // Runs only on API 33 and above; the launcher's callback is empty, so the grant or denial
        // is not acted on here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!Utils.PermissionGranted(Manifest.permission.ACCESS_NOTIFICATION_POLICY, this)) {
                registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        isGranted -> {
                        }).launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * This method will ask for the camera permission. It asks again when a rationale should be shown or on the first request,
     * otherwise it shows a message explaining why the camera is needed
     */
    protected void requestPermissionCamera()
    {
        final String perms[] = {Manifest.permission.CAMERA};

        // The first-time flag is stored through CommonApp.sp() and cleared after the first ask.
        // Trace: first call, no rationale and flag set, so it asks; after a denial a rationale is
        // due, so it asks again; once the system stops showing the dialog, no rationale and flag
        // cleared, so only a toast appears.
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, perms, REQUEST_CAMERA_PERMISSION);
        }else{
            if(CommonApp.sp().isFirstTimeAskingPermission(Manifest.permission.CAMERA)){
                ActivityCompat.requestPermissions(this, perms, REQUEST_CAMERA_PERMISSION);
                CommonApp.sp().setFirstTimeAskingPermission(Manifest.permission.CAMERA, false);
            }else{
                Utils.Toast(this, R.string.permission_camera_take_picture);
            }
        }
    }

    /**
     * This method will bring the user to the storage explorer in order to choose a pdf document and return the value
     */
    public void selectDocuments()
    {
        // Up to Android 9 without storage permission it only requests the permission;
        // onRequestPermissionsResult does not reopen the picker, so the caller has to call this
        // again after a grant.
        if (!StorageUtils.hasSdkHigherThanAndroid9() && !StorageUtils.hasStoragePermission(this)) {
            StorageUtils.requestStoragePermission(this, REQUEST_EXTERNAL_PERMISSION);
        }else {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            // The wildcard type is narrowed to PDFs by EXTRA_MIME_TYPES.
            intent.setType("*/*");
            String[] mimeTypes = {"application/pdf"};

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            startActivityForResult(intent, FILE_EXPLORER);
        }
    }

    /**
     * EasyImage picker using the camera only.
     */
    public void selectPicFromCamera()
    {
        // The picker is built before the permission checks and discarded if one of them fails.
        easyImage = new EasyImage.Builder(this)
                .setCopyImagesToPublicGalleryFolder(false)
                .allowMultiple(false)
                .build();


        // Without the camera permission, ask for it first.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            // Nulling easyImage keeps onActivityResult from routing an unrelated result to a
            // picker that was never opened.
            requestPermissionCamera();
            easyImage = null;
        } else if (isLegacyExternalStoragePermissionRequired()) {
            requestLegacyWriteExternalStoragePermission();
            easyImage = null;
        } else {
            easyImage.openCameraForImage(this);
        }
    }

    /**
     * EasyImage picker using the Gallery.
     */
    public void selectPicFromGallery()
    {
        easyImage = new EasyImage.Builder(this)
                .setCopyImagesToPublicGalleryFolder(false)
                .allowMultiple(false)
                .build();

            // Devices that cannot handle a gallery intent get a toast and no picker.
            if (!easyImage.canDeviceHandleGallery()) {
                Utils.Toast(this, R.string.no_galery);
                easyImage = null;
        } else if (isLegacyExternalStoragePermissionRequired()) {
                requestLegacyWriteExternalStoragePermission();
                easyImage = null;
        } else {
                easyImage.openGallery(this);
        }
    }

    /**
     *
     * EasyImage picker using the documents folder.
     */
    public void selectPicsFromDocuments()
    {
        easyImage = new EasyImage.Builder(this)
                .setCopyImagesToPublicGalleryFolder(false)
                .setChooserType(ChooserType.CAMERA_AND_DOCUMENTS)
                .allowMultiple(false)
                .build();

        if(!easyImage.canDeviceHandleGallery()){
            Utils.Toast(this, R.string.no_galery);
            easyImage = null;
        }else if( isLegacyExternalStoragePermissionRequired()) {
            requestLegacyWriteExternalStoragePermission();
            easyImage = null;
        }else{
            easyImage.openDocuments(this);
        }
    }

    /**
     * EasyImage picker using the Camera or Galery.
     */
    public void openCameraAndGalleryChooser()
    {
        // Unlike the other pickers, this builder does not set setCopyImagesToPublicGalleryFolder.
        easyImage = new EasyImage.Builder(this)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .allowMultiple(false)
                .build();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionCamera();
                easyImage = null;
            }else if( isLegacyExternalStoragePermissionRequired()) {
                requestLegacyWriteExternalStoragePermission();
                easyImage = null;
            }else{
                if(!easyImage.canDeviceHandleGallery()){
                    // Without gallery support it falls back to the camera-and-documents chooser,
                    // which builds its own picker and repeats the permission checks.
                    openCameraAndDocumentsChooser();
                }else{
                    easyImage.openChooser(this);
                }
            }
    }

    /**
     * EasyImage picker using the Camera or Documents.
     */
    public void openCameraAndDocumentsChooser()
    {
        easyImage = new EasyImage.Builder(this)
                .setChooserType(ChooserType.CAMERA_AND_DOCUMENTS)
                .allowMultiple(false)
                .build();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionCamera();
            easyImage = null;
        }else if( isLegacyExternalStoragePermissionRequired()) {
            requestLegacyWriteExternalStoragePermission();
            easyImage = null;
        }else{
            easyImage.openChooser(this);
        }
    }

    public void keepScreenAwake()
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while FLAG_KEEP_SCREEN_ON keeps the display
        // on. It is acquired without a timeout, so it is held until destroyLock releases it.
        awake= powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dorraVan:VideoCallWakeLock");
        awake.acquire();
    }

    public void destroyLock() {
        if(awake != null) {
            // Releases the lock taken by keepScreenAwake; when keepScreenAwake was never called,
            // awake is null and nothing happens.
            awake.release();
        }
    }

}
