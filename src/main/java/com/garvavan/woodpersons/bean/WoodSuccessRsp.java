package com.garvavan.woodpersons.bean;

/**
 * Reply of saving a log or plate measuring sheet. Only named as the type of a pending call.
 */
public class WoodSuccessRsp {
}
