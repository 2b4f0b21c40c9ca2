package eldeno.project;

import android.content.Context;

import com.norbenix.waseldelivery.utils.NetworkUtils;

/**
 * Tells whether the device has a network connection (NetworkUtils).
 */
public class ConnectivityChecker {

    public ConnectivityChecker(Context context) {
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable();
    }
}
