/*
 * A status pair read by Gson: an integer state and a message taken from mensaje or
 * mensaje_default.
 */
package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("estado")
    public int state;
    @SerializedName(alternate = "mensaje_default", value = "mensaje")
    public String message;
}
