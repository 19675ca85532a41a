/*
 * Connects ChatConsultationDetailActivity to its layout: the constructor looks up each view by id,
 * stores it in the activity's field and attaches listeners that forward text changes and clicks to
 * the activity's methods. unbind undoes all of this once, nulling the fields and detaching the
 * listeners before the base binding clears its own part. The base class binds its views first, so
 * the activity's inherited fields are set before these.
 */
package ar.com.dorravan.doc24commons.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatConsultationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatConsultationDetailActivity target;

    private View txtMessageView;
    private TextWatcher txtMessageWatcher;
    private View attachBttView;
    private View cancelIconView;
    private View cancelTextView;
    private View sendBttView;

    public ChatConsultationDetailActivity_ViewBinding(ChatConsultationDetailActivity target) {
        // With no source view, the window's decor view is searched, so every id must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups throw an exception naming the field or method in the description string
     * when the id is missing, so a layout without one of these views fails here instead of later
     * with a null field.
     */
    public ChatConsultationDetailActivity_ViewBinding(final ChatConsultationDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Chat Content
        target.chatContent = Utils.findRequiredView(source, R.id.chat_content, "field 'chatContent'");

        // Drawer Layout
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
        target.attachFrame = Utils.findRequiredViewAsType(source, R.id.attachFrame, "field 'attachFrame'", FrameLayout.class);

        // Post List
        target.postList = Utils.findRequiredViewAsType(source, R.id.postList, "field 'postList'", RecyclerView.class);

        // Swipe Container
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);


        View view = Utils.findRequiredView(source, R.id.txt_message, "field 'txtMessage' and method 'textChanged'");
        target.txtMessage = Utils.castView(view, R.id.txt_message, "field 'txtMessage'", PSEditText.class);
        txtMessageView = view;
        // Only onTextChanged is forwarded, so every edit, including setText from code, restarts
        // the activity's idle timer.
        txtMessageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        ((TextView) view).addTextChangedListener(txtMessageWatcher);

        // View for Send Btt
        view = Utils.findRequiredView(source, R.id.sendBtt, "field 'sendBtt' and method 'sendMessage'");
        target.sendBtt = Utils.castView(view, R.id.sendBtt, "field 'sendBtt'", PSBarIcon.class);
        sendBttView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap gives
        // one sendMessage call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage(p0);
            }
        });

        // Relative Layout Container
        target.messageContainer = Utils.findRequiredViewAsType(source, R.id.rl_message_container, "field 'messageContainer'", RelativeLayout.class);

        // Attach Btt
        view = Utils.findRequiredView(source, R.id.rightBarIcon, "field 'attachBtt' and method 'showAttach'");
        target.attachBtt = Utils.castView(view, R.id.rightBarIcon, "field 'attachBtt'", PSBarIcon.class);
        attachBttView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAttach(p0);
            }
        });

        // Cancel Btt
        cancelIconView = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
        cancelIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });

        // Cancel Text
        cancelTextView = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
        cancelTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ChatConsultationDetailActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatContent = null;

        target.drawer = null;
        target.attachFrame = null;

        target.postList = null;

        target.swipeContainer = null;

        target.txtMessage = null;
        target.sendBtt = null;
        target.messageContainer = null;
        target.attachBtt = null;
        ((TextView) txtMessageView).removeTextChangedListener(txtMessageWatcher);
        txtMessageWatcher = null;
        txtMessageView = null;
        sendBttView.setOnClickListener(null);
        sendBttView = null;
        attachBttView.setOnClickListener(null);
        attachBttView = null;
        cancelIconView.setOnClickListener(null);
        cancelIconView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;

        super.unbind();
    }
}
