/*
 * A single release() call that an owner makes when it is done with the object.
 */
package com.lantalio.atom.voice.common.util;

public interface Releasable {
    void release();
}
