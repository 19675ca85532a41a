/*
 * Persists the logged user as a row of the SQLite user table, reached through the shared
 * SQLiteHelper instance. open must run before any other call, since db is set only there, and
 * close releases it. userToValues and cursorToUser map User fields to columns and back, one column
 * at a time. So a new User field that must survive a restart needs a line in both, plus the column
 * in SQLiteHelper.
 */
package ar.com.dorravan.doc24commons.persistent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ar.com.dorravan.doc24commons.model.User;

/**
 * The session: the logged user as one row of the user table (SQLiteHelper). createSession
 * replaces any previous row, getCurrentSession reads it back (null when nobody is logged),
 * updateUser rewrites it and deleteSession removes it.
 */
public class SessionDataSource {

    /**
     * Null until open runs; every method below dereferences it and would throw a
     * NullPointerException before that.
     */
    private SQLiteDatabase db;
    private SQLiteHelper helper;

    public SessionDataSource(Context context) {
        // Only fetches the shared helper; no database is opened until open is called.
        helper = SQLiteHelper.instance(context);
    }

    public void open() {
        // Must be called before createSession, getCurrentSession, updateUser or deleteSession.
        db = helper.getWritableDatabase();
    }

    public void close() {
        // After this the data source needs open again before any further read or write.
        db.close();
    }

    /**
     * Builds the column values for one user; createSession and updateUser both use it, so an
     * insert and an update always write the same set of columns.
     */
    private ContentValues userToValues(User user) {
        ContentValues values = new ContentValues();
        // the table declares these text columns not null
        values.put(SQLiteHelper.USER_COLUMN_SURNAME, user.apellido != null ? user.apellido : "");
        values.put(SQLiteHelper.USER_COLUMN_NAME, user.nombre != null ? user.nombre : "");
        values.put(SQLiteHelper.USER_COLUMN_EMAIL, user.email != null ? user.email : "");
        values.put(SQLiteHelper.USER_COLUMN_IDENTIFICATION_TYPE, user.tipo_identificacion != null ? user.tipo_identificacion : "");
        values.put(SQLiteHelper.USER_COLUMN_IDENTIFICATION_VALUE, user.valor_identificacion != null ? user.valor_identificacion : "");
        values.put(SQLiteHelper.USER_COLUMN_PS_TOKEN, user.ps_token != null ? user.ps_token : "");

        // The remaining fields are put as they are, without substitution, so a null String here is
        // stored as SQL NULL rather than as an empty string.
        values.put(SQLiteHelper.USER_COLUMN_ID_IDENTIFICATION_TYPE, user.id_tipo_identificacion);
        values.put(SQLiteHelper.USER_COLUMN_BIRTH, user.fecha_nacimiento);
        values.put(SQLiteHelper.USER_COLUMN_SEX, user.sexo);
        values.put(SQLiteHelper.USER_COLUMN_CODE_COUNTRY, user.codigo_alfa2);
        values.put(SQLiteHelper.USER_COLUMN_NAME_COUNTRY, user.pais_nombre_iso);
        values.put(SQLiteHelper.USER_COLUMN_ID_IDIOM, user.id_idioma);
        values.put(SQLiteHelper.USER_COLUMN_IDIOM, user.idioma);
        values.put(SQLiteHelper.USER_COLUMN_IDIOM_TAG, user.idioma_tag);
        values.put(SQLiteHelper.USER_COLUMN_PIC_LINK, user.picUrl);
        values.put(SQLiteHelper.USER_COLUMN_PIC_THUMBNAIL, user.thumbnailUrl);
        values.put(SQLiteHelper.USER_COLUMN_ID_USER, user.id_usuario);
        values.put(SQLiteHelper.USER_COLUMN_FORCE_RESET_PASWORD, user.forzar_reset_password);
        values.put(SQLiteHelper.USER_COLUMN_FORCE_VALIDATE_CEL_CONFIRM_TURN, user.forzar_validar_cel_confirmacion_turno);
        values.put(SQLiteHelper.USER_COLUMN_PUSH_USERID, user.pushUserId);
        values.put(SQLiteHelper.USER_COLUMN_PUSH_RID, user.pushRegistrationId);
        values.put(SQLiteHelper.USER_COLUMN_PUSH_FIREBSETOKEN, user.pushFirebaseToken);
        values.put(SQLiteHelper.USER_COLUMN_ID_PERSON, user.id_persona);
        values.put(SQLiteHelper.USER_COLUMN_AFFILIATE_NUMBER, user.numeroAfiliado);
        values.put(SQLiteHelper.USER_COLUMN_ACCEPTED_TYC, user.tycAccepted);
        // The module flags are read through User getters, not fields; cursorToUser restores each
        // one with the matching setter, so the two lists must stay paired.
        values.put(SQLiteHelper.USER_COLUMN_GUARD, user.getGuardia());
        values.put(SQLiteHelper.USER_COLUMN_SCHEDULED, user.getProgramada());
        values.put(SQLiteHelper.USER_COLUMN_CHAT_CONSULTATION, user.getTexto());
        values.put(SQLiteHelper.USER_COLUMN_PHR, user.getMicrositio());
        values.put(SQLiteHelper.USER_COLUMN_PREVIOUS_CONSULTATIONS, user.getHistorial());
        values.put(SQLiteHelper.USER_COLUMN_ADD_ASSOCIATED_PEOPLE, user.getAgregarPersonas());
        values.put(SQLiteHelper.USER_COLUMN_HEALTH_CHECK, user.getHealthcheck());
        values.put(SQLiteHelper.USER_COLUMN_USUARIO_INVITACION, user.getIsFromInvitation());
        values.put(SQLiteHelper.USER_COLUMN_USUARIO_WELLNESS, user.getIsFromWellnessTest());
        values.put(SQLiteHelper.USER_COLUMN_TELEFONO, user.numero_telefono);
        return values;
    }

