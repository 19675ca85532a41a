package ar.com.dorravan.doc24commons.model;

public class Specialty {
    public int id;
    public String name;
    public String picUrl;
    /** 1 when the specialty is offered among the frequent ones for adults. */
    public int isFrecuent;
    /** 1 when the specialty is offered among the frequent ones for children. */
    public int isChildFrecuent;
}
