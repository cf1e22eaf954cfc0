/*
 * Holds the media-type string used for JSON request bodies.
 */
package com.garnorio.common.okhttp.util;

public interface ContentType {
    String JSON = "application/json; charset=utf-8";
}
