package com.garvavan.woodpersons.common.base;

/**
 * Marker for the model side of a contract. BaseActivity and BaseFragment create the model from
 * their second type argument, so a model needs a public no-argument constructor.
 */
public interface BaseModel {
}