    /**
     * Reads every column by name, so the order of columns in the table does not matter. A column
     * missing from the table gives index -1, and the read then fails instead of returning a
     * default.
     */
    private User cursorToUser(Cursor cursor) {
        User user = new User();

        // Text columns saved as empty strings by userToValues come back as empty strings, not
        // null, so a round trip turns a null surname into "".
        user.apellido = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_SURNAME));
        user.nombre = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_NAME));
        user.email = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_EMAIL));
        user.id_tipo_identificacion = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ID_IDENTIFICATION_TYPE));
        user.tipo_identificacion = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_IDENTIFICATION_TYPE));
        user.valor_identificacion = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_IDENTIFICATION_VALUE));
        user.fecha_nacimiento = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_BIRTH));
        user.sexo = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_SEX));
        user.codigo_alfa2 = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_CODE_COUNTRY));
        user.pais_nombre_iso = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_NAME_COUNTRY));
        user.id_idioma = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ID_IDIOM));
        user.idioma = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_IDIOM));
        user.idioma_tag = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_IDIOM_TAG));
        user.ps_token = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PS_TOKEN));
        user.picUrl = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PIC_LINK));
        user.thumbnailUrl = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PIC_THUMBNAIL));
        user.id_usuario = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ID_USER));
        user.forzar_reset_password = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_FORCE_RESET_PASWORD));
        user.forzar_validar_cel_confirmacion_turno = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_FORCE_VALIDATE_CEL_CONFIRM_TURN));
        user.pushUserId = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PUSH_USERID));
        user.pushRegistrationId = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PUSH_RID));
        user.pushFirebaseToken = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PUSH_FIREBSETOKEN));
        user.id_persona = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ID_PERSON));
        user.numeroAfiliado = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_AFFILIATE_NUMBER));
        user.tycAccepted = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ACCEPTED_TYC));
        // Each module flag goes back through its setter, mirroring the getter used when the value
        // was written.
        user.setGuardia(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_GUARD)));
        user.setProgramada(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_SCHEDULED)));
        user.setTexto(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_CHAT_CONSULTATION)));
        user.setMicrositio(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PHR)));
        user.setHistorial(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_PREVIOUS_CONSULTATIONS)));
        user.setAgregarPersonas(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_ADD_ASSOCIATED_PEOPLE)));
        user.setHealthcheck(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_HEALTH_CHECK)));
        user.setIsFromInvitation(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_USUARIO_INVITACION)));
        user.setIsFromWellnessTest(cursor.getInt(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_USUARIO_WELLNESS)));
        user.numero_telefono = cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_COLUMN_TELEFONO));

        return user;
    }

    /**
     * deleteSession runs first, so after a successful insert the table holds exactly one row. If
     * the insert then fails, no session remains at all and the method returns false.
     */
    public boolean createSession(User user) {
        deleteSession();

        boolean set = false;

        try {
            // insert returns the new row id, or -1 on error; exceptions are caught and printed,
            // leaving set false.
            set = db.insert(SQLiteHelper.TABLE_USER, null, userToValues(user)) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return set;
    }

    public User getCurrentSession() {
        // Orders by USER_COLUMN_ID descending and keeps one row, so if several rows ever existed,
        // the one with the highest id is the session.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_USER + " ORDER BY " + SQLiteHelper.USER_COLUMN_ID + " DESC LIMIT 1", null);
        try {
            // An empty table means nobody is logged in, and the method returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursorToUser(cursor);
        } finally {
            // The finally block closes the cursor on both the null path and the mapped path.
            cursor.close();
        }
    }

    public void updateUser(User user) {
        // Matches rows whose USER_COLUMN_ID_USER equals user.id_usuario as text; for id_usuario 42
        // only rows holding "42" change. With no match nothing is written and no row is created.
        db.update(SQLiteHelper.TABLE_USER, userToValues(user), SQLiteHelper.USER_COLUMN_ID_USER + "=?", new String[]{String.valueOf(user.id_usuario)});
    }

    public void deleteSession() {
        // The null where clause deletes every row of the user table, not only the current user.
        db.delete(SQLiteHelper.TABLE_USER, null, null);
    }
}
