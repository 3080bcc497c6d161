/*
 * Declares an empty class in the net package with no fields or methods.
 */
package com.garvavan.aliyuncommon.net;

public class LittleVideoInfo {

}
