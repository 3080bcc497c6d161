/*
 * Serializable brand record with an int brandid, a brandname and a list of GradedataBean grades;
 * each grade holds its own brandgradeid, gradename and brandid.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;
import java.util.List;

public class BrandGradeBean implements Serializable {
    private String brandname;
    private int brandid;
    private List<GradedataBean> gradedata;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public List<GradedataBean> getGradedata() {
        return gradedata;
    }

    /**
     * Keeps the list reference passed in; null is accepted and is then what getGradedata returns.
     */
    public void setGradedata(List<GradedataBean> gradedata) {
        this.gradedata = gradedata;
    }

    /**
     * Each grade stores its own brandid; no code here copies the parent's brandid into it or
     * checks that the two agree.
     */
    public static class GradedataBean implements Serializable {
        private int brandgradeid;
        private String gradename;
        private int brandid;



        public int getBrandgradeid() {
            return brandgradeid;
        }

        public void setBrandgradeid(int brandgradeid) {
            this.brandgradeid = brandgradeid;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }
    }
}
