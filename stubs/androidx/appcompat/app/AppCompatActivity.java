// Stand-in for androidx.appcompat.app.AppCompatActivity: getSupportActionBar(), backed by the framework action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(this);
    }
}
