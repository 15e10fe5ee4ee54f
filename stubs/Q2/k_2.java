// Stand-in for Material's DropdownMenuEndIconDelegate: u = showHideDropdown; nothing builds one.
package Q2;

public abstract class k_2 {
    public abstract void u();
}
