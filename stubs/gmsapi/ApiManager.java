// Compile-only stand-in for GMS GoogleApiManager as the folded library code names it.
package gmsapi;

import java.util.Map;

public class ApiManager {
    public Map connections;
}
