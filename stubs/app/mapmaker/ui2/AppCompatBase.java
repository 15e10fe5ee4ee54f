// Stand-in for androidx.appcompat.app.AppCompatActivity: r() = getSupportActionBar(), backed by the framework action bar.
package app.mapmaker.ui2;

import android.app.ActionBar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatBase extends FragmentActivity {
    public SupportActionBar r() {
        return new SupportActionBar();
    }

    public class SupportActionBar {
        // setDisplayHomeAsUpEnabled: the up button then reaches onOptionsItemSelected as android.R.id.home.
        public void Z(boolean enabled) {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(enabled);
            }
        }
    }
}
