package com.pelrolix.mapmaker;

import app.ads.AdManager;
import app.ads.EventForwarder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import common.CrashHandler;

import dialogs.DialogBuilder;

import java.util.ArrayList;
import java.util.Locale;

import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.CheckChangeListener2;
import app.mapmaker.ui.ClickHandler;
import app.mapmaker.ui.DialogOptionListener;
import app.mapmaker.ui.FlagPickCallback;
import app.mapmaker.ui.ListActionCallback;
import app.mapmaker.ui.MapListLoader;
import app.mapmaker.ui.MarkerListAdapter;
import app.mapmaker.ui.MenuActionListener;
import app.mapmaker.ui.MultiActionClickListener;
import app.mapmaker.ui2.AppAlertDialog;
import app.mapmaker.ui2.ChoiceDialog;

/**
 * Home screen: the saved maps, the new-map chooser and the menu sheet. The first start asks for
 * the terms of use; consent and ads follow.
 */
public class MapListActivity
       extends BaseMapActivity
       implements View.OnClickListener
{
    public static final int DEFAULT_CODE = 0;
    public static final int REQUEST_CODE = 0;
    /** Language codes of the language list; longer codes carry a country, e.g. "ptBR". */
    public static final String[] languages = { "en" , "ptBR" };
    /** Set until the terms are accepted; the review and promo wait for it. */
    public boolean isLoading;
    /** Set once the review and promo were offered on this screen. */
    public boolean isRefreshing;
    /** Shared by the adapter and the loader, which refills it in place. */
    public final ArrayList mapItems = new ArrayList();
    public MarkerListAdapter mapsAdapter;
    public MaterialTextView emptyText;
    public ConstraintLayout promoPanel;
    public MenuSheet menuSheet;

    /** The menu sheet; d() closes it. */
    public static final class MenuSheet
            extends Dialog
    {
        public MenuSheet( Context context )
        {
            super( context );
            requestWindowFeature( Window.FEATURE_NO_TITLE );
            getWindow().setGravity( Gravity.BOTTOM );
        }

        public void d()
        {
            dismiss();
        }
    }

    @Override
    public final void onCreate( Bundle bundle )
    {
        super.onCreate( bundle );
        setContentView( R.layout.activity_map_list );
        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );

        RecyclerView mapList = findViewById( R.id.map_list );
        mapList.setLayoutManager( new LinearLayoutManager( this , LinearLayoutManager.VERTICAL , false ) );
        // Row clicks reach ListActionCallback.showItemMenu through the adapter's listener.
        mapsAdapter = new MarkerListAdapter( this , mapItems , new ListActionCallback( this , 0 ) , 0 );
        mapList.setAdapter( mapsAdapter );
        emptyText = findViewById( R.id.empty_text );

        findViewById( R.id.new_map ).setOnClickListener( this );
        findViewById( R.id.menu_button ).setOnClickListener( this );

        menuSheet = new MenuSheet( this );
        View sheet = getLayoutInflater().inflate( R.layout.dialog_menu_sheet , null );
        int[] items = { R.id.menu_language , R.id.menu_community , R.id.menu_forum , R.id.menu_privacy , R.id.menu_share };
        for( int i = 0; i < items.length; i++ )
            sheet.findViewById( items[ i ] ).setOnClickListener( new MenuActionListener( this , i ) );
        MaterialSwitch compact = sheet.findViewById( R.id.menu_compact );
        // Checked before the listener is set, so opening the screen writes nothing.
        compact.setChecked( prefs.getBoolean( "menu_compact" , true ) );
        compact.setOnCheckedChangeListener( new CheckChangeListener2( 1 , this ) );
        menuSheet.setContentView( sheet );

        promoPanel = findViewById( R.id.promo_panel );
        findViewById( R.id.promo_open ).setOnClickListener( new ClickHandler( this , 6 , promoPanel ) );
        TextView promoText = findViewById( R.id.promo_text );
        promoText.postDelayed( new androidx.activity.KindRunnable( 9 , promoText ) , 1000 );

        AdManager aLib = lifecycleHelper;
        aLib.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        aLib.interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";

        isLoading = !prefs.getBoolean( "tou_accepted" , false );
        if( isLoading )
        {
            DialogBuilder builder = new DialogBuilder( this );
            builder.setTitle( R.string.tou_title );
            builder.setMessage( getText( R.string.tou_message ) );
            builder.setPositiveButton( R.string.tou_accept , new DialogOptionListener( this , 0 ) );
            builder.setNegativeButton( R.string.tou_decline , new DialogOptionListener( this , 1 ) );
            builder.params.cancelable = false;
            AppAlertDialog dialog = builder.create();
            util.DialogUtils.beforeShow( dialog );
            dialog.show();
        }
        else
            proceed( 0 );
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Maps created or saved in the editor show up when the user comes back.
        reloadMaps();
    }

    @Override
    public final void onClick( View view )
    {
        if( view.getId() == R.id.menu_button )
            menuSheet.show();
        else
        {
            String[] labels = { getString( R.string.edition_provinces ) , getString( R.string.edition_modern ) ,
                    getString( R.string.edition_1945 ) , getString( R.string.edition_1914 ) };
            util.DialogUtils.showList( this , getString( R.string.title_map_type ) , labels , null ,
                    new ListActionCallback( this , 1 ) );
        }
    }

    public final void reloadMaps()
    {
        // The loader hides the text when maps exist but never shows it again.
        emptyText.setVisibility( View.VISIBLE );
        new MapListLoader( this , mapItems , mapsAdapter , emptyText , 1 ).run();
    }

    /** Start-up after the terms are accepted: consent, then ads. */
    public final void proceed( int step )
    {
        isLoading = false;
        afterChoice();
    }

    public final void afterChoice()
    {
        gatherConsent( 0 );
    }

    public final void gatherConsent( int attempt )
    {
        ChoiceDialog consent = new ChoiceDialog();
        consent.gather( new EventForwarder( new FlagPickCallback( this , consent , attempt ) ) );
    }

    public final void initGoogleAdMob()
    {
        AdManager.initialized.set( true );
        lifecycleHelper.showBanner( findViewById( R.id.ad ) , 0 );
        lifecycleHelper.loadInterstitial();
    }

    /** Offers the promo panel and, unless the app was rated, the review dialog. */
    public final void onMapsAvailable( boolean silent )
    {
        isRefreshing = true;
        promoPanel.setVisibility( View.VISIBLE );
        if( prefs.getBoolean( "already_reviewed" , false ) )
            return;
        DialogBuilder builder = new DialogBuilder( this );
        builder.setTitle( R.string.review_title );
        builder.setMessage( getText( R.string.review_message ) );
        builder.setPositiveButton( R.string.review_rate , null );
        builder.setNegativeButton( R.string.review_later , null );
        AppAlertDialog dialog = builder.create();
        util.DialogUtils.beforeShow( dialog );
        dialog.show();
        dialog.getButton( -1 ).setOnClickListener( new ClickHandler( this , 7 , dialog ) );
    }

    /** The language list; a row stores the language and recreates the screen. */
    public final void onMenuOption()
    {
        LinearLayout rows = new LinearLayout( this );
        rows.setOrientation( LinearLayout.VERTICAL );
        DialogBuilder builder = new DialogBuilder( this );
        builder.setTitle( R.string.menu_language );
        builder.setView( rows );
        AppAlertDialog dialog = builder.create();
        LayoutInflater inflater = getLayoutInflater();
        for( int i = 0; i < languages.length; i++ )
        {
            String code = languages[ i ];
            Locale locale = new Locale( code.substring( 0 , 2 ) , code.substring( 2 ) );
            TextView row = ( TextView ) inflater.inflate( android.R.layout.simple_list_item_1 , rows , false );
            row.setText( locale.getDisplayName( locale ) );
            row.setOnClickListener( new MultiActionClickListener( this , dialog , code ) );
            rows.addView( row );
        }
        util.DialogUtils.beforeShow( dialog );
        dialog.show();
    }

    /** The privacy policy; its one caller, menu item 3, passes true. */
    public final void openMenuPage( boolean privacy )
    {
        util.AppUtils.openUrl( this , "https://mapmaker.example/privacy" );
    }
}
