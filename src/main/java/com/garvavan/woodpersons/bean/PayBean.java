package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a payment order (VIP, points, wagon query). paytype "money" means WeChat Pay is owed
 * and data holds the signed PayReq fields; any other paytype means it was paid from points.
 */
public class PayBean {
    private boolean result;
    private String paytype;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getPaytype() {
        return paytype;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "result=" + result +
                ", paytype='" + paytype + '\'' +
                '}';
    }

    /**
     * The WeChat Pay parameters, signed by the server. "package" is a Java keyword, so that key
     * fills packageX.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
