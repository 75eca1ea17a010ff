// Compile-only stand-in for an unidentified library factory interface (createState / createList) as the folded library code names it.
package s2;

public interface I {
    Object createState();

    Object createList();
}
