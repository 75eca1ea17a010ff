// Compile-only stand-in for GMS AppSetIdInfo as the folded library code names it.
package appsetinfo;

public class AppSetIdInfo {
    public AppSetIdInfo(String id, int scope) {
    }
}
