/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvavan.woodpersons.ui.railway;

public class demo {
}
