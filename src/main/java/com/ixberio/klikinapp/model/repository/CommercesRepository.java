/*
 * Source of commerces: a group's list for a customer, optionally near a position given as nullable
 * Doubles, and a text search over named fields.
 */
package com.ixberio.klikinapp.model.repository;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.List;

import rx.Observable;

public interface CommercesRepository {

    Observable<List<CommerceDTO>> getCommerces(String groupId, String customerId, Double latitude, Double longitude);

    Observable<List<CommerceDTO>> search(String query, String customerId, String[] fields);
}
