package ar.com.dorravan.doc24commons.model;

/** A frequently asked question and its answer. */
public class Question {
    public String pregunta;
    public String respuesta;
}
