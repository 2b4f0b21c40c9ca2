/*
 * Stand-in for Google Maps (Play services): GoogleMap. The served build needs the Google Play
 * services app, which no machine here has. The map keeps its camera, map type, zoom limits, target
 * bounds and UI settings, and draws itself plainly (MapSurface). A camera update takes effect at
 * once; then, on the main thread, the camera listeners hear move started, change and idle, in that
 * order. No markers are ever added, so clear() has nothing to remove.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** The reason given to OnCameraMoveStartedListener: a move asked for by the app. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private LatLngBounds targetBounds;
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraChangeListener changeListener;
    View surface;

    GoogleMap() {
    }

    /**
     * Hands this map to the callback on the main thread, as a map fragment does once it is ready.
     */
    void whenReady(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(GoogleMap.this);
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        move(update);
    }

    /**
     * The stand-in does not animate: the camera is at the end position at once.
     */
    public void animateCamera(CameraUpdate update) {
        move(update);
    }

    public void clear() {
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    /**
     * The stand-in map draws no location dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        changeListener = listener;
    }

    /**
     * The target is kept inside the target bounds and the zoom inside the zoom preferences.
     */
    private void move(CameraUpdate update) {
        CameraPosition next = update.position;
        LatLng target = next.target;
        if (targetBounds != null) {
            target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude)));
        }
        final CameraPosition moved = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        camera = moved;
        redraw();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (moveStartedListener != null) {
                    moveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
                }
                if (changeListener != null) {
                    changeListener.onCameraChange(moved);
                }
                if (idleListener != null) {
                    idleListener.onCameraIdle();
                }
            }
        });
    }

    private void redraw() {
        if (surface != null) {
            surface.invalidate();
        }
    }
}
