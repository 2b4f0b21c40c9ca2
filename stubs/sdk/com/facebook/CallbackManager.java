/*
 * Stand-in for the Facebook SDK: CallbackManager. Its login needs Facebook's servers, which no
 * machine here has. It hands an activity result to the callback registered for its request code.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
