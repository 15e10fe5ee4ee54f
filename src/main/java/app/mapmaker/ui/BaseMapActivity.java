/*
 * Common base for the app's map screens. On creation it attaches an AdManager that points back at
 * this activity, opens the app's preferences, applies a stored language and country, sets the
 * window title from the manifest label, and keeps a context built from the current configuration.
 * The pause, resume and destroy callbacks pass on to the AdManager's banner view when one exists,
 * so subclasses get that handling without extra code.
 */
package app.mapmaker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import app.ads.AdManager;
import com.google.android.gms.ads.BaseAdView;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMapActivity extends AppCompatActivity {
    public AdManager lifecycleHelper;
    public Context localizedContext;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager helper = new AdManager();
        // The helper keeps a back reference to this activity and is created first, so the
        // lifecycle callbacks below find it set once onCreate has run.
        helper.activity = this;
        this.lifecycleHelper = helper;

        SharedPreferences pref = getSharedPreferences("a_plus_map_maker", 0);
        this.prefs = pref;

        String lang = pref.getString("locale_lang", "");
        String country = this.prefs.getString("locale_country", "");

        // An empty stored language means no override. The country is passed on as stored and may
        // itself be empty.
        if (!lang.isEmpty()) {
            util.AppUtils.setLocale(this, lang, country);
        }

        try {
            PackageManager pm = getPackageManager();
            ActivityInfo info = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A zero labelRes means the manifest gives no label resource, so the default title
            // stays. Otherwise the label's entry name is looked up again as a string in the app's
            // own package, and that string becomes the title.
            if (info.labelRes != 0) {
                String labelEntryName = getResources().getResourceEntryName(info.labelRes);
                int stringId = getResources().getIdentifier(labelEntryName, "string", getPackageName());
                String title = getResources().getString(stringId);
                setTitle(title);
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }

        invalidateOptionsMenu();

        // The locale step runs before this, so the configuration read here is taken after any
        // override was applied.
        Configuration baseConfig = getResources().getConfiguration();
        Context ctx = createConfigurationContext(baseConfig);
        this.localizedContext = ctx;
    }

    @Override
    public void onDestroy() {
        AdManager adManager = this.lifecycleHelper;
        if (adManager != null) {
            // bannerView stays null until a banner exists, so each callback checks both the helper
            // and the view.
            BaseAdView adView = adManager.bannerView;
            if (adView != null) {
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager adManager = this.lifecycleHelper;
        if (adManager != null) {
            BaseAdView adView = adManager.bannerView;
            if (adView != null) {
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager adManager = this.lifecycleHelper;
        if (adManager != null) {
            BaseAdView adView = adManager.bannerView;
            if (adView != null) {
                adView.resume();
            }
        }
    }
}
