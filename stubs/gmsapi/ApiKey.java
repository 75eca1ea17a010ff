// Compile-only stand-in for GMS ApiKey as the folded library code names it.
package gmsapi;

public class ApiKey {
}
