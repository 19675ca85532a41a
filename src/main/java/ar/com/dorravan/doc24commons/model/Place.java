package ar.com.dorravan.doc24commons.model;

/** Where and when a traveller is, for assistance-card consultations. */
public class Place {
    public String startDate;
    public String endDate;
    public double lat;
    public double lng;
    public String idCountry;
    public String state;
    public String city;
    public String address;
    public String phone;
}
