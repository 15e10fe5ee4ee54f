package app.mapmaker.ui;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;

public final class ContinentPagerAdapter extends androidx.viewpager2.adapter.d_2 {
  public final ContinentCountrySelectActivity activity;

  public ContinentPagerAdapter(ContinentCountrySelectActivity activity, androidx.fragment.app.v_2 fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public int a() {
    // The page count is read from the activity's continent list on every call.
    return activity.continents.size();
  }
}
