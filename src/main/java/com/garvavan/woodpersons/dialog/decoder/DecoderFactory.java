package com.garvavan.woodpersons.dialog.decoder;

/**
 * Factory that creates decoder instances, such as {@link ImageDecoder}
 * or {@link ImageRegionDecoder}.
 */
public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
