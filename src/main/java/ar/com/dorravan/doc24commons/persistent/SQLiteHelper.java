/*
 * Defines the schema of the local SQLite database: a user table and a notification table, with
 * public column-name constants that other classes use to build queries and ContentValues. Access
 * goes through the static instance method, so the whole process shares one helper and its database
 * connection. SQLiteOpenHelper calls onCreate when the database file does not exist yet. It calls
 * onUpgrade when the stored version is lower than DATABASE_VERSION, and here that drops both
 * tables and recreates them empty.
 */
package ar.com.dorravan.doc24commons.persistent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by instance and kept for the life of the process.
     */
    private static SQLiteHelper _instance;

    /**
     * SQLiteOpenHelper uses this string as the database file name inside the app's data directory.
     */
    private static final String DATABASE_NAME       = "doc24.db1";
    /**
     * Raising this number makes an existing install run onUpgrade on next open, which erases all
     * stored user and notification rows.
     */
    private static final int DATABASE_VERSION       = 17;

    /**
     * Several user column names match the JSON keys that UserParser reads, for example "apellido",
     * "codigo_alfa2" and "ps_token".
     */
    public static final String TABLE_USER                                   = "user";
    public static final String USER_COLUMN_ID                               = "_id";
    public static final String USER_COLUMN_SURNAME                          = "apellido";
    public static final String USER_COLUMN_NAME                             = "nombre";
    public static final String USER_COLUMN_EMAIL                            = "email";
    public static final String USER_COLUMN_ID_IDENTIFICATION_TYPE           = "id_tipo_identificacion";
    public static final String USER_COLUMN_IDENTIFICATION_TYPE              = "tipo_identificacion";
    public static final String USER_COLUMN_IDENTIFICATION_VALUE             = "valor_identificacion";
    public static final String USER_COLUMN_BIRTH                            = "fecha_nacimiento";
    public static final String USER_COLUMN_SEX                              = "sexo";
    public static final String USER_COLUMN_CODE_COUNTRY                     = "codigo_alfa2";
    public static final String USER_COLUMN_NAME_COUNTRY                     = "pais_nombre_iso";
    public static final String USER_COLUMN_ID_IDIOM                         = "id_idioma";
    public static final String USER_COLUMN_IDIOM                            = "idioma";
    public static final String USER_COLUMN_IDIOM_TAG                        = "idioma_tag";
    public static final String USER_COLUMN_PS_TOKEN                         = "ps_token";
    public static final String USER_COLUMN_PIC_LINK                         = "link_foto";
    public static final String USER_COLUMN_PIC_THUMBNAIL                    = "thumbnail";
    public static final String USER_COLUMN_ID_USER                          = "id_usuario";
    public static final String USER_COLUMN_FORCE_RESET_PASWORD              = "forzar_reset_password";
    public static final String USER_COLUMN_FORCE_VALIDATE_CEL_CONFIRM_TURN  = "forzar_validar_cel_confirmacion_turno";
    public static final String USER_COLUMN_PUSH_USERID                      = "push_user_id";
    public static final String USER_COLUMN_PUSH_RID                         = "push_user_rid";
    public static final String USER_COLUMN_PUSH_FIREBSETOKEN                = "push_firebase_token";
    public static final String USER_COLUMN_ID_PERSON                        = "id_persona";
    public static final String USER_COLUMN_AFFILIATE_NUMBER                 = "numero_afiliado";
    public static final String USER_COLUMN_ACCEPTED_TYC                     = "accepted_tyc";
    public static final String USER_COLUMN_GUARD                            = "guardia";
    public static final String USER_COLUMN_SCHEDULED                        = "programada";
    public static final String USER_COLUMN_CHAT_CONSULTATION                = "texto";
    public static final String USER_COLUMN_PHR                              = "micrositio";
    public static final String USER_COLUMN_PREVIOUS_CONSULTATIONS           = "historial";
    public static final String USER_COLUMN_ADD_ASSOCIATED_PEOPLE            = "agregar_personas";
    public static final String USER_COLUMN_HEALTH_CHECK                     = "health_check";
    public static final String USER_COLUMN_USUARIO_INVITACION               = "usuario_invitacion";
    public static final String USER_COLUMN_USUARIO_WELLNESS                 = "usuario_wellness";
    public static final String USER_COLUMN_TELEFONO                         = "telefono";

    /**
     * NotificationDataSource uses these notification columns. _id is the autoincrement key that
     * the data source orders, pages and deletes by.
     */
    public static final String TABLE_NOTIFICATION = "notification";
    public static final String NOTIFICATION_COLUMN_ID = "_id";
    public static final String NOTIFICATION_COLUMN_TYPE = "type";
    public static final String NOTIFICATION_COLUMN_MESSAGE = "message";
    public static final String NOTIFICATION_COLUMN_DATETIME = "datetime";
    public static final String NOTIFICATION_COLUMN_STATE = "state";
    public static final String NOTIFICATION_COLUMN_ID_CONSULTATION = "id_consultation";

    /**
     * The constructor is private so that helpers can only be obtained through instance.
     */
    private SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        // Surname, name, email, identification type, identification value and ps_token are NOT
        // NULL, so an insert missing any of them fails. Every other user column may be null.
        database.execSQL("create table " +
                TABLE_USER + "(" +
                USER_COLUMN_ID + " integer primary key autoincrement, " +
                USER_COLUMN_SURNAME + " text not null, " +
                USER_COLUMN_NAME + " text not null, " +
                USER_COLUMN_EMAIL + " text not null, " +
                USER_COLUMN_ID_IDENTIFICATION_TYPE + " integer, " +
                USER_COLUMN_IDENTIFICATION_TYPE + " text not null, " +
                USER_COLUMN_IDENTIFICATION_VALUE + " text not null, " +
                USER_COLUMN_BIRTH + " text, " +
                USER_COLUMN_SEX + " text, " +
                USER_COLUMN_CODE_COUNTRY + " text, " +
                USER_COLUMN_NAME_COUNTRY + " text, " +
                USER_COLUMN_ID_IDIOM + " integer, " +
                USER_COLUMN_IDIOM + " text, " +
                USER_COLUMN_IDIOM_TAG + " text, " +
                USER_COLUMN_PS_TOKEN + " text not null, " +
                USER_COLUMN_PIC_LINK + " text, " +
                USER_COLUMN_PIC_THUMBNAIL + " text, " +
                USER_COLUMN_ID_USER + " integer, " +
                USER_COLUMN_FORCE_RESET_PASWORD + " integer, " +
                USER_COLUMN_FORCE_VALIDATE_CEL_CONFIRM_TURN + " integer, " +
                USER_COLUMN_PUSH_USERID + " text, " +
                USER_COLUMN_PUSH_RID + " text, " +
                USER_COLUMN_PUSH_FIREBSETOKEN + " text, " +
                USER_COLUMN_ID_PERSON + " integer, " +
                USER_COLUMN_AFFILIATE_NUMBER + " integer, " +
                USER_COLUMN_ACCEPTED_TYC + " integer," +
                USER_COLUMN_GUARD + " integer, " +
                USER_COLUMN_SCHEDULED + " integer, " +
                USER_COLUMN_CHAT_CONSULTATION + " integer, " +
                USER_COLUMN_PHR + " integer, " +
                USER_COLUMN_PREVIOUS_CONSULTATIONS + " integer, " +
                USER_COLUMN_ADD_ASSOCIATED_PEOPLE + " integer, " +
                USER_COLUMN_HEALTH_CHECK + " integer, " +
                USER_COLUMN_USUARIO_INVITACION + " integer, " +
                USER_COLUMN_USUARIO_WELLNESS + " integer," +
                USER_COLUMN_TELEFONO + " integer);");

        // Every notification column is NOT NULL. createNotification fills all five non-key
        // columns, so a null type or text makes its insert fail and return false.
        database.execSQL("create table " +
                TABLE_NOTIFICATION + "(" +
                NOTIFICATION_COLUMN_ID + " integer primary key autoincrement, " +
                NOTIFICATION_COLUMN_TYPE + " text not null, " +
                NOTIFICATION_COLUMN_MESSAGE + " text not null, " +
                NOTIFICATION_COLUMN_DATETIME + " integer not null, " +
                NOTIFICATION_COLUMN_STATE + " integer not null, " +
                NOTIFICATION_COLUMN_ID_CONSULTATION + " integer not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Both tables are dropped whatever oldVersion was, so no data survives an upgrade.
        // onCreate then rebuilds the schema.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(database);
    }


    /**
     * The first call's context is kept inside the helper. Later calls return that same helper and
     * ignore the context they pass.
     */
    public static SQLiteHelper instance(Context context) {
        if (_instance == null) {
            _instance = new SQLiteHelper(context);
        }
        return _instance;
    }
}
