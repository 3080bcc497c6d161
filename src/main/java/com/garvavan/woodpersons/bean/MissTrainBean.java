/*
 * Describes one record of a train, tied to a user id, that the data itself counts as missed.
 * Values come in through setters or deserialization and are read back unchanged. The only derived
 * value is the car count as text. The times and the date are plain strings, and nothing here
 * parses them.
 */
package com.garvavan.woodpersons.bean;

public class MissTrainBean {

    private int missid;

    private int puserid;
    /**
     * Arrival time, train date and handling time are free-form strings. They cannot be compared or
     * sorted as dates without parsing them elsewhere.
     */
    private String arrivaltime;
    private String train;
    private String traindate;
    private int carnumcount;
    /**
     * Handling state kept as an int. disposestr and disposetime sit beside it, but no code here
     * keeps the three consistent.
     */
    private int isdispose;
    private String disposestr;
    private String disposetime;


    private String username;

    public int getMissid() {
        return missid;
    }

    public void setMissid(int missid) {
        this.missid = missid;
    }

    public String getArrivaltime() {
        return arrivaltime;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public int getCarnumcount() {
        return carnumcount;
    }

    /**
     * Turns the count into decimal text for display: 12 gives "12", and the default 0 gives "0".
     * It never returns null.
     */
    public String getCarnumcountStr(){
        return String.valueOf(carnumcount);
    }

    public void setCarnumcount(int carnumcount) {
        this.carnumcount = carnumcount;
    }

    public String getTraindate() {
        return traindate;
    }

    public void setTraindate(String traindate) {
        this.traindate = traindate;
    }

    public String getTrain() {
        return train;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public int getPuserid() {
        return puserid;
    }

    public void setPuserid(int puserid) {
        this.puserid = puserid;
    }

    public int getIsdispose() {
        return isdispose;
    }

    public void setIsdispose(int isdispose) {
        this.isdispose = isdispose;
    }

    public String getDisposestr() {
        return disposestr;
    }

    public void setDisposestr(String disposestr) {
        this.disposestr = disposestr;
    }

    public String getDisposetime() {
        return disposetime;
    }

    public void setDisposetime(String disposetime) {
        this.disposetime = disposetime;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
