/*
 * Supplies one CountrySelectFragment page per continent to a ViewPager2. Each page is created from
 * the CountrySelection at the same position in the activity's selections list. Its continent,
 * countries array, selected array and the activity's edition go into the arguments that
 * CountrySelectFragment.onCreate reads back.
 */
package app.mapmaker.ui;

import android.os.Bundle;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;

public final class ContinentPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
  public final ContinentCountrySelectActivity activity;

  public ContinentPagerAdapter(ContinentCountrySelectActivity activity, androidx.fragment.app.FragmentActivity fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    // The page count comes from continents while pages read selections, so selections needs an
    // entry for every continent index.
    return activity.continents.size();
  }

  @Override
  public androidx.fragment.app.Fragment createFragment(int position) {
    CountrySelection selection = (CountrySelection) activity.selections.get(position);
    Bundle args = new Bundle();
    args.putString("continent", selection.continent);
    args.putStringArray("countries", selection.countries);
    // The same array goes to the page, so its checks land in the activity's selection.
    args.putBooleanArray("selected", selection.selected);
    args.putString("edition", activity.edition);
    CountrySelectFragment fragment = new CountrySelectFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
