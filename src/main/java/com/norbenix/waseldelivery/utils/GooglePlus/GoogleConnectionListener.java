package com.norbenix.waseldelivery.utils.GooglePlus;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * TO HANDLE FAILED RESULT OF GOOGLE API CONNECTION
 **/
public interface GoogleConnectionListener extends GoogleApiClient.OnConnectionFailedListener {

}
