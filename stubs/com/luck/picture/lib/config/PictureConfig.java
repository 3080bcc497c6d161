/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves:
 * request code and selection modes. Own code written from its callers (they use 188 and
 * CHOOSE_REQUEST interchangeably, and 1/2 for single/multiple).
 */
package com.luck.picture.lib.config;

/** Constants of the picker. */
public final class PictureConfig {

    /** The request code callers use for the picker's result. */
    public static final int CHOOSE_REQUEST = 188;
    /** One item may be chosen. */
    public static final int SINGLE = 1;
    /** Up to maxSelectNum items may be chosen. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
