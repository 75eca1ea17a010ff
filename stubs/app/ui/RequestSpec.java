// Compile-only stand-in for the unidentified library type held by the folded app/tasks2/ArgsHolder.
package app.ui;

public class RequestSpec {
}
