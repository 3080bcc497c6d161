/*
 * Callback pair: refreshSts returns new STS token info, and onTimeExpired reports expiry.
 */
package com.garvavan.aliyuncommon.view;

import com.garvavan.aliyuncommon.sts.StsTokenInfo;

public interface OnStsInfoExpiredListener {
    /**
     * 视频过期后，重新获取STS信息
     */
    StsTokenInfo  refreshSts();
    /**
     * 视频到期后的提示
     */
    void onTimeExpired();
}
