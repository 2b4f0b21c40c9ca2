/*
 * Stand-in for Google Maps (Play services): MapFragment (a platform fragment). The served build
 * needs the Google Play services app, which no machine here has. Shows the stand-in map and hands
 * it to getMapAsync callbacks on the main thread.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapSurface(inflater.getContext(), map);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        map.whenReady(callback);
    }
}
