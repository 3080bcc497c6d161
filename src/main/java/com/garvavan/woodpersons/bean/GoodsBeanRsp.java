package com.garvavan.woodpersons.bean;

/**
 * Page of my scattered products (User/getMyScatteredProductList). Nothing reads its fields.
 */
public class GoodsBeanRsp {
}
