/*
 * Spec data: a list of strings and a list of SpecBean items, read and written only through
 * accessors.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class MySpecData {
    private List<String> lenarray;

    public List<String> getLenarray() {
        return lenarray;
    }

    public void setLenarray(List<String> lenarray) {
        this.lenarray = lenarray;
    }

    public List<SpecBean> getSpecdata() {
        return specdata;
    }

    public void setSpecdata(List<SpecBean> specdata) {
        this.specdata = specdata;
    }

    /**
     * Declared after its accessors. Field order does not matter to Java or Gson. The field is null
     * when the JSON has no "specdata" key.
     */
    private List<SpecBean> specdata;
}
