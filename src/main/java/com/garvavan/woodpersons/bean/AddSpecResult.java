/*
 * Holds two read-only int identifiers; nothing in the class assigns them, and toString keeps
 * Object's default form.
 */
package com.garvavan.woodpersons.bean;

public class AddSpecResult {
    private int sortid;
    private int specid;

    public int getSortid() {
        return sortid;
    }

    public int getSpecid() {
        return specid;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
