package ar.com.dorravan.doc24commons.model;

/** The attention (the doctor's side) of a video consultation, with the OpenTok session data. */
public class Atention {
    public int id;
    public int roomId;
    public boolean canceled;

    public int professionalId;
    public String profressionalName;
    public String professionalLastname;
    public String professsionalSex;
    public String professionalPic;
    public String professionalMatType;
    public String professionalMatId;
    public int consultationSucceded;

    public String tokboxApiKey;
    public String sessionToken;
    public String accessToken;

    /** Filled by the app when the call ends / when the patient rates it. */
    public String finishDate;
    public double professionalRate;
    public double platformRate;
    public String professionalDetail;
    public String platformDetail;
}
