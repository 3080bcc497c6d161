/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.garvavan.woodpersons.app;

public class PositionManager {
}
