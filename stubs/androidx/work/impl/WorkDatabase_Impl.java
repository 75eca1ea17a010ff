// Compile-only stand-in for WorkManager's WorkDatabase_Impl as the folded library code names it.
package androidx.work.impl;

import r0.g_2;

public class WorkDatabase_Impl extends g_2 {
}
