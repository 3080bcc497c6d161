package com.garvavan.woodpersons.bean;
public class ResultBean<T> implements java.io.Serializable {}
