package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** What to ask after a video call: rate 1 for the platform rating, and the poll's questions. */
public class VideoPollInfo {
    public int rate;
    public ArrayList<Poll> poll;

    public static class Poll {
        public String question;
        public ArrayList<String> options;
    }
}
