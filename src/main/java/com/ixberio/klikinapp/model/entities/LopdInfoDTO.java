/*
 * One lopd setting of a customer: its name and accepted flag.
 */
package com.ixberio.klikinapp.model.entities;

public class LopdInfoDTO {

    private String name;
    private Boolean accepted;
}
