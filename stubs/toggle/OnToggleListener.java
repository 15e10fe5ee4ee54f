// Stand-in for Material's MaterialButtonToggleGroup.OnButtonCheckedListener (without the group).
package toggle;

public interface OnToggleListener {
    void onToggled(int checkedId, boolean isChecked);
}
