/*
 * Declares an empty class with no fields or methods.
 */
package com.garvavan.woodpersons.ui.user.fragment;

public class HostCardAdapter {
}
