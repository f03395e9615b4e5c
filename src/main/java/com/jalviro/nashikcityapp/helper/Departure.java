/*
 * Holds three strings named ord, volvo and sl, with getters, setters and a brace-wrapped text
 * form.
 */
package com.jalviro.nashikcityapp.helper;

public class Departure {
    private String ord;
    private String volvo;
    private String sl;

    public Departure() { }

    public Departure(String ord, String volvo, String sl) {
        this.ord = ord;
        this.volvo = volvo;
        this.sl = sl;
    }

    public String getOrd() {
        return ord;
    }

    public String getSL() {
        return sl;
    }

    public String getVolvo() {
        return volvo;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }
    public void setSl(String sl) {
        this.sl = sl;
    }
    public void setVolvo(String volvo) {
        this.volvo = volvo;
    }

    @Override
    public String toString() {
        // The text order is ord, sl, volvo, unlike the constructor: new Departure("a", "b", "c")
        // prints "{ a,c,b }".
        return "{ " + ord +"," + sl + "," + volvo + " }";
    }
}
