package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** The answers to a video call poll, sent for an attention. */
public class VideoPollInfoQuery {
    public int idAttention;
    public ArrayList<PollResponse> poll;

    public class PollResponse {
        public String question;
        public String answer;

        public PollResponse(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }
}
