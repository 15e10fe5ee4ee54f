/*
 * Shows one region in a WebView page loaded from the app's assets and lets the user split it,
 * exchanging data with the page through a JavaScript bridge. onCreate parses the "region" extra
 * for its name and id, sets up the WebView, exposes this activity to scripts as "Android", and
 * wires the annex, interlap and confirm buttons plus a single-selection mode group. Page scripts
 * fetch the region through jsGetRegion and report undo state through jsEnableUndo, which passes
 * the change to the UI thread. onDestroy shows the interstitial and tears down the WebView and the
 * stored web data before the base class runs.
 */
package com.pelrolix.mapmaker;

import app.ads.AdManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import common.CrashHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.JsCommandBuilder;
import app.mapmaker.ui.KeyboardToggleRunnable;
import ui.MapWebChromeClient;
import ui.MapWebViewClient;
import app.mapmaker.ui.RegionSplitClickListener;
import app.mapmaker.ui.ToggleCheckListener;

public class RegionSplitActivity
        extends BaseMapActivity
{
    public static final int initialValue = 0;

    public String regionJson;
    public String regionName;
    public String regionId;
    public boolean undoEnabled;
    public boolean canRedo;
    public WebView webView;
    public JsCommandBuilder bridge;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.region_split_activity );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );

        regionJson = getIntent().getStringExtra( "region" );
        // If parsing fails the error is swallowed, leaving regionName and regionId null while
        // regionJson is still handed to the page unchanged.
        try
        {
            // The extra must be a JSON object whose "properties" object holds string fields "name"
            // and "cid".
            JSONObject jsonObj = new JSONObject( regionJson );
            jsonObj = jsonObj.getJSONObject( "properties" );
            regionName = jsonObj.getString( "name" );
            regionId = jsonObj.getString( "cid" );
        }
        catch( JSONException e )
        {
        }


        webView = findViewById( R.id.region_split );
        bridge = new JsCommandBuilder( this , webView );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setAllowFileAccess( true );
        webView.getSettings().setAllowFileAccessFromFileURLs( true );
        webView.getSettings().setAllowUniversalAccessFromFileURLs( false );
        webView.getSettings().setAllowContentAccess( true );
        // Page scripts can call the @JavascriptInterface methods below through the name Android.
        webView.addJavascriptInterface( this , "Android" );
        webView.setWebViewClient( new MapWebViewClient( 2 , this ) );
        webView.setWebChromeClient( new MapWebChromeClient( this , 2 ) );
        // Loaded after both clients are set so the page's load events already go through them.
        webView.loadUrl( "file:///android_asset/web/rs.html" );

        MaterialButton regionAnnex = findViewById( R.id.region_annex );
        regionAnnex.setOnClickListener( new RegionSplitClickListener( this , 0 ) );
        MaterialButton regionInterlap = findViewById( R.id.region_interlap );
        regionInterlap.setOnClickListener( new RegionSplitClickListener( this , 1 ) );

        MaterialButtonToggleGroup splitMode = findViewById( R.id.split_mode );
        splitMode.setSingleSelection( true );

        Button clearSplitLines = findViewById( R.id.undo );
        // Checking the undo button at start puts the group in that mode before the user acts.
        splitMode.checkInternal( clearSplitLines.getId() , true );

        Button splitRegion = findViewById( R.id.split );
        Button splitLines = findViewById( R.id.continue_or_redo );
        ToggleCheckListener splitModeListener = new ToggleCheckListener( this , splitRegion , splitLines , clearSplitLines );
        // Added after the initial check, so that first check does not reach the listener.
        splitMode.onButtonCheckedListeners.add( splitModeListener );

        MaterialButton splitRegions = findViewById( R.id.ok_or_export_cancel );
        splitRegions.setOnClickListener( new RegionSplitClickListener( this , 2 ) );

        // Ads and Interstitial
        AdManager mmAdsLib = lifecycleHelper;
        mmAdsLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        mmAdsLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        mmAdsLib.showBanner( findViewById( R.id.ad ) , 1 );
        mmAdsLib.loadInterstitial();
    }

    @JavascriptInterface
    public void jsEnableUndo( boolean enabled )
    {
        // JavaScript bridge calls arrive on a WebView background thread, so the change is posted
        // to the UI thread before any view is touched.
        runOnUiThread(
                new KeyboardToggleRunnable( this , enabled , 0 )
        );
    }

    @JavascriptInterface
    public String jsGetRegion()
    {
        // Returns the raw extra as received, even when parsing in onCreate failed.
        return regionJson;
    }

    @Override
    public final void onDestroy()
    {
        // Shown before teardown so it still has a live activity to appear over.
        if( lifecycleHelper != null )
            lifecycleHelper.showInterstitial();

        if( webView != null )
        {
            // Both managers are app-wide singletons, so this clears web storage and cookies for
            // every WebView in the process, not only this one.
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies( null );
            CookieManager.getInstance().flush();
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled( false );
            // Dropping the clients and loading a blank page keeps callbacks from the old page from
            // reaching this activity while it is torn down.
            webView.setWebViewClient( null );
            webView.setWebChromeClient( null );
            webView.loadUrl( "about:blank" );
            webView.clearHistory();
            webView.clearCache( true );
            webView.removeAllViews();
            webView.destroy();
            // Nulled so a repeated call skips this block instead of using a destroyed WebView.
            webView = null;
        }
        // The base class runs last, after the interstitial and the WebView teardown.
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            setResult( RESULT_CANCELED );
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
