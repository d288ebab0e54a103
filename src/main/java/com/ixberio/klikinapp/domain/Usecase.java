/*
 * Contract for an operation that delivers its result through an RxJava Observable.
 */
package com.ixberio.klikinapp.domain;

import rx.Observable;

public interface Usecase<T> {

    Observable<T> execute();
}
