/*
 * A commerce with coordinates read from a longitude-first pair, a distance that can be set later,
 * and a static sort putting the nearest first.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.*;

public class CommerceDTO {

    private String id;
    private String name;
    private String address;
    private List<Double> location; // [longitude, latitude]
    private List<String> whiteLabelGroupId;
    private Integer distance; // metres from the user, when known

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        // No location gives 0.0; with [-3.7038, 40.4168] the latitude is 40.4168, the second
        // entry.
        return location == null ? 0.0 : location.get(1);
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.get(0);
    }

    public List<String> getWhiteLabelGroupId() {
        return whiteLabelGroupId;
    }

    public boolean isValidWhiteLabelGroupId(String groupId) {
        // False when the commerce lists no groups at all.
        return whiteLabelGroupId != null && whiteLabelGroupId.contains(groupId);
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /** Nearest first; commerces with no distance keep their order at the end. */
    public static List<CommerceDTO> sortByDistance(List<CommerceDTO> commerces) {
        // Sorts the given list in place, so it must be mutable, and returns that same list:
        // distances null, 4213, 27 become 27, 4213, null.
        commerces.sort(Comparator.comparing(CommerceDTO::getDistance, Comparator.nullsLast(Comparator.naturalOrder())));
        return commerces;
    }
}
