package com.garvavan.woodpersons.dialog.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {

    /**
     * Decode an image.
     *
     * @param context Application context.
     * @param uri     URI of the image.
     * @return Decoded bitmap.
     * @throws Exception If the image cannot be decoded.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
