/*
 * Shows one continent's countries as a checkable list with a check-all box above it. onAttach
 * keeps the context, onCreate rebuilds the CountrySelection and the edition from the arguments and
 * creates the adapter, and onCreateView attaches that adapter. The adapter then reads context,
 * selection and edition from this fragment while it binds rows. Only the checkAll flag is written
 * to and read from the saved-state bundle.
 */
package app.mapmaker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.mapmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/** List of country with their map preview image. */
public class CountrySelectFragment extends androidx.fragment.app.Fragment {
  private static final String CHECK_ALL_KEY = "CHECK_ALL";
  public static final int DEFAULT_FLAGS = 0;
  public Context context;
  public CountrySelection selection;
  public CountryListAdapter adapter;
  public String edition;
  /**
   * Stored under CHECK_ALL_KEY in onSaveInstanceState and used to reset the check-all box when the
   * view is rebuilt from saved state.
   */
  public boolean checkAll;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept so the adapter can load images and strings while binding; it is set before onCreate
    // runs.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When mArguments is null, selection and adapter stay null.
    if (mArguments != null) {
      selection = new CountrySelection();
      selection.continent = mArguments.getString("continent");
      selection.countries = mArguments.getStringArray("countries");
      selection.selected = mArguments.getBooleanArray("selected");
      edition = mArguments.getString("edition");
      adapter = new CountryListAdapter(this);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131427365, container, false);
    RecyclerView recyclerView = view.findViewById(R.id.country_list_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
    // With no arguments the adapter is null and the list shows no rows.
    recyclerView.setAdapter(adapter);
    MaterialCheckBox checkBox = view.findViewById(R.id.check_all);
    checkBox.setOnClickListener(new ClickHandler(this, 1, checkBox));
    // checkAll is restored only from saved state. onSaveInstanceState() writes it back under the same key.
    if (savedInstanceState != null) {
      checkAll = savedInstanceState.getBoolean(CHECK_ALL_KEY);
      // setChecked does not call the ClickHandler set above, which reacts only to clicks, so
      // restoring the box runs no click action.
      checkBox.setChecked(checkAll);
    }
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(CHECK_ALL_KEY, checkAll);
  }
}
