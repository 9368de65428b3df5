package com.lantalio.patch.model.param;

/**
 * Stand-in for the app framework's base class of request parameters.
 */
public class BaseParam {
}
