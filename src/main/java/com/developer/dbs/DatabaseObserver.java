/*
 * Callback that AbstractImpl invokes after writing to its table.
 */
package com.developer.dbs;

public interface DatabaseObserver {
    void dataSetChanged();
}
