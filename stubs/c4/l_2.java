// Compile-only stand-in for androidx.cardview's CardViewDelegate as the folded library code names it.
package c4;

public class l_2 {
    public Object b;
    public Object c;

    public void F(int left, int top, int right, int bottom) {
    }
}
