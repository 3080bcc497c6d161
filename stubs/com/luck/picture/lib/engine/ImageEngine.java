/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: the
 * image loader that callers hand in with loadImageEngine(...). Own code written from its callers.
 * The app's utils/GlideEngine implements it (note for its writer: this is the only method the
 * stand-in calls; a path or an http(s) URL is passed as url).
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads the picture at url (a local file path or an http(s) URL) into imageView. */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
