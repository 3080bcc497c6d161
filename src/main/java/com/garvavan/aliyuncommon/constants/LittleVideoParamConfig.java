package com.garvavan.aliyuncommon.constants;

/**
 * Settings of the short-video module.
 */
public class LittleVideoParamConfig {

    /**
     * Settings of playback.
     */
    public static class Player {
        /**
         * Region of the video service that STS-authorised sources play from, the same region the
         * upload clients use.
         */
        public static final String REGION = "cn-shanghai";
    }
}
