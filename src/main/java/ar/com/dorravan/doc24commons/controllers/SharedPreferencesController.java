/*
 * Reads and writes app settings and small session values in one private SharedPreferences file
 * named after the app package. Each setter opens an editor, puts one or a few values and saves
 * them. Each getter reads the same key back, with a fixed default when the key is absent. Most
 * setters save with commit, which writes before returning, while the token-discount, pop-up and
 * permission setters use apply, which writes in the background; either way the new values are
 * visible to getters right after the call.
 */
package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import ar.com.dorravan.doc24commons.R;

public class SharedPreferencesController {

    private SharedPreferences sp;
    private Context context;

    /**
     * Key names for the server, partner, license, study and device values; their getters default
     * to null rather than an empty string, so callers can tell an unset value from a stored empty
     * one.
     */
    private static final String REST_SERVER_KEY = "rest_server_key";
    private static final String WS_SERVER_KEY = "ws_server_key";
    private static final String PARTNER_ID_KEY = "partner_id_key";
    private static final String LICENSE_KEY = "license_key";
    private static final String STUDY_ID_KEY = "study_id_key";
    private static final String DEVICE_TOKEN = "device_token";

    /**
     * The file name comes from context.getPackageName(), so every instance built from a context of
     * the same app shares one preference file.
     */
    public SharedPreferencesController(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveChatToken(String token) {
        SharedPreferences.Editor editor = sp.edit();
        // The key is read from a string resource, so changing that resource makes getChatToken
        // look in a different entry and no longer find the old token.
        editor.putString(context.getString(R.string.sp_chat_token), token);
        editor.commit();
    }

    public String getChatToken() {
        return sp.getString(context.getString(R.string.sp_chat_token), "");
    }

    public void saveWsEndpoint(String endpoint) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("endpoint", endpoint);
        editor.commit();
    }

    public String getWsEndpoint() {
        return sp.getString("endpoint", "");
    }

    public void saveForceLocation(int location) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("location", location);
        editor.commit();
    }

    public int getForceLocation() {
        return sp.getInt("location", 0);
    }

    public void saveDebugMode(boolean debug) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("debugmode", debug);
        editor.commit();
    }

    public boolean getDebugMode() {
        return sp.getBoolean("debugmode", false);
    }

    // hash de vc
    public void saveVcHash(String hash, int identificationType, String identificationValue, String countryId) {
        // All four values go through one editor and one commit, so they are written together; the
        // matching getters return empty strings and 0 when saveVcHash has never run.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_vc_hash", hash);
        editor.putInt("sp_vc_identification_type", identificationType);
        editor.putString("sp_vc_identification_value", identificationValue);
        editor.putString("sp_vc_country_id", countryId);
        editor.commit();
    }

    // hash de vc de invitación
    public void saveInvitationVcHash(String hash, int channel, int brand) {
        // Hash, channel and brand are committed together; getInvitationVcChannel and
        // getInvitationVcBrand return 0 before the first save.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_vc_invitation_hash", hash);
        editor.putInt("sp_vc_invitation_channel", channel);
        editor.putInt("sp_vc_invitation_brand", brand);
        editor.commit();
    }

    public void saveTokenDiscount(String tokenDiscount, int discountBrand){
        // Saved with apply, so the disk write happens after this returns, yet getDiscountToken
        // already sees the new token.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_token_discount", tokenDiscount);
        editor.putInt("sp_token_discount_brand", discountBrand);
        editor.apply();
    }

    public String getInvitationVcHash() {
        return sp.getString("sp_vc_invitation_hash", "");
    }

    public int getInvitationVcChannel() {
        return sp.getInt("sp_vc_invitation_channel", 0);
    }

    public int getInvitationVcBrand() {
        return sp.getInt("sp_vc_invitation_brand", 0);
    }

    public String getVcHash() {
        return sp.getString("sp_vc_hash", "");
    }

    public int getVcIdentificationType() {
        return sp.getInt("sp_vc_identification_type", 0);
    }

    public String getVcIdentificationValue() {
        return sp.getString("sp_vc_identification_value", "");
    }

    public String getVcCountryId() {
        return sp.getString("sp_vc_country_id", "");
    }

    public String getDiscountToken() {
        return sp.getString("sp_token_discount", "");
    }

    public void setPopUpMain(boolean popUpMain){
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sp_popup_main", popUpMain);
        editor.apply();
    }

    public void setPopUpSpecialty(boolean popUpSpecialty){
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sp_popup_specialty", popUpSpecialty);
        editor.apply();
    }

    public boolean getPopUpMain(){
        // Defaults to true, so a fresh install reads true here until setPopUpMain(false) is
        // stored; getPopUpSpecialty behaves the same way.
        return sp.getBoolean("sp_popup_main", true);
    }

    public boolean getPopUpSpecialty(){
        return sp.getBoolean("sp_popup_specialty", true);
    }

    /**
     * The caller's key is written into the same file as every other setting here, so passing a key
     * such as debugmode would read and overwrite that entry instead of a separate permission flag.
     */
    public void setFirstTimeAskingPermission(String key, boolean bool) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, bool);
        edit.apply();
    }
    /**
     * Returns true for any key never written, so the first check for a permission reports true
     * until setFirstTimeAskingPermission stores false.
     */
    public boolean isFirstTimeAskingPermission(String key){
        return sp.getBoolean(key, true);
    }

    public String getRestServerKey(){
        return sp.getString(REST_SERVER_KEY, null);
    }

    public String getWsServerKey(){
        return sp.getString(WS_SERVER_KEY, null);
    }

    public String getPartnerIdKey(){
        return sp.getString(PARTNER_ID_KEY, null);
    }

    public String getLicenseKey(){
        return sp.getString(LICENSE_KEY, null);
    }

    public String getStudyIdKey(){
        return sp.getString(STUDY_ID_KEY, null);
    }

    public String getDeviceToken(){
        return sp.getString(DEVICE_TOKEN, null);
    }



    public void setRestServerKey(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(REST_SERVER_KEY, value);
        editor.commit();
    }

    public void setWsServerKey(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(WS_SERVER_KEY, value);
        editor.commit();
    }

    public void setPartnerIdKey(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARTNER_ID_KEY, value);
        editor.commit();
    }

    public void setLicenseKey(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LICENSE_KEY, value);
        editor.commit();
    }

    public void setStudyIdKey(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(STUDY_ID_KEY, value);
        editor.commit();
    }

    public void setDeviceToken(String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(DEVICE_TOKEN, value);
        editor.commit();
    }

}
