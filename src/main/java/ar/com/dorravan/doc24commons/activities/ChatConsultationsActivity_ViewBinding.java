/*
 * Connects ChatConsultationsActivity's annotated fields to views in its layout and routes chatBtt
 * clicks to openChat, and unbind undoes all of this. The constructor looks up each required view
 * under source, which by default is the window's decor view. A missing id or a wrong view type
 * fails right there. unbind clears the fields and the listener, and a second call throws.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatConsultationsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatConsultationsActivity target;

    private View viewChatBtt;

    public ChatConsultationsActivity_ViewBinding(ChatConsultationsActivity target) {
        // The one-argument form searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ChatConsultationsActivity_ViewBinding(final ChatConsultationsActivity target, View source) {
        // The base class binds the inherited views first.
        super(target, source);

        this.target = target;

        View view;
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chatList, "field 'chatList'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.noChats = Utils.findRequiredView(source, R.id.noChats, "field 'noChats'");
        view = Utils.findRequiredView(source, R.id.chatBtt, "method 'openChat'");
        // Kept so unbind can remove the listener later.
        viewChatBtt = view;
        // Drops a click that comes right after another, so a double tap does not start
        // AddChatConsultationActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openChat(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        ChatConsultationsActivity target = this.target;
        // Makes a second unbind fail loudly instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatList = null;
        target.swipeContainer = null;
        target.noChats = null;

        // Removing the listener drops the button's reference to the activity before the view
        // reference itself is cleared.
        viewChatBtt.setOnClickListener(null);
        viewChatBtt = null;

        super.unbind();
    }
}
