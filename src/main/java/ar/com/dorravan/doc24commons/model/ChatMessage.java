package ar.com.dorravan.doc24commons.model;

/** A text message of the chat inside a video call (the data of an OpenTok signal). */
public class ChatMessage {
    private String text;
    private boolean remote;

    public static ChatMessage fromData(String data) {
        ChatMessage message = new ChatMessage();
        message.text = data;
        return message;
    }

    public String getText() {
        return text;
    }

    /** true when the other side sent it. */
    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }
}
