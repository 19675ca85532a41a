/*
 * A holder for search criteria with public fields. preferedDay and pId start at -1 and waitTime at
 * 24 until a caller changes them.
 */
package ar.com.dorravan.doc24commons.model;

import java.util.Calendar;

public class SearchFilter {
    public String fromTime;
    public String toTime;
    public Calendar fromDate;
    public int preferedDay = -1;
    public int waitTime = 24;
    public String specialtyName;
    public String specialtyCode;
    public String docCode;
    public String docName;
    public boolean isDocEditable = true;
    public String paymentType;
    public int pId = -1;
}
