package com.garvavan.woodpersons.dialog.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    /**
     * Initialise the decoder. Must return the original dimensions of the image.
     *
     * @param context Application context.
     * @param uri     URI of the image.
     * @return Original dimensions of the image.
     * @throws Exception If the decoder cannot be initialised.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a tile.
     *
     * @param sRect rect in the source image defining the tile bounds.
     * @param sampleSize Sample size for the decode operation.
     * @return The tile.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Called to determine when tile decoding can begin.
     *
     * @return true if the decoder is ready to decode tiles.
     */
    boolean isReady();

    /**
     * Called when the decoder is finished with and any resources can be freed.
     */
    void recycle();

}
