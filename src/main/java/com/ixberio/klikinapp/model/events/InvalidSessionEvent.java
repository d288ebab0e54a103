package com.ixberio.klikinapp.model.events;

/** Posted when the backend answers 401. */
public class InvalidSessionEvent {
}
