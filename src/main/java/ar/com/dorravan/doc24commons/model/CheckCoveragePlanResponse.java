package ar.com.dorravan.doc24commons.model;

/** status 1 when the plan covers the consultation; otherwise errorKey names the string to show. */
public class CheckCoveragePlanResponse {
    private int status;
    private String errorKey;

    public int getStatus() {
        return status;
    }

    public String getErrorKey() {
        return errorKey;
    }
}
