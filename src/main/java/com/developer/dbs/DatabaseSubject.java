/*
 * Observer registry contract, which AbstractImpl implements to announce table writes.
 */
package com.developer.dbs;

public interface DatabaseSubject {

    void registerObserver(DatabaseObserver observer);

    void removeObserver(DatabaseObserver observer);

    void notifyObservers();
}
