/*
 * Hosts a settings screen whose preferences live in a SharedPreferences file named by the
 * "sessionId" extra of the launching intent. onCreate passes that id to the nested fragment as an
 * argument, adds the fragment into R.id.settings, and sets up banner and interstitial ads; finish
 * shows the interstitial before closing. In onCreatePreferences the fragment points its preference
 * controller at that file, inflates R.xml.preferences, installs the resulting screen, and then
 * attaches listeners, summaries and font choices to fixed keys. Each of those keys must exist in
 * the XML with the matching preference type.
 */
package com.pelrolix.mapmaker;

import app.ads.AdManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.FinishOnBackCallback;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;

import common.CrashHandler;
import app.mapmaker.ui2.MapSettingsHolder;

import listeners.SeekBarListener;

import prefs.BasePreferenceFragment;
import prefs.PreferenceController;
import prefs.PreferenceXmlInflater;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.PreferenceResetHandler;

import util.AssetUtils;

public class MapSettingsActivity
       extends BaseMapActivity
{
    @Override
    public final void onCreate( Bundle bundle )
    {
        super.onCreate( bundle );
        setContentView( R.layout.settings_activity );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        // Installs a process-wide handler, so from here on uncaught exceptions on any thread
        // without its own handler go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );
        // Null when the intent has no such extra; the value is passed through unchanged and
        // becomes the preferences file name inside the fragment.
        String sessionId = getIntent().getStringExtra( "sessionId" );
        SettingsFragment settingsFragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString( "sessionId" , sessionId );
        // The arguments must be set before the fragment is added so onCreatePreferences can read
        // the id from them.
        settingsFragment.setArguments( args );
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord( mFragments.getSupportFragmentManager() );
        transaction.doAddOp( R.id.settings , settingsFragment , null , 2 );
        transaction.commitInternal( false );
        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback( this , new FinishOnBackCallback( this , true , 3 ) );
        AdManager aLib = lifecycleHelper;
        aLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        aLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        aLib.showBanner( findViewById( R.id.ad ) , 1 );
        // Loaded here so an interstitial can be ready when finish calls showInterstitial.
        aLib.loadInterstitial();
    }
    
    @Override
    public final void finish()
    {
        // Every path that closes the activity, including the home button below, goes through here
        // and shows the interstitial first.
        lifecycleHelper.showInterstitial();
        super.finish();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            // The up button reports RESULT_OK here, while the other two activities report
            // RESULT_CANCELED for the same button.
            setResult( RESULT_OK );
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
    
    public static class SettingsFragment
           extends BasePreferenceFragment
    {
        public static final int defaultValue = 0;

        /**
         * Name of the SharedPreferences file behind every preference on this screen; set from the
         * "sessionId" argument and left null when the fragment has no arguments.
         */
        public String preferenceFile;

        @Override
        public final void onCreate( Bundle savedInstanceState )
        {
            super.onCreate( savedInstanceState );
        }

        @Override
        public final void onCreatePreferences( String rootKey )
        {
            Bundle args = this.mArguments;
            if( args != null )
                preferenceFile = args.getString( "sessionId" );

            // Opened separately only to hand to the factory reset handler below; it names the same
            // file and mode that the controller is given next.
            SharedPreferences sharedPreferences =
                    requireContext().getSharedPreferences( preferenceFile , MODE_PRIVATE );

            PreferenceController preferenceManager = manager;
            preferenceManager.sharedPreferencesName = preferenceFile;
            preferenceManager.sharedPreferencesMode = MODE_PRIVATE;
            // Dropping the cached instance keeps an earlier opened file from staying in use after
            // the name and mode change.
            preferenceManager.sharedPreferences = null;

            // inflate xml preferences
            if( preferenceManager == null )
                throw new RuntimeException( "This should be called after super.onCreate." );

            final Context context = requireContext();
            // noCommit is raised only for the inflate-and-attach steps and lowered after the
            // controller's pending editor, if any, has been applied in one call.
            preferenceManager.noCommit = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater( context , preferenceManager );
            XmlResourceParser parser = context.getResources().getXml( R.xml.preferences );
            PreferenceGroup screen;
            try
            {
                screen = inflater.inflate( parser );
            }
            finally
            {
                // Closed in finally so the parser is released even when inflation throws.
                parser.close();
            }

            // apply preferences or set screen
            Preference preference = ( PreferenceScreen ) screen;
            preference.onAttachedToHierarchy( preferenceManager );
            SharedPreferences.Editor editor = preferenceManager.editor;
            if( editor != null )
                editor.apply();
            preferenceManager.noCommit = false;

            // With a rootKey, only the nested screen under that key is shown; a missing key gives
            // null, which also fails the instanceof test and throws IllegalArgumentException.
            if( rootKey != null )
            {
                preference = screen.findPreference( rootKey );
                if( !( preference instanceof PreferenceScreen ) )
                    throw new IllegalArgumentException(
                            "Preference object with key " + rootKey + " is not a PreferenceScreen" );
            }

            PreferenceScreen newScreen = ( PreferenceScreen ) preference;
            PreferenceController aLib = manager;
            PreferenceGroup oldScreen = aLib.preferenceScreen;
            // The screen is swapped only when it changes; the old one is detached first, and if
            // the fragment is already initialised message 1 is posted, skipped if one is already
            // waiting, so repeated swaps queue at most one.
            if( newScreen != oldScreen )
            {
                if( oldScreen != null )
                    oldScreen.onDetached();
                aLib.preferenceScreen = newScreen;
                if( newScreen != null )
                {
                    havePrefs = true;
                    if( initDone )
                    {
                        Handler handler = messageHandler;
                        if( !handler.hasMessages( 1 ) )
                            handler.obtainMessage( 1 ).sendToTarget();
                    }
                }
            }

            // Each key must name a SeekBarPreference, since findPreference returns null for an
            // unknown key and the field access below would then throw.
            final String[] seekBarPrefKeys =
            {
                "region_border_width",
                "country_border_width",
                "country_sel_border_width",
                "region_label_offset",
                "country_label_offset",
                "region_label_size",
                "country_label_size",
                "water_label_size",
                "region_label_icon_size",
                "country_label_icon_size",
                "region_label_min_zoom",
                "country_label_min_zoom",
                "water_label_min_zoom"
            };

            // Listeners for all keys are installed first, and summaries are written in a second
            // pass over the same keys.
            for( String prefKey : seekBarPrefKeys )
            {
                SeekBarPreference pref = findPreference( prefKey );
                pref.mOnChangeListener = new SeekBarListener( 8 );
            }

            for( String prefKey : seekBarPrefKeys )
            {
                SeekBarPreference pref = findPreference( prefKey );
                // The summary is built from the stored seek-bar value, so it shows the saved
                // setting as soon as the screen opens.
                pref.setSummary( MapSettingsHolder.formatPreferenceSummary( pref , pref.mSeekBarValue ) );
            }

            Preference factoryReset = findPreference( "factory_reset" );
            // The reset handler gets this fragment and the session's own preferences file, not a
            // default one.
            factoryReset.mOnClickListener = new PreferenceResetHandler( this , sharedPreferences );

            // Load available fonts into prefs
            final String[] fontPrefKeys =
            {
                    "country_label_font" ,
                    "region_label_font" ,
                    "water_label_font"
            };
            // Each name listed under the fonts/ asset folder becomes both the shown entry and the
            // stored value, so a saved font setting is that file name; an empty folder leaves all
            // three lists without choices.
            CharSequence[] fontNames = AssetUtils.listAssets( MapApp.getAppContext() , "fonts/" ).
                    toArray( new CharSequence[0] );
            for( String fontPrefKey : fontPrefKeys )
            {
                ListPreference fontPref = findPreference( fontPrefKey );
                fontPref.setEntries( fontNames );
                fontPref.mEntryValues = fontNames;
            }
        }
    }
}
