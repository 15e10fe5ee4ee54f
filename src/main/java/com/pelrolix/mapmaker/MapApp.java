package com.pelrolix.mapmaker;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its one instance so helpers without a Context can reach files and
 * resources.
 */
public class MapApp
       extends Application
{
    public static MapApp instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public static MapApp getInstance()
    {
        return instance;
    }

    public static Context getContext()
    {
        return instance;
    }

    public static Context getAppContext()
    {
        return instance;
    }

    public static String getStringResource( int id )
    {
        return instance.getString( id );
    }
}
