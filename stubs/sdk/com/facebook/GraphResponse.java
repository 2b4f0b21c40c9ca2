/*
 * Stand-in for the Facebook SDK: GraphResponse. Its Graph API needs Facebook's servers, which no
 * machine here has. The app reads only the JSON object handed beside it, so it carries nothing.
 */
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }
}
