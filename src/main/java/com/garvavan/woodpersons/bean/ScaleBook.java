/*
 * Pairs an int diameter length with a cubage kept as a String, so the volume text is stored and
 * returned without parsing or rounding.
 */
package com.garvavan.woodpersons.bean;

public class ScaleBook {
    private int diameterlen;
    private String cubage;

    public int getDiameterlen() {
        return diameterlen;
    }

    public void setDiameterlen(int diameterlen) {
        this.diameterlen = diameterlen;
    }

    public String getCubage() {
        return cubage;
    }

    public void setCubage(String cubage) {
        this.cubage = cubage;
    }
}
