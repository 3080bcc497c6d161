/*
 * Carries one product listing between Android components by implementing Parcelable. writeToParcel
 * flattens every field, imgsign included, in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Ids and counts travel as ints;
 * price, times and the other text fields travel as strings. Each field except imgsign has a plain
 * getter and setter. imgsign has no setter, and its getter returns a derived 0/1/2 category rather
 * than the stored string, so within this class it is only filled when an instance is rebuilt from
 * a Parcel.
 */
package com.garvavan.woodpersons.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SelectResultBean implements Parcelable {

    private int kindid;
    private String price;
    private int productid;
    private int userid;
    private String salechgedtime;
    private int goodtype;
    private int salestatusid;
    private int portid;
    private int statusid;
    private int productlen;
    private String productlength;
    private int timberid;
    private String hostphone;
    private String lenname;
    private String stuffname;
    private String kindname;
    private int viewnum;
    private String updatetime;
    private int brandid;
    private int brandgradeid;
    private int marketsign;
    private String contact;
    private String carnum;
    private String guige;
    private String contactphone;
    private String dumpposition;
    private String markettime;
    /**
     * Never returned as stored; getImgsign turns it into a category. The only assignment in this
     * class is in the Parcel constructor, so an instance filled only through the no-arg
     * constructor and setters reports 0.
     */
    private String imgsign;

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSalechgedtime() {
        return salechgedtime;
    }

    public void setSalechgedtime(String salechgedtime) {
        this.salechgedtime = salechgedtime;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public int getSalestatusid() {
        return salestatusid;
    }

    public void setSalestatusid(int salestatusid) {
        this.salestatusid = salestatusid;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public int getStatusid() {
        return statusid;
    }

    public void setStatusid(int statusid) {
        this.statusid = statusid;
    }

    public int getProductlen() {
        return productlen;
    }

    public void setProductlen(int productlen) {
        this.productlen = productlen;
    }

    public String getProductlength() {
        return productlength;
    }

    public void setProductlength(String productlength) {
        this.productlength = productlength;
    }

    public int getTimberid() {
        return timberid;
    }

    public void setTimberid(int timberid) {
        this.timberid = timberid;
    }

    public String getHostphone() {
        return hostphone;
    }

    public void setHostphone(String hostphone) {
        this.hostphone = hostphone;
    }

    public String getLenname() {
        return lenname;
    }

    public void setLenname(String lenname) {
        this.lenname = lenname;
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

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getBrandgradeid() {
        return brandgradeid;
    }

    public void setBrandgradeid(int brandgradeid) {
        this.brandgradeid = brandgradeid;
    }

    public int getMarketsign() {
        return marketsign;
    }

    public void setMarketsign(int marketsign) {
        this.marketsign = marketsign;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getDumpposition() {
        return dumpposition;
    }

    public void setDumpposition(String dumpposition) {
        this.dumpposition = dumpposition;
    }

    public String getMarkettime() {
        return markettime;
    }

    public void setMarkettime(String markettime) {
        this.markettime = markettime;
    }


    // 0: no image flag, 1: flag is "0", 2: any other flag value
    public int getImgsign() {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives 0 before any parsing
        // is tried.
        if (TextUtils.isEmpty(imgsign)) {
            return 0;
        } else if (Integer.valueOf(imgsign) == 0) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Builds a debug description from the raw fields, so unset strings print as null. imgsign is
     * not included, so its value after a Parcel round trip cannot be seen from this output.
     */
    @Override
    public String toString() {
        return "SelectResultBean{" +
                "kindid=" + kindid +
                ", price='" + price + '\'' +
                ", productid=" + productid +
                ", userid=" + userid +
                ", salechgedtime='" + salechgedtime + '\'' +
                ", goodtype=" + goodtype +
                ", salestatusid=" + salestatusid +
                ", portid=" + portid +
                ", statusid=" + statusid +
                ", productlen=" + productlen +
                ", productlength='" + productlength + '\'' +
                ", timberid=" + timberid +
                ", hostphone='" + hostphone + '\'' +
                ", lenname='" + lenname + '\'' +
                ", stuffname='" + stuffname + '\'' +
                ", kindname='" + kindname + '\'' +
                ", viewnum=" + viewnum +
                ", updatetime='" + updatetime + '\'' +
                ", brandid=" + brandid +
                ", brandgradeid=" + brandgradeid +
                ", marketsign=" + marketsign +
                ", contact='" + contact + '\'' +
                ", carnum='" + carnum + '\'' +
                ", guige='" + guige + '\'' +
                ", contactphone='" + contactphone + '\'' +
                ", dumpposition='" + dumpposition + '\'' +
                ", markettime='" + markettime + '\'' +
                '}';
    }

    /**
     * Leaves every int at 0 and every string at null; getImgsign then returns 0, because nothing
     * here or in the setters assigns imgsign.
     */
    public SelectResultBean() {
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads the same 28 values in
     * the same sequence with matching readInt and readString calls, so adding, removing or
     * reordering a field on only one side shifts every later value, for example an int read where
     * a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kindid);
        dest.writeString(this.price);
        dest.writeInt(this.productid);
        dest.writeInt(this.userid);
        dest.writeString(this.salechgedtime);
        dest.writeInt(this.goodtype);
        dest.writeInt(this.salestatusid);
        dest.writeInt(this.portid);
        dest.writeInt(this.statusid);
        dest.writeInt(this.productlen);
        dest.writeString(this.productlength);
        dest.writeInt(this.timberid);
        dest.writeString(this.hostphone);
        dest.writeString(this.lenname);
        dest.writeString(this.stuffname);
        dest.writeString(this.kindname);
        dest.writeInt(this.viewnum);
        dest.writeString(this.updatetime);
        dest.writeInt(this.brandid);
        dest.writeInt(this.brandgradeid);
        dest.writeInt(this.marketsign);
        dest.writeString(this.contact);
        dest.writeString(this.carnum);
        dest.writeString(this.guige);
        dest.writeString(this.contactphone);
        dest.writeString(this.dumpposition);
        dest.writeString(this.markettime);
        // imgsign is written last, after markettime, and is read last in the constructor;
        // writeString accepts null, so a missing flag comes back as null and getImgsign still
        // yields 0.
        dest.writeString(this.imgsign);
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors, which matches the
     * ints and strings written above.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read consumes the next value in the Parcel, so this sequence must mirror writeToParcel
     * one for one, type for type.
     */
    protected SelectResultBean(Parcel in) {
        kindid = in.readInt();
        price = in.readString();
        productid = in.readInt();
        userid = in.readInt();
        salechgedtime = in.readString();
        goodtype = in.readInt();
        salestatusid = in.readInt();
        portid = in.readInt();
        statusid = in.readInt();
        productlen = in.readInt();
        productlength = in.readString();
        timberid = in.readInt();
        hostphone = in.readString();
        lenname = in.readString();
        stuffname = in.readString();
        kindname = in.readString();
        viewnum = in.readInt();
        updatetime = in.readString();
        brandid = in.readInt();
        brandgradeid = in.readInt();
        marketsign = in.readInt();
        contact = in.readString();
        carnum = in.readString();
        guige = in.readString();
        contactphone = in.readString();
        dumpposition = in.readString();
        markettime = in.readString();
        // This is the only place in the class that assigns imgsign.
        imgsign = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named exactly this.
     */
    public static final Parcelable.Creator<SelectResultBean> CREATOR = new Parcelable.Creator<SelectResultBean>() {
        @Override
        public SelectResultBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel
            // order.
            return new SelectResultBean(source);
        }

        @Override
        public SelectResultBean[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills them when it
            // unparcels an array of these objects.
            return new SelectResultBean[size];
        }
    };
}
