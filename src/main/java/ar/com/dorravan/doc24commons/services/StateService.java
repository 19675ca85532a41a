/*
 * A Retrofit callback that turns a State response into a single done call on the app's own
 * Callback. done receives null for success and an exception for failure, and the exception type
 * depends on the HTTP status. Failures to reach the server are passed straight through.
 */
package ar.com.dorravan.doc24commons.services;

import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.model.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StateService implements Callback<State> {

    private final ar.com.dorravan.doc24commons.interfaces.Callback callback;

    public StateService(ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<State> call, Response<State> response) {

        // A 401 gives a plain Exception. A 200 is a success only when the body's state is 1, and
        // otherwise the body's message becomes the exception text when one exists. Any other
        // status is reported as Error404Exception.
        if (response.code() == 401) {
            callback.done(new Exception());
        } else if (response.code() == 200) {
            State in = response.body();
            if (in.state == 1) {
                callback.done(null);
            } else {
                callback.done(in.message == null ? new Exception() : new Exception(in.message));
            }
        } else {
            callback.done(new Error404Exception());
        }
    }

    @Override
    public void onFailure(Call<State> call, Throwable t) {
        // When t is null, done is never called.
        if (t != null) {
            callback.done((Exception) t);
        }
    }
}
