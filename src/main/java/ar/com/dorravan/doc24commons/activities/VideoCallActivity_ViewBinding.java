/*
 * Looks up the video-call screen's views in a root view, stores them in the VideoCallActivity's
 * fields and sends clicks on nine buttons to the activity's handlers, on top of what the base
 * binding does through super. The constructor that takes only the activity uses its window's decor
 * view as that root. Every view except the back button is required, so a layout missing one fails
 * during construction, while the back button is wired only when it is present. unbind undoes this
 * once: it clears the activity's fields, detaches each stored listener and then lets the base
 * class clean up, and a second call throws.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class VideoCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private VideoCallActivity target;

  /**
   * Each of these fields keeps the view whose listener was set, so unbind can still detach it
   * after the activity's own field for that view has been cleared.
   */
  private View hideCameraBttClick;
  private View mutePublisherBttClick;
  private View btnChatClick;
  private View btnMoreClick;
  private View hangupBttClick;
  private View attachBttLandscapeClick;
  private View btnSendClick;
  private View chatExpandClick;
  private View backBttClick;

  /**
   * Binds against the activity's whole window, so the ids are searched across the entire decor
   * view hierarchy.
   */
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    // The base binding runs first, so the fields it binds are ready before this class adds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
    target.attachFrame = Utils.findRequiredViewAsType(source, R.id.attachFrame, "field 'attachFrame'", FrameLayout.class);
    target.videoCallFrame = Utils.findRequiredViewAsType(source, R.id.videoCallFrame, "field 'videoCallFrame'", FrameLayout.class);
    target.buttonsContainer = Utils.findRequiredView(source, R.id.conferenceButtons, "field 'buttonsContainer'");
    // The view is fetched once as a plain View and then cast, so the same instance serves both the
    // field and the click listener.
    View hideCameraBttView = Utils.findRequiredView(source, R.id.hideCameraBtt, "field 'hideCameraBtt' and method 'toggleCapture'");
    target.hideCameraBtt = Utils.castView(hideCameraBttView, R.id.hideCameraBtt, "field 'hideCameraBtt'", ImageButton.class);
    hideCameraBttClick = hideCameraBttView;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap
    // reaches toggleCapture once rather than twice.
    hideCameraBttView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCapture(p0);
      }
    });
    View mutePublisherBttView = Utils.findRequiredView(source, R.id.mutePublisherBtt, "field 'mutePublisherBtt' and method 'toogleAudioCapture'");
    target.mutePublisherBtt = Utils.castView(mutePublisherBttView, R.id.mutePublisherBtt, "field 'mutePublisherBtt'", ImageButton.class);
    mutePublisherBttClick = mutePublisherBttView;
    mutePublisherBttView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toogleAudioCapture(p0);
      }
    });
    View btnChatView = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'openChat'");
    target.btnChat = Utils.castView(btnChatView, R.id.btn_chat, "field 'btnChat'", ImageButton.class);
    btnChatClick = btnChatView;
    btnChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChat(p0);
      }
    });
    // openMoreOptions takes no argument, so the clicked view is not passed on; expandChat below is
    // called the same way.
    View btnMoreView = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'openMoreOptions'");
    target.btnMore = Utils.castView(btnMoreView, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    btnMoreClick = btnMoreView;
    btnMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreOptions();
      }
    });
    // Bound with findRequiredView and no cast, so any view type at this id is accepted;
    // buttonsContainer and callView are bound the same way.
    target.videoBar = Utils.findRequiredView(source, R.id.videoBar, "field 'videoBar'");
    View hangupBttView = Utils.findRequiredView(source, R.id.hangupBtt, "field 'hangupBtt' and method 'hangup'");
    target.hangupBtt = Utils.castView(hangupBttView, R.id.hangupBtt, "field 'hangupBtt'", ImageButton.class);
    hangupBttClick = hangupBttView;
    hangupBttView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangup(p0);
      }
    });
    target.videoBarMN = Utils.findRequiredViewAsType(source, R.id.videoBarMN, "field 'videoBarMN'", TextView.class);
    target.videoBarDoc = Utils.findRequiredViewAsType(source, R.id.videoBarDoc, "field 'videoBarDoc'", TextView.class);
    target.callView = Utils.findRequiredView(source, R.id.callView, "field 'callView'");
    target.pseudoCameraView = Utils.findRequiredViewAsType(source, R.id.pseudoCameraView, "field 'pseudoCameraView'", LinearLayout.class);
    View attachBttLandscapeView = Utils.findRequiredView(source, R.id.attachBttLandscape, "field 'attachBttLandscape' and method 'showAttachLandscape'");
    target.attachBttLandscape = Utils.castView(attachBttLandscapeView, R.id.attachBttLandscape, "field 'attachBttLandscape'", ImageButton.class);
    attachBttLandscapeClick = attachBttLandscapeView;
    attachBttLandscapeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAttachLandscape(p0);
      }
    });
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", PSEditText.class);
    View btnSendView = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(btnSendView, R.id.btn_send, "field 'btnSend'", PSBarIcon.class);
    btnSendClick = btnSendView;
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    target.listMessages = Utils.findRequiredViewAsType(source, R.id.list_messages, "field 'listMessages'", ListView.class);
    target.rlChatContainer = Utils.findRequiredViewAsType(source, R.id.rl_chat_container, "field 'rlChatContainer'", RelativeLayout.class);
    target.rlMessageContainer = Utils.findRequiredViewAsType(source, R.id.rl_message_container, "field 'rlMessageContainer'", RelativeLayout.class);
    View chatExpandView = Utils.findRequiredView(source, R.id.btn_expand, "field 'chatExpand' and method 'expandChat'");
    target.chatExpand = Utils.castView(chatExpandView, R.id.btn_expand, "field 'chatExpand'", IconTextView.class);
    chatExpandClick = chatExpandView;
    chatExpandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandChat();
      }
    });
    // Unlike the other views, the back button is looked up with plain findViewById and may be
    // absent from the layout. In that case no listener is set and backBttClick stays null.
    View backBttView = source.findViewById(R.id.backBtt);
    if (backBttView != null) {
      backBttClick = backBttView;
      backBttView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the next line, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds references to the released view
    // tree.
    target.drawer = null;
    target.attachFrame = null;
    target.videoCallFrame = null;
    target.buttonsContainer = null;
    target.hideCameraBtt = null;
    target.mutePublisherBtt = null;
    target.btnChat = null;
    target.btnMore = null;
    target.videoBar = null;
    target.hangupBtt = null;
    target.videoBarMN = null;
    target.videoBarDoc = null;
    target.callView = null;
    target.pseudoCameraView = null;
    target.attachBttLandscape = null;
    target.txtMessage = null;
    target.btnSend = null;
    target.listMessages = null;
    target.rlChatContainer = null;
    target.rlMessageContainer = null;
    target.chatExpand = null;

    // Listeners are detached through the stored views, because the activity's fields were already
    // cleared above.
    hideCameraBttClick.setOnClickListener(null);
    hideCameraBttClick = null;
    mutePublisherBttClick.setOnClickListener(null);
    mutePublisherBttClick = null;
    btnChatClick.setOnClickListener(null);
    btnChatClick = null;
    btnMoreClick.setOnClickListener(null);
    btnMoreClick = null;
    hangupBttClick.setOnClickListener(null);
    hangupBttClick = null;
    attachBttLandscapeClick.setOnClickListener(null);
    attachBttLandscapeClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
    chatExpandClick.setOnClickListener(null);
    chatExpandClick = null;
    // This null check mirrors the optional lookup of the back button in the constructor.
    if (backBttClick != null) {
      backBttClick.setOnClickListener(null);
      backBttClick = null;
    }

    // Base cleanup runs last, after this class's own references are released.
    super.unbind();
  }
}
