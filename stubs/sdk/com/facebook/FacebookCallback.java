/*
 * Stand-in for the Facebook SDK: FacebookCallback. Its login needs Facebook's servers, which no
 * machine here has.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
