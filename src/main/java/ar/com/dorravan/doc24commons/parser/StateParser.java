/*
 * Turns a JSON string into a State by reading "estado" and "mensaje" when present. state defaults
 * to 0, and exceptions are swallowed, so malformed input yields a partly filled State.
 */
package ar.com.dorravan.doc24commons.parser;

import ar.com.dorravan.doc24commons.model.State;

import org.json.JSONObject;

public abstract class StateParser {

    public static State Parse(String in) {
        State state = new State();
        state.state = 0;

        try {

            JSONObject json = new JSONObject(in);

            if (json.has("estado"))
                state.state = json.getInt("estado");

            if (json.has("mensaje"))
                state.message = json.getString("mensaje");

        } catch (Exception ignored) {
            // don't need
        }

        return state;
    }
}
