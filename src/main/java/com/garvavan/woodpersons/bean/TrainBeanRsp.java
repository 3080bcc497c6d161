package com.garvavan.woodpersons.bean;

/**
 * Page of my train products (User/trainProduct). Nothing reads its fields.
 */
public class TrainBeanRsp {
}
