// Stand-in for AdMob's FullScreenContentCallback: a = dismissed, c = failed to show, e = showed.
package F1;

public abstract class s_2 {
    public void a() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
