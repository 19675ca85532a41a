/*
 * Hosts both sides of a video call. connectPublisher builds the local camera publisher, publishes
 * it to the session and puts its view in the small publisherView container. connectSubscriber
 * builds the remote subscriber and puts its view in the large subscriberView container. The
 * isImageSwitched flag records whether the two views have traded containers, and onResume,
 * stopCapturer, restartCapturer, capture/video mode and preview hiding each branch on it. The
 * inner listeners report stream and video events to the host activity, which is cast to
 * VideoCallActivity. Views are bound in onCreateView, so the connect methods must run after it.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.VideoCallActivity;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ScreenshotBitmapCallback;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.video.CustomVideoCapturerCamera2;
import ar.com.dorravan.doc24commons.video.CustomVideoRenderer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

public class VideoCallFragment extends Fragment {
    private final static String LOGTAG = VideoCallFragment.class.getCanonicalName();

    /**
     * Created once in onCreate and reused for every publisher and subscriber built later.
     */
    private PublishListener publishListener;
    private SubscriberListener subscriberListener;

    private Publisher publisher;
    private Subscriber subscriber;
    private Subscriber secondSubscriber;

    /**
     * Layout params of the small preview, saved in connectPublisher before capture mode swaps in
     * MATCH_PARENT, so that setVideoMode can restore them; null until a video publisher is
     * connected.
     */
    private ViewGroup.LayoutParams publisherParams;


    @BindView(R.id.subscriberView)
    RelativeLayout subscriberView;

    @BindView(R.id.secondSubscriberView)
    RelativeLayout secondSubscriberView;

    @BindView(R.id.publisherView)
    RelativeLayout publisherView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.publisherViewBorder)
    View publisherViewBorder;

    @BindView(R.id.ll_no_video)
    LinearLayout llNoVideo;


    @BindView(R.id.ic_video_disabled)
    ImageView ic_video_disabled;

    @BindView(R.id.videoDisableTxtDesc)
    PSTextView videoDisableTxtDesc;

    @BindView(R.id.videoDisableTxt)
    PSTextView videoDisableTxt;

    /**
     * Non-null only between connectPublisher and disconnectPublisher; most methods act only when
     * both this and publisher are set.
     */
    private CustomVideoCapturerCamera2 videoCapturer;

    /**
     * Set by setCaptureMode and cleared by setVideoMode; while true, toggleImagePostion does
     * nothing.
     */
    private boolean isCaptureMode = false;

    /**
     * False means the remote view is in subscriberView and the local camera is in publisherView;
     * true means they have traded containers.
     */
    private boolean isImageSwitched = false;

    /**
     * Set false by stopCapturer and true by restartCapturer; read when swapping back, so the small
     * preview stays hidden while the camera is off.
     */
    private boolean isPublishingVideo = true ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not retained, so the fragment is recreated with its activity and starts with no
        // publisher or subscriber.
        setRetainInstance(false);

        publishListener = new PublishListener();
        subscriberListener = new SubscriberListener();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_videocall, container, false);

        // Fills the @BindView fields from v; the brand tinting below and every later view access
        // depend on this.
        ButterKnife.bind(this, v);

        // Per-brand colours for the no-video placeholder; brand values other than those listed
        // keep the layout colours.
        if (CommonApp.BRAND == 2) {
            ic_video_disabled.setColorFilter(getContext().getResources().getColor(R.color.white));

        } else if ( CommonApp.BRAND == 7 || CommonApp.BRAND == 4 || CommonApp.BRAND == 20) {
            videoDisableTxt.setTextColor(getContext().getResources().getColor(R.color.not_that_light_gray));
            videoDisableTxtDesc.setTextColor(getContext().getResources().getColor(R.color.not_that_light_gray));

        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Views are detached on pause and reattached in onResume; the publisher view is detached
        // only when a subscriber exists too.
        if (subscriber != null) {
            subscriberView.removeView(subscriber.getView());
            secondSubscriberView.removeView(subscriber.getView());
            if (publisher != null) {
                publisherView.removeView(publisher.getView());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the container layout that matches isImageSwitched. Each view is removed before
        // it is added, because a view with a parent cannot be added again. The order of adding
        // differs below and from Android O. setZOrderMediaOverlay(true) keeps the small GL surface
        // drawn above the large one.
        if (publisher != null && videoCapturer != null && subscriber != null) {

            if (!isImageSwitched) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    subscriberView.removeView(subscriber.getView());
                    publisherView.removeView(publisher.getView());

                    publisherView.addView(publisher.getRenderer().getView());
                    ((GLSurfaceView) publisher.getView()).setZOrderMediaOverlay(true);
                    subscriberView.addView(subscriber.getView());

                } else {
                    subscriberView.removeView(subscriber.getView());
                    publisherView.removeView(publisher.getView());

                    subscriberView.addView(subscriber.getView());
                    publisherView.addView(publisher.getRenderer().getView());
                    ((GLSurfaceView) publisher.getView()).setZOrderMediaOverlay(true);

                }
            }
            else {
                // Swapped layout: the local camera fills subscriberView and the remote renderer
                // sits in the small container.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    subscriberView.removeView(publisher.getView());
                    publisherView.removeView(subscriber.getView());

                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);
                    subscriberView.addView(publisher.getView());

                } else {
                    subscriberView.removeView(publisher.getView());
                    publisherView.removeView(subscriber.getView());

                    subscriberView.addView(publisher.getView());
                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);

                }
            }
        }
    }

    /**
     * Stops sending video and hides whichever container shows the local camera. When not swapped,
     * that is the small preview, plus its border in portrait only. When swapped, it is the large
     * subscriberView.
     */
    private void stopCapturer() {
        if (publisher != null && videoCapturer != null) {
            if (!isImageSwitched) {
                publisherView.setVisibility(View.INVISIBLE);
                publisher.getView().setVisibility(View.INVISIBLE);
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    publisherViewBorder.setVisibility(View.INVISIBLE);
                }
                publisher.setPublishVideo(false);
            }
            else {
                publisher.getView().setVisibility(View.INVISIBLE);
                publisher.setPublishVideo(false);
                subscriberView.setVisibility(View.INVISIBLE);
            }
            isPublishingVideo = false;
        }
    }

    /**
     * True only when a video-capable publisher exists and is currently sending video.
     */
    public boolean isCameraEnabled() {
        if (publisher != null && videoCapturer != null) {
            return publisher.getPublishVideo();
        }
        return false;
    }

    /**
     * Unswapped, the local preview is stretched to MATCH_PARENT and the remote containers are
     * hidden. Swapped, the local camera already fills subscriberView, so only the small container
     * and the remote view are hidden. This branch needs subscriber to be non-null.
     */
    public void setCaptureMode() {
        if (!isImageSwitched) {
            publisherViewBorder.setVisibility(View.GONE);
            subscriberView.setVisibility(View.INVISIBLE);
            secondSubscriberView.setVisibility(View.INVISIBLE);
            publisherView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        else {
            publisherViewBorder.setVisibility(View.GONE);
            publisherView.setVisibility(View.INVISIBLE);
            secondSubscriberView.setVisibility(View.INVISIBLE);
            if(subscriber.getView() != null) {
                subscriber.getView().setVisibility(View.INVISIBLE);
            }
        }
        this.isCaptureMode = true;
    }

    /**
     * Reverses setCaptureMode and restores the preview size saved in publisherParams.
     */
    public void setVideoMode() {
        if (!isImageSwitched) {
            publisherViewBorder.setVisibility(View.VISIBLE);
            subscriberView.setVisibility(View.VISIBLE);
            secondSubscriberView.setVisibility(View.VISIBLE);
            publisherView.setLayoutParams(publisherParams);
        }
        else {
            if(subscriber.getView() != null) {
                subscriber.getView().setVisibility(View.VISIBLE);
            }
            publisherViewBorder.setVisibility(View.VISIBLE);
            publisherView.setVisibility(View.VISIBLE);
        }
        this.isCaptureMode = false;
    }

    /**
     * Builds and publishes only once; later calls return the existing publisher. Resolution: brand
     * 20 uses the consultation's videoResoultion when VideoCallActivity.CONSULTATION is set and
     * LOW otherwise, while other brands use MEDIUM, all at 30 fps. The capturer is created even
     * for audio-only calls, so the guards elsewhere that need videoCapturer still pass.
     */
    public Publisher connectPublisher(Session mSession, boolean audioOnly) {
        if (publisher == null) {
            if (CommonApp.BRAND == 20) {
                if (VideoCallActivity.CONSULTATION != null) {
                    videoCapturer = new CustomVideoCapturerCamera2(getContext(), VideoCallActivity.CONSULTATION.videoResoultion,Publisher.CameraCaptureFrameRate.FPS_30);
                } else {
                    videoCapturer = new CustomVideoCapturerCamera2(getContext(), Publisher.CameraCaptureResolution.LOW, Publisher.CameraCaptureFrameRate.FPS_30);
                }
            } else {
                videoCapturer = videoCapturer = new CustomVideoCapturerCamera2(getContext(), Publisher.CameraCaptureResolution.MEDIUM, Publisher.CameraCaptureFrameRate.FPS_30);
            }
            Publisher.Builder publisherBuilder = new Publisher.Builder(getActivity());
            if (!audioOnly) {
                publisher = publisherBuilder.capturer(videoCapturer).renderer(new CustomVideoRenderer(getContext()))
                        .name("publisher")
                        .build();
                publisher.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                publisherView.setVisibility(View.VISIBLE);
                publisherViewBorder.setVisibility(View.VISIBLE);
                // Read after the view is made visible and before any capture-mode change, so it
                // holds the small-preview params.
                publisherParams = publisherView.getLayoutParams();
                publisherView.addView(publisher.getRenderer().getView());
            } else {
                // Audio-only publisher has no video track and no view is added to publisherView.
                publisher = publisherBuilder.videoTrack(false).name("publisher").build();
            }
            publisher.setPublisherListener(publishListener);
            publisher.setPublishVideo(!audioOnly);
            ((GLSurfaceView) publisher.getView()).setZOrderMediaOverlay(true);

            // Once the stream exists, PublishListener.onStreamCreated tells the activity the
            // publisher is ready.
            mSession.publish(publisher);
        }

        return publisher;
    }

    /**
     * Detaches the view, unpublishes, stops capture if it is running, and clears both references
     * so connectPublisher can build anew.
     */
    public void disconnectPublisher(Session mSession) {
        if (publisher != null) {
            publisherView.removeView(publisher.getRenderer().getView());
            mSession.unpublish(publisher);
            if (videoCapturer != null && videoCapturer.isCaptureStarted()) {
                videoCapturer.stopCapture(true);
            }
            videoCapturer = null;
            publisher = null;
        }
    }

    /**
     * Shows the no-video placeholder when the stream has no video or the call is audio-only,
     * unless the views are swapped; this runs even when a subscriber already exists.
     */
    public Subscriber connectSubscriber(Session mSession, Stream stream, boolean audioOnly) {

        if (!stream.hasVideo() || audioOnly) {
            if (!isImageSwitched)
                llNoVideo.setVisibility(View.VISIBLE);
        }

        if (subscriber == null) {
            // Built once per connection; audio is always subscribed. The video listener is
            // attached only for video calls, so subscriberReady and the placeholder callbacks fire
            // only then.
            subscriber = new Subscriber.Builder(getActivity(), stream).renderer(new CustomVideoRenderer(getContext())).build();

            subscriber.setSubscribeToAudio(true);
            if (audioOnly) {
                subscriber.setSubscribeToVideo(false);
            } else {
                subscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                subscriberView.addView(subscriber.getView());
                subscriber.setVideoListener(subscriberListener);
            }
            mSession.subscribe(subscriber);
        }

        return subscriber;
    }


    /**
     * Each existing subscriber is unsubscribed, destroyed and nulled, so connectSubscriber can
     * build a fresh one.
     */
    public void disconnectSubscriber(Session mSession) {
        if (subscriber != null) {
            mSession.unsubscribe(subscriber);
            subscriber.destroy();
            subscriber = null;
        }
        if (secondSubscriber != null) {
            mSession.unsubscribe(secondSubscriber);
            secondSubscriber.destroy();
            secondSubscriber = null;
        }
    }

    /**
     * Switches to the next camera through the capturer; does nothing without a publisher.
     */
    public void changeCamera() {
        if (publisher != null && videoCapturer != null) {
            videoCapturer.cycleCamera();
        }
    }

    /**
     * Returns the capturer's result when the device reports a flash; otherwise shows a toast and
     * returns false. Also returns false with no publisher.
     */
    public boolean toggleFlash(boolean status) {
        if (publisher != null && videoCapturer != null) {
            if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                return videoCapturer.toggleFlashMode(status);
            } else {
                Utils.Toast(getActivity(), R.string.flashlight_not_available);
                return false;
            }
        }
        return false;
    }

    /**
     * Reverses stopCapturer and turns video publishing back on. When swapped, the remote renderer
     * is put back into the small container. Below Android O both views are reattached and
     * subscriberView is shown after; from O only the remote view is re-added, after showing
     * subscriberView.
     */
    public void restartCapturer() {
        if (publisher != null && videoCapturer != null) {
            publisherView.setVisibility(View.VISIBLE);
            publisher.getView().setVisibility(View.VISIBLE);
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                publisherViewBorder.setVisibility(View.VISIBLE);
            }
            publisher.setPublishVideo(true);

            if(isImageSwitched) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    subscriberView.removeView(publisher.getView());
                    publisherView.removeView(subscriber.getView());

                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);
                    subscriberView.addView(publisher.getView());
                    subscriberView.setVisibility(View.VISIBLE);

                } else {
                    subscriberView.setVisibility(View.VISIBLE);
                    publisherView.removeView(subscriber.getView());

                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);
                }
            }

            isPublishingVideo = true;
        }
    }

    /**
     * Flips the camera and returns the publish-video state after the change. Example: video on,
     * stopCapturer runs, returns false. With no capturer, nothing changes and it returns the
     * publisher's state, or false if there is no publisher.
     */
    public boolean toggleCapture(boolean notify) {
        if (publisher != null && videoCapturer != null) {
            if (publisher.getPublishVideo()) {
                if (notify) {
                    Utils.Toast(getActivity(), R.string.camera_disabled);
                }
                stopCapturer();
                return publisher.getPublishVideo();
            } else {
                if (notify) {
                    Utils.Toast(getActivity(), R.string.camera_enabled);
                }
                restartCapturer();
                return publisher.getPublishVideo();
            }
        }
        return publisher != null && publisher.getPublishVideo();
    }


    /**
     * Tapping the preview swaps the two containers. This happens only for brand 20, outside
     * capture mode, and with publisher, capturer and subscriber all present.
     */
    @OnClick(R.id.publisherView)
    public void toggleImagePostion() {
        if (CommonApp.BRAND != 20)
            return;

        if (!isCaptureMode && publisher != null && videoCapturer != null && subscriber != null) {
            if(!isImageSwitched){
                subscriberView.removeView(subscriber.getView());
                publisherView.removeView(publisher.getView());

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);
                    subscriberView.addView(publisher.getView());
                } else {
                    subscriberView.addView(publisher.getView());
                    publisherView.addView(subscriber.getRenderer().getView());
                    ((GLSurfaceView) subscriber.getView()).setZOrderMediaOverlay(true);
                }

                isImageSwitched = true;
            }
            else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    subscriberView.removeView(publisher.getView());
                    publisherView.removeView(subscriber.getView());

                    publisherView.addView(publisher.getRenderer().getView());
                    ((GLSurfaceView) publisher.getView()).setZOrderMediaOverlay(true);
                    subscriberView.addView(subscriber.getView());

                } else {
                    subscriberView.removeView(publisher.getView());
                    publisherView.removeView(subscriber.getView());

                    subscriberView.addView(subscriber.getView());
                    publisherView.addView(publisher.getRenderer().getView());
                    ((GLSurfaceView) publisher.getView()).setZOrderMediaOverlay(true);
                }
                // stopCapturer may have hidden subscriberView while swapped; it is shown again for
                // the remote view, and the empty-camera preview stays hidden.
                if (!isPublishingVideo) {
                    subscriberView.setVisibility(View.VISIBLE);
                    publisherView.setVisibility(View.INVISIBLE);
                    publisherViewBorder.setVisibility(View.INVISIBLE);
                }
                isImageSwitched = false;
            }
        }
    }

    /**
     * Flips the microphone, shows a matching toast and returns the new state. It also needs the
     * capturer, which connectPublisher creates even for audio-only calls.
     */
    @SuppressLint("ResourceType")
    public boolean toggleAudioCapture() {
        if (publisher != null && videoCapturer != null) {
            if (publisher.getPublishAudio()) {
                Utils.Toast(getActivity(), R.string.microphone_muted);
                publisher.setPublishAudio(false);
                return publisher.getPublishAudio();
            } else {
                Utils.Toast(getActivity(), R.string.microphone_unmuted);
                publisher.setPublishAudio(true);
                return publisher.getPublishAudio();
            }
        }
        return publisher != null && publisher.getPublishAudio();
    }

    public boolean isCaptureMode() {
        return isCaptureMode;
    }

    /**
     * Needs a video publisher, because its renderer is cast to CustomVideoRenderer as set in
     * connectPublisher; passes whether the front camera is active.
     */
    public void takePicture(ScreenshotBitmapCallback screenshotBitmapCallback) {
        CustomVideoRenderer renderer = (CustomVideoRenderer) publisher.getRenderer();
        renderer.saveScreenshot(this.videoCapturer.isFrontCamera(), getActivity(), screenshotBitmapCallback);
    }

    /**
     * Sets the output mode of the shared OpenTok audio device, which affects all streams in the
     * call.
     */
    public void setAudioMode(BaseAudioDevice.OutputMode outputMode) {
        BaseAudioDevice aDevice = AudioDeviceManager.getAudioDevice();
        aDevice.setOutputMode(outputMode);
    }

    /**
     * Returns null when no audio device exists.
     */
    public BaseAudioDevice.OutputMode getAudioMode() {
        BaseAudioDevice aDevice = AudioDeviceManager.getAudioDevice();
        if (aDevice != null) {
            return aDevice.getOutputMode();
        }
        return null;
    }

    /**
     * Hides or shows the small container. Unswapped it holds the local camera, so showing it only
     * happens while video is being published. Swapped it holds the remote view and is shown
     * regardless of the camera state.
     */
    public void hideShowPreview(boolean hide) {
        if (publisher != null && publisherView != null) {
            if (!isImageSwitched) {
                if (hide) {
                    publisherView.setVisibility(View.INVISIBLE);
                    if (publisher.getView() != null) {
                        publisher.getView().setVisibility(View.INVISIBLE);
                    }
                    publisherViewBorder.setVisibility(View.INVISIBLE);
                } else {
                    if (!publisher.getPublishVideo()) {
                        publisherView.setVisibility(View.INVISIBLE);
                        publisherViewBorder.setVisibility(View.INVISIBLE);
                    } else {
                        if (publisher.getView() != null) {
                            publisher.getView().setVisibility(View.VISIBLE);
                            publisherView.setVisibility(View.VISIBLE);
                            publisherViewBorder.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else {
                if (hide) {
                    publisherView.setVisibility(View.INVISIBLE);
                    if (subscriber.getView() != null) {
                        subscriber.getView().setVisibility(View.INVISIBLE);
                    }
                    publisherViewBorder.setVisibility(View.INVISIBLE);
                } else {
                    publisherView.setVisibility(View.VISIBLE);
                    if (subscriber.getView() != null) {
                        subscriber.getView().setVisibility(View.VISIBLE);
                    }
                    publisherViewBorder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Forwards publisher stream events to the host activity; errors are ignored.
     */
    private class PublishListener implements PublisherKit.PublisherListener {

        @Override
        public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
            // Reports readiness only for publishers built while a capturer exists, which
            // connectPublisher always creates.
            if (videoCapturer != null) {
                ((VideoCallActivity) getActivity()).publisherReady();
            }
        }

        @Override
        public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
            // A lost local stream opens the no-connection dialog, unless the activity is gone,
            // finishing, or the user ended the call.
            if (getActivity() != null && !getActivity().isFinishing() && !((VideoCallActivity) getActivity()).didUserFinish) {
                ((VideoCallActivity) getActivity()).showNoConnectionDialog();
            }
        }

        @Override
        public void onError(PublisherKit publisherKit, OpentokError opentokError) {

        }
    }

    /**
     * Handles remote video events: data arrival tells the activity the subscriber is ready, and
     * disable/enable toggle the no-video placeholder.
     */
    private class SubscriberListener implements SubscriberKit.VideoListener {


        @Override
        public void onVideoDataReceived(SubscriberKit subscriberKit) {
            ((VideoCallActivity) getActivity()).subscriberReady();
        }

        @Override
        public void onVideoDisableWarning(SubscriberKit subscriberKit) {

        }

        @Override
        public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {

        }

        @Override
        public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
            // The placeholder is left hidden while swapped, matching connectSubscriber.
            if (!isImageSwitched)
                llNoVideo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
            llNoVideo.setVisibility(View.GONE);
        }
    }

}
