/*
 * Declares no fields or methods, so it carries no data.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class EldenoPaypageResponse {
}
