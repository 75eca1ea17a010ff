// Compile-only stand-in for the fragment host activity (FragmentHostCallback's activity) as the folded
// FragmentLifecycleCallbacksDispatcher code in ArchiveHelper names it; app code no longer uses g.h.
package g;

public class h {
}
