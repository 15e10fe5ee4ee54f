// Stand-in for the owner type of OnBackPressedCallback kind 0 (androidx lifecycle owner).
package navigation;

public interface BackOwner {
}
