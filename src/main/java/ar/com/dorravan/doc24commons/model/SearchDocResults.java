/*
 * Search answer holding a list of Result entries, each with id, denominacion, logo and
 * especialidades.
 */
package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

public class SearchDocResults {
    public ArrayList<Result> resultados;

    public static class Result {
        public int id;
        public String denominacion;
        public String logo;
        public ArrayList<Specialty> especialidades;
    }
}
