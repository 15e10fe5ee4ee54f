package app.mapmaker.ui;

/** Holds selection from country select activity. */
public final class CountrySelection {
  public String continent;
  public String[] countries;
  /**
   * Indexed in parallel with countries, so both arrays must have the same length.
   */
  public boolean[] selected;
}
