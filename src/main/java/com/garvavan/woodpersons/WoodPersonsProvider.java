/*
 * Adds nothing to FileProvider; it only gives the app its own provider class name.
 */
package com.garvavan.woodpersons;

import androidx.core.content.FileProvider;

public class WoodPersonsProvider extends FileProvider {
}
