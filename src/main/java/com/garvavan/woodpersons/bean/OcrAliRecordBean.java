package com.garvavan.woodpersons.bean;

/**
 * One OCR import record: who ran it on which date, how many wagons were recognised and how many
 * failed, and the picture it came from.
 */
public class OcrAliRecordBean {
    private int imp_id;
    private String record_date;
    private String username;
    private String suc;
    private String fail;
    private String imp_filepath;

    public int getImp_id() {
        return imp_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getUsername() {
        return username;
    }

    public String getSuc() {
        return suc;
    }

    public String getFail() {
        return fail;
    }

    public String getImp_filepath() {
        return imp_filepath;
    }
}
