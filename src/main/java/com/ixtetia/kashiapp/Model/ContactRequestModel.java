/*
 * Carries a contact message as a request body. Gson writes the private fields under their own
 * names, so renaming a field changes the JSON key.
 */
package com.ixtetia.kashiapp.Model;

/**
 * Body of api/Contact: a message to the team.
 */
public class ContactRequestModel {

    private String name;
    private String email;
    private String mobileno;
    private String message;

    public ContactRequestModel(String name, String email, String mobileno, String message) {
        this.name = name;
        this.email = email;
        this.mobileno = mobileno;
        this.message = message;
    }
}
