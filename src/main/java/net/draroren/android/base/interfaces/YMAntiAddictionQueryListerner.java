/*
 * Receives the result type of a channel anti-addiction query.
 */
package net.draroren.android.base.interfaces;

public interface YMAntiAddictionQueryListerner {
    public void onQueryResult(int result);
}
