/*
 * Part of the Google Maps (Play services) stand-in: the view a map fragment shows. The served build
 * needs the Google Play services app, which no machine here has. It draws a plain ground (darker
 * for the satellite type), a grid, and the camera target and zoom as text; no tiles.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Locale;

final class MapSurface extends View {

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapSurface(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.surface = this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(58, 74, 48) : Color.rgb(234, 230, 223));
        paint.setColor(satellite ? Color.rgb(80, 98, 66) : Color.rgb(214, 208, 198));
        int step = Math.max(1, getWidth() / 8);
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        CameraPosition camera = map.getCameraPosition();
        paint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  zoom %.1f",
                camera.target.latitude, camera.target.longitude, camera.zoom), step / 4f, getHeight() - step / 4f, paint);
    }
}
