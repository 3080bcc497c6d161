/*
 * Holds one car-number entry with its material, kind and product ids and their names, a length and
 * a contact phone, as plain fields with one accessor pair each. There is no constructor logic and
 * no check that an id matches its name.
 */
package com.garvavan.woodpersons.bean;

public class OperatorCarnumBean {
    /**
     * Id fields are ints that default to 0, while productlen is kept as a String, so a length
     * arrives and leaves unparsed.
     */
    private int stuffid;
    private int kindid;
    private String productlen;
    private String contactphone;
    /**
     * carnum has no default and stays null until setCarnum is called.
     */
    private String carnum;
    private int productid;
    private String stuffname;
    private String kindname;

    public int getStuffid() {
        return stuffid;
    }

    public void setStuffid(int stuffid) {
        this.stuffid = stuffid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getProductlen() {
        return productlen;
    }

    public void setProductlen(String productlen) {
        this.productlen = productlen;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getStuffname() {
        return stuffname;
    }

    public void setStuffname(String stuffname) {
        this.stuffname = stuffname;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }
}
