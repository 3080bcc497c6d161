/*
 * Subclass of the support library's FileProvider that adds no behavior.
 */
package com.garvavan.aliyuncommon;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {

}
