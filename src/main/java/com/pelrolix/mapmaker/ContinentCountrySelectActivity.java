/*
 * Lets the user check countries on one page per continent, then turns the checks into a new map
 * folder. onCreate reads the bundled data to build one CountrySelection per continent, one tab
 * button per continent and the pager. The pages and onSaveInstanceState share those selections'
 * boolean arrays. The create button leads to createMap, which shows progress and submits a
 * background task carrying this activity, the selections and the high-resolution flag.
 * createSession reads the data again, keeps the checked countries, their regions and the waters
 * that touch them, and writes the map files.
 */
package com.pelrolix.mapmaker;

import app.ads.AdManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.assets.AssetReader;
import app.mapmaker.storage.MapFiles;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import common.CrashHandler;
import app.mapmaker.ui2.MapSettingsHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.ClickHandler;
import app.mapmaker.ui.ContinentPagerAdapter;
import app.mapmaker.ui.CountrySelection;
import app.mapmaker.ui.JsCommandBuilder;

/**
 * New map: one page of countries per continent; the checked countries become a new map session
 * built from the bundled asset data/countries.json.
 */
public class ContinentCountrySelectActivity
       extends BaseMapActivity
       implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    public static final int REQUEST_CODE = 0;
    public static final String DATA = "data/countries.json";
    /**
     * Suffix added to each country code when its display name is looked up; never null after
     * onCreate, because a missing extra becomes the empty string.
     */
    public String edition;
    /** Region-level features as regions; otherwise each country is one region. */
    public boolean provinces;
    /**
     * Set only by the switch in onCheckedChanged, so it stays false until the switch is toggled.
     */
    public boolean highResolution;
    /** Continent keys in page order. */
    public final List continents = new ArrayList();
    /** One CountrySelection per continent; the pages write their checks into these arrays. */
    public final List selections = new ArrayList();
    public ViewPager2 pager;
    public MaterialButton createButton;

    @Override
    public final void onCreate( Bundle bundle )
    {
        super.onCreate( bundle );
        setContentView( R.layout.activity_continent_select );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );

        edition = getIntent().getStringExtra( "edition" );
        if( edition == null )
            edition = "";
        provinces = getIntent().getBooleanExtra( "provinces" , false );

        LinearLayout tabs = findViewById( R.id.continent_tabs );
        try
        {
            // A missing key or a bad structure ends the loop where it occurs. Continents added
            // before that keep their tabs and pages, the pager is still set up below, and a toast
            // reports the error.
            JSONArray data = new JSONObject( AssetReader.readText( this , DATA ) ).getJSONArray( "continents" );
            for( int i = 0; i < data.length(); i++ )
            {
                JSONObject continent = data.getJSONObject( i );
                JSONArray countries = continent.getJSONArray( "countries" );
                CountrySelection selection = new CountrySelection();
                selection.continent = continent.getString( "id" );
                // countries and selected have one slot per country in the asset's order, so index
                // j names the same country in both.
                selection.countries = new String[ countries.length() ];
                // The checks survive recreation, as the pages' check-all boxes do.
                selection.selected = bundle == null ? new boolean[ countries.length() ] : bundle.getBooleanArray( selection.continent );
                for( int j = 0; j < countries.length(); j++ )
                    selection.countries[ j ] = countries.getJSONObject( j ).getJSONObject( "properties" ).getString( "cid" );
                // continents, selections and the tab buttons grow together, so position i in each
                // stands for the same continent.
                continents.add( selection.continent );
                selections.add( selection );

                Button tab = new Button( this );
                tab.setText( util.AppUtils.getStringByName( this , selection.continent ) );
                tab.setOnClickListener( this );
                tabs.addView( tab );
            }
        }
        catch( JSONException e )
        {
            util.DialogUtils.showToast( this , getString( R.string.error_internal ) + "2000" );
        }

        pager = findViewById( R.id.continent_pager );
        // Set only after the loop, once continents and selections hold every continent that was
        // read.
        pager.setAdapter( new ContinentPagerAdapter( this , this ) );

        MaterialSwitch highRes = findViewById( R.id.high_resolution );
        highRes.setOnCheckedChangeListener( this );

        createButton = findViewById( R.id.create_map );
        createButton.setOnClickListener( new ClickHandler( this , 0 , createButton ) );

        AdManager aLib = lifecycleHelper;
        aLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        aLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        aLib.showBanner( findViewById( R.id.ad ) , 0 );
        aLib.loadInterstitial();
    }

    @Override
    public final void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        // Each continent's checks are saved under its continent id, the key onCreate reads back.
        // Two continents with the same id would share one entry.
        for( int i = 0; i < selections.size(); i++ )
        {
            CountrySelection selection = ( CountrySelection ) selections.get( i );
            outState.putBooleanArray( selection.continent , selection.selected );
        }
    }

    /** A continent tab shows its page. */
    @Override
    public final void onClick( View tab )
    {
        // The tab's position among its parent's children is used as the page index. This holds
        // while the tab layout contains only the buttons onCreate adds, one per continent, in page
        // order.
        pager.setCurrentItem( ( ( ViewGroup ) tab.getParent() ).indexOfChild( tab ) );
    }

    @Override
    public final void onCheckedChanged( CompoundButton button , boolean checked )
    {
        highResolution = checked;
    }

    /**
     * Shows the progress and builds the session in the background; JsCommandBuilder.onValue opens
     * the editor or shows the error.
     */
    public final void createMap( boolean highRes )
    {
        util.DialogUtils.showProgress( this , getString( R.string.progress_create_map ) , false );
        // The task's fields carry this activity, the selections and the flag to the background
        // work.
        JsCommandBuilder task = new JsCommandBuilder();
        task.webView = this;
        task.sb = selections;
        task.needsComma = highRes;
        new MapSettingsHolder( task ).submitBackgroundTask();
    }

    /**
     * Writes map_saved/&lt;id&gt;/ for the checked countries and returns the new id. map_info.json is
     * written last, so the list deletes a folder that was left half written.
     */
    public static String createSession( ContinentCountrySelectActivity activity , List selections , boolean highRes )
            throws JSONException , IOException
    {
        // A set, so a country checked on more than one page is chosen once; from here on only
        // country codes matter, not page positions.
        Set chosen = new HashSet();
        for( int i = 0; i < selections.size(); i++ )
        {
            CountrySelection selection = ( CountrySelection ) selections.get( i );
            for( int j = 0; j < selection.countries.length; j++ )
                if( selection.selected[ j ] )
                    chosen.add( selection.countries[ j ] );
        }

        // Parsed afresh, so the properties objects edited below belong to this call alone.
        JSONObject data = new JSONObject( AssetReader.readText( activity , DATA ) );
        JSONArray continentData = data.getJSONArray( "continents" );
        JSONArray countries = new JSONArray();
        JSONArray regions = new JSONArray();
        for( int i = 0; i < continentData.length(); i++ )
        {
            JSONArray list = continentData.getJSONObject( i ).getJSONArray( "countries" );
            for( int j = 0; j < list.length(); j++ )
            {
                JSONObject country = list.getJSONObject( j );
                JSONObject properties = country.getJSONObject( "properties" );
                String cid = properties.getString( "cid" );
                if( !chosen.contains( cid ) )
                    continue;
                // With an empty edition, the name is looked up for the bare country code. The name
                // is also posted to the UI thread in a kind 7 runnable before the country is
                // written.
                String name = util.AppUtils.getStringByName( activity , cid + activity.edition );
                activity.runOnUiThread( new androidx.activity.KindRunnable( 7 , name ) );
                // Read before the put, so country ids are positions in countries: the first chosen
                // country gets 0, the second 1, and so on.
                properties.put( "id" , countries.length() );
                properties.put( "name" , name );
                countries.put( feature( properties , country.getJSONObject( "geometry" ) , highRes ) );

                // With provinces off, the country feature is its own single part. Its properties
                // now hold the looked-up name set above, so the region takes that name and the
                // country's area and geometry.
                JSONArray parts = activity.provinces ? country.getJSONArray( "regions" ) : new JSONArray().put( country );
                for( int k = 0; k < parts.length(); k++ )
                {
                    JSONObject part = parts.getJSONObject( k );
                    JSONObject partProperties = part.getJSONObject( "properties" );
                    JSONObject region = new JSONObject();
                    // Region ids run on across all countries rather than per country: two
                    // countries with three and two parts give regions 0 to 4.
                    region.put( "id" , regions.length() );
                    region.put( "cid" , cid );
                    region.put( "name" , partProperties.getString( "name" ) );
                    region.put( "area" , partProperties.getLong( "area" ) );
                    regions.put( feature( region , part.getJSONObject( "geometry" ) , highRes ) );
                }
            }
        }

        // Waters are kept when they touch one of the chosen countries.
        JSONArray waterData = data.getJSONArray( "water" );
        JSONArray waters = new JSONArray();
        for( int i = 0; i < waterData.length(); i++ )
        {
            JSONObject water = waterData.getJSONObject( i );
            JSONObject properties = water.getJSONObject( "properties" );
            JSONArray near = properties.getJSONArray( "countries" );
            for( int j = 0; j < near.length(); j++ )
                if( chosen.contains( near.getString( j ) ) )
                {
                    JSONObject waterProperties = new JSONObject();
                    waterProperties.put( "id" , waters.length() );
                    waterProperties.put( "label" , properties.getString( "label" ) );
                    waterProperties.put( "hide" , false );
                    waters.put( feature( waterProperties , water.getJSONObject( "geometry" ) , true ) );
                    break;
                }
        }

        // Safe as a folder name and as a SharedPreferences name.
        String id = "map" + System.currentTimeMillis();
        String dir = MapFiles.getMapPath( id );
        new File( dir ).mkdirs();
        util.FileUtils.writeText( dir + "/country_simple.json" , collection( countries ) );
        util.FileUtils.writeText( dir + "/region_simple.json" , collection( regions ) );
        util.FileUtils.writeText( dir + "/water.json" , collection( waters ) );
        // commit writes synchronously, so the edition is stored before map_info.json is written.
        activity.getSharedPreferences( id , 0 ).edit().putString( "map_edition" , activity.edition ).commit();

        JSONObject info = new JSONObject();
        info.put( "id" , id );
        info.put( "title" , activity.getString( R.string.untitled_map ) );
        // Both counts are the lengths of the arrays just written to the folder.
        info.put( "countries" , countries.length() );
        info.put( "regions" , regions.length() );
        info.put( "modified" , System.currentTimeMillis() );
        util.FileUtils.writeText( dir + "/map_info.json" , info.toString() );
        return id;
    }

    /**
     * Without high resolution every second vertex of each ring is dropped; rings that share a
     * border start on an even vertex in the data, so both sides keep the same vertices.
     */
    public static JSONObject feature( JSONObject properties , JSONObject geometry , boolean highRes )
            throws JSONException
    {
        if( !highRes )
        {
            // Each entry of coordinates is treated as one ring, and the result is always typed
            // Polygon.
            JSONArray rings = geometry.getJSONArray( "coordinates" );
            JSONArray simple = new JSONArray();
            for( int i = 0; i < rings.length(); i++ )
            {
                JSONArray ring = rings.getJSONArray( i );
                JSONArray kept = new JSONArray();
                // A closed ring of 9 points, whose last repeats the first, keeps indices 0, 2, 4
                // and 6. The loop never reaches the last index, so index 0 is added again to close
                // the ring, giving 5 points.
                for( int j = 0; j < ring.length() - 1; j += 2 )
                    kept.put( ring.get( j ) );
                kept.put( ring.get( 0 ) );
                simple.put( kept );
            }
            geometry = new JSONObject().put( "type" , "Polygon" ).put( "coordinates" , simple );
        }
        return new JSONObject().put( "type" , "Feature" ).put( "properties" , properties ).put( "geometry" , geometry );
    }

    /**
     * Wraps the features in a GeoJSON FeatureCollection string, the form used for each of the
     * three data files.
     */
    public static String collection( JSONArray features ) throws JSONException
    {
        return new JSONObject().put( "type" , "FeatureCollection" ).put( "features" , features ).toString();
    }

    @Override
    public final void finish()
    {
        // Runs on every finish, including the up button, before the activity closes.
        lifecycleHelper.showInterstitial();
        super.finish();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            // The up button reports a cancel, so the caller receives no new map.
            setResult( RESULT_CANCELED );
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
