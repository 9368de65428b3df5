/*
 * Carries no fields or methods.
 */
package com.lantalio.patch.model.response;

import java.io.Serializable;

/**
 * Stand-in for the app framework's base class of service results.
 */
public class BaseResult implements Serializable {

    public interface BaseData extends Serializable {
    }
}
