/*
 * Stand-in for the Facebook SDK: HttpMethod. Its Graph API needs Facebook's servers, which no
 * machine here has.
 */
package com.facebook;

public enum HttpMethod {
    GET,
    DELETE
}
