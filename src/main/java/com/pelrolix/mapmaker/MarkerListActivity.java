/*
 * Shows marker icons by category in a five-column grid and downloads the files of a category
 * through a chain of mirror base URLs. onCreate reads the session id, fills the shared
 * categoryTitles array, wires the OK and Cancel buttons, sets up ads and opens category 0, where
 * selectCategory shows the loading view and submits a background task. tryDownloadFrom starts at
 * most one request per call for the next name not in skippedNames, downloadFile queues it with a
 * MarkerDownloadCallback, and retryWithNextCdn moves baseUrl to the next mirror before retrying
 * the same file. The cancelled flag, fileNames, skippedNames, baseUrl and progressDialog are state
 * shared across these steps.
 */
package com.pelrolix.mapmaker;

import app.ads.AdManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import common.ActivityTask;
import common.CrashHandler;
import app.mapmaker.ui2.AppAlertDialog;
import app.mapmaker.ui2.MapSettingsHolder;

import contracts.ResultContract;

import download.MarkerDownloadCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.MarkerIconAdapter;
import app.mapmaker.ui.MarkerListCallback;
import app.mapmaker.ui.MarkerListClickListener;

public class MarkerListActivity
       extends BaseMapActivity
{
    /**
     * Folder names used in download URLs; index i here, in categoryTitles and in the titles array
     * of onCreate must refer to the same category, so all three keep the same order and length.
     */
    public static final String[] categories =
    {
        "animal" ,
        "emoji" ,
        "food" ,
        "military" ,
        "transport" ,
        "travelling" ,
        "animated"
    };
    /**
     * Static, so the titles filled in onCreate are shared by every instance and rewritten each
     * time an activity is created.
     */
    public static final String[] categoryTitles = new String[categories.length];
    public int categoryIndex;
    public RecyclerView recyclerView;
    public final ActivityResultLauncher launcher;
    public MarkerIconAdapter adapter;
    public String sessionId;
    public AppAlertDialog progressDialog;
    public String baseUrl;
    public ArrayList fileNames;
    /**
     * Once true, tryDownloadFrom returns at once, starting no request and leaving the progress
     * dialog as it is.
     */
    public boolean cancelled;
    /**
     * Names in this list are passed over by tryDownloadFrom without a request.
     */
    public ArrayList skippedNames;

    public MarkerListActivity()
    {
        ResultContract contract = new ResultContract();
        // registerForActivityResult has to run before the activity is created, which is why the
        // launcher is set up in the constructor rather than in onCreate.
        launcher = registerForActivityResult( contract , new MarkerListCallback( this , 0 ) );
    }

    @Override
    public final void onCreate( Bundle bundle )
    {
        super.onCreate( bundle );
        setContentView( R.layout.marker_list_activity );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );

        sessionId = getIntent().getStringExtra( "sessionId" );

        recyclerView = findViewById( R.id.marker_list );
        recyclerView.setLayoutManager(
                new GridLayoutManager( this , 5 )
        );

        int[] titles = { R.string.animal , R.string.emoji , R.string.food , R.string.military ,
                R.string.transport , R.string.travelling , R.string.animated };
        // Runs over titles.length, which must not exceed categories.length or the store throws
        // ArrayIndexOutOfBoundsException.
        for( int i = 0; i < titles.length; i++ )
            categoryTitles[ i ] = getString( titles[ i ] );

        MaterialButton okButton = findViewById( R.id.ok );
        okButton.setOnClickListener( new MarkerListClickListener( this , 0 ) );

        MaterialButton cancelButton = findViewById( R.id.cancel );
        cancelButton.setOnClickListener( new MarkerListClickListener( this , 1 ) );

        AdManager aLib = lifecycleHelper;
        aLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        aLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        aLib.showBanner( findViewById( R.id.ad ) , 0 );
        aLib.loadInterstitial();

        selectCategory( 0 );
    }

    public final void downloadFile( int row , String category , String fileName )
    {
        // baseUrl, the category folder and the file name are joined directly, so baseUrl must end
        // with a slash; for category "food" and file "a.png" the URL is baseUrl + "food/a.png".
        String url = baseUrl + category + "/" + fileName;
        // A new client is built for each file requested.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        Request.Builder request = new Request.Builder();
        request.url( url );
        Call call = client.newCall( request.build() );
        // The callback keeps row, category and file name so later handling can refer to the same
        // file; enqueue returns at once and the callback runs later on an OkHttp background
        // thread.
        MarkerDownloadCallback callback = new MarkerDownloadCallback( this , row , category , fileName );

        // Mark the call as executed and queue it on the dispatcher
        call.enqueue( callback );
    }

    /**
     * Downloads the files of "category" one after another, skipping the names in skippedNames
     * @param category Category
     * @param fromIndex Index to start from
     */
    public final void tryDownloadFrom( String category , int fromIndex )
    {
        try
        {
            if( cancelled )
                return;
            else if( fromIndex == fileNames.size() )
            {
                // Reaching the end of fileNames closes the dialog; with three names, a call with
                // fromIndex 3 lands here.
                if( progressDialog != null && progressDialog.isShowing() )
                    progressDialog.dismiss();
            }
            else
            {
                String fileName = ( String ) fileNames.get( fromIndex );
                // Skipped names recurse with the next index, so a run of n skipped names adds n
                // nested calls before a request starts or the end is reached.
                if( !skippedNames.contains( fileName ) )
                    downloadFile( fromIndex , category , fileName );
                else
                    tryDownloadFrom( category , fromIndex + 1 );
            }
        }
        catch( Exception e )
        {
            // Any exception, such as a null list or an index past the end, only closes the dialog;
            // nothing is rethrown.
            if( progressDialog != null && progressDialog.isShowing() )
                progressDialog.dismiss();
        }
    }

    /**
     * Switches baseUrl to the next mirror and retries the download; after the last mirror it stops.
     */
    public static void retryWithNextCdn( MarkerListActivity activity , int fromIndex , String category , String fileName )
    {
        // Mirrors are tried in a fixed order: from the first base URL to the second, from the
        // second to the third; any other value, the third included, ends the chain.
        if( activity.baseUrl.equals( "https://cdn.statically.io/gh/example-user/example-repo/main/" ) )
            activity.baseUrl = "https://cdn.jsdelivr.net/gh/example-user/example-repo@main/";
        else if( activity.baseUrl.equals( "https://cdn.jsdelivr.net/gh/example-user/example-repo@main/" ) )
            activity.baseUrl = "https://raw.githubusercontent.com/example-user/example-repo/main/";
        else
        {
            // No request is made once the chain ends, and baseUrl keeps its last value.
            activity.runOnUiThread( new androidx.activity.KindRunnable( 10 , activity ) );
            return;
        }

        // Retries the same row and file on the new mirror; baseUrl is not reset in this method, so
        // later files keep whichever mirror it now holds.
        activity.downloadFile( fromIndex , category , fileName );
    }

    public final void selectCategory( int index )
    {
        // index must lie in 0..6, the bounds of categoryTitles; the title joins the marker_list
        // string, " / " and the category title.
        setTitle( getString( R.string.marker_list ) + " / " + categoryTitles[ index ] );
        categoryIndex = index;

        // The list is hidden and the loading view shown while the category is loaded by the
        // background task submitted below.
        findViewById( R.id.loading ).setVisibility( View.VISIBLE );
        recyclerView.setVisibility( View.INVISIBLE );

        new MapSettingsHolder(
                new ActivityTask( 20 , this )
        ).submitBackgroundTask();
    }

    @Override
    public final void finish()
    {
        // Shows the interstitial loaded in onCreate before closing, for every path that finishes
        // the activity.
        lifecycleHelper.showInterstitial();
        super.finish();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            // The up button reports RESULT_CANCELED, so the caller sees no result from it.
            setResult( RESULT_CANCELED );
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
