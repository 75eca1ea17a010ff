// Compile-only stand-in for appcompat's MenuPresenter.Callback as the folded library code names it.
package k;

public interface w_2 {
    void b(l_2 menu, boolean allMenusAreClosing);

    boolean n(l_2 subMenu);
}
