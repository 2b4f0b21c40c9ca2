/*
 * Keeps the running Application instance and its application context in static fields, both set in
 * onCreate when the process starts.
 */
package eldeno.project;

import android.app.Application;
import android.content.Context;

public class MyApplicationContext extends Application
{

    private static Context appContext;
    private static MyApplicationContext instance;


    public void onCreate()
    {
        super.onCreate();
        instance = this;
        setAppContext(getApplicationContext());
    }

    public void setAppContext(Context mAppContext)
    {
        this.appContext = mAppContext;
    }
}
