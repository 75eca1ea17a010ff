// Compile-only stand-in for appcompat's MenuPresenter.Callback as the folded library code names it.
package k;

import androidx.appcompat.view.menu.MenuBuilder;

public interface w_2 {
    void b(MenuBuilder menu, boolean allMenusAreClosing);

    boolean n(MenuBuilder subMenu);
}
