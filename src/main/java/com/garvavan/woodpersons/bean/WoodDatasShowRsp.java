package com.garvavan.woodpersons.bean;

/**
 * Reply of loading a saved log measuring sheet. Only named as the type of a pending call.
 */
public class WoodDatasShowRsp {
}
