package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;

/**
 * Base of DataController: holds the server's controller (ApiController, built for the endpoint)
 * and the local database's (DbController), each made on first use.
 */
public class Controller {

    private Context context;
    private String endpoint;
    private ApiController api;
    private DbController db;

    public Controller(Context context, String endpoint) {
        this.context = context;
        this.endpoint = endpoint;
    }

    protected ApiController api() {
        if (api == null) {
            api = new ApiController(context, endpoint);
        }
        return api;
    }

    protected DbController db() {
        if (db == null) {
            db = new DbController(context);
        }
        return db;
    }
}
