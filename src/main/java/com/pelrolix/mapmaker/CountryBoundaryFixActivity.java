/*
 * Gets country GeoJSON from the "geojson" extra and serves it to the local page bf.html through a
 * JavaScript bridge named Android. The undo, done and help buttons go to BoundaryFixClickListener
 * kinds 0, 1 and 2, and the points button goes to ClickHandler kind 2. The webView, mapApi and
 * pointsVisible fields are public, so any object handed this activity can reach them. The home
 * arrow ends the screen with RESULT_CANCELED. onDestroy shows the interstitial, then clears and
 * destroys the WebView.
 */
package com.pelrolix.mapmaker;

import app.ads.AdManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;

import common.CrashHandler;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.BoundaryFixClickListener;
import app.mapmaker.ui.ClickHandler;
import app.mapmaker.ui.JsCommandBuilder;
import ui.MapWebChromeClient;
import ui.MapWebViewClient;

/**
 * Edits the outline of one country inside a local web page; the edited GeoJSON goes back as the
 * "result" extra.
 */
public class CountryBoundaryFixActivity
        extends BaseMapActivity
{
    /**
     * Null when the caller sent no "geojson" extra; jsGetGeoJson then hands null to the page.
     */
    public String geoJson;
    /** The page starts with its points shown; ClickHandler kind 2 keeps this in step. */
    public boolean pointsVisible = true;
    public WebView webView;
    public JsCommandBuilder mapApi;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_boundary_fix );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );

        geoJson = getIntent().getStringExtra( "geojson" );

        webView = findViewById( R.id.boundary_fix );
        mapApi = new JsCommandBuilder( this , webView );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setAllowFileAccess( true );
        webView.getSettings().setAllowFileAccessFromFileURLs( true );
        webView.getSettings().setAllowUniversalAccessFromFileURLs( false );
        webView.getSettings().setAllowContentAccess( true );
        // Only methods marked @JavascriptInterface are reachable through this bridge.
        webView.addJavascriptInterface( this , "Android" );
        webView.setWebViewClient( new MapWebViewClient( 1 , this ) );
        webView.setWebChromeClient( new MapWebChromeClient( this , 1 ) );
        // File access lets the page load other assets, while universal access stays off for
        // file-URL scripts.
        webView.loadUrl( "file:///android_asset/web/bf.html" );

        MaterialButton undo = findViewById( R.id.boundary_undo );
        undo.setOnClickListener( new BoundaryFixClickListener( this , 0 ) );
        MaterialButton done = findViewById( R.id.boundary_done );
        done.setOnClickListener( new BoundaryFixClickListener( this , 1 ) );
        MaterialButton help = findViewById( R.id.boundary_help );
        help.setOnClickListener( new BoundaryFixClickListener( this , 2 ) );
        MaterialButton points = findViewById( R.id.boundary_points );
        points.setIconResource( R.drawable.ic_twotone_visibility_24 );
        points.setOnClickListener( new ClickHandler( this , 2 , points ) );

        AdManager mmAdsLib = lifecycleHelper;
        mmAdsLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        mmAdsLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        mmAdsLib.showBanner( findViewById( R.id.ad ) , 1 );
        mmAdsLib.loadInterstitial();
    }

    @JavascriptInterface
    public String jsGetGeoJson()
    {
        // Returns the current field value each time the page asks.
        return geoJson;
    }

    @Override
    public final void onDestroy()
    {
        // Shows the interstitial before the WebView teardown below.
        if( lifecycleHelper != null )
            lifecycleHelper.showInterstitial();

        if( webView != null )
        {
            // WebStorage and CookieManager are app-wide, so this clears data for every WebView in
            // the process, not just this one.
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies( null );
            CookieManager.getInstance().flush();
            webView.stopLoading();
            // JavaScript and both clients go first, so loading about:blank below sends no
            // callbacks back to this finishing activity.
            webView.getSettings().setJavaScriptEnabled( false );
            webView.setWebViewClient( null );
            webView.setWebChromeClient( null );
            webView.loadUrl( "about:blank" );
            webView.clearHistory();
            webView.clearCache( true );
            webView.removeAllViews();
            webView.destroy();
            // Cleared so a repeated onDestroy skips the teardown.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            // With RESULT_CANCELED the caller gets no "result" extra back.
            setResult( RESULT_CANCELED );
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
