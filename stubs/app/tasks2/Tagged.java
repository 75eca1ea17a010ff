// Compile-only stand-in for the unidentified library interface that the folded app/tasks2/ArgsHolder implements.
package app.tasks2;

public interface Tagged {
}
