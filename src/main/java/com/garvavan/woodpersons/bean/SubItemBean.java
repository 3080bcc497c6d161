/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.garvavan.woodpersons.bean;

public class SubItemBean {
}
