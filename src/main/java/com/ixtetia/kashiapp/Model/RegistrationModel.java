/*
 * Holds the registration form values, which Gson sends as JSON keyed by field name. BackendStub
 * keys users by mobileno and returns this object on login.
 */
package com.ixtetia.kashiapp.Model;

/**
 * Body of api/Registration: the fields of the registration form.
 */
public class RegistrationModel {

    private String name;
    private String email;
    private String mobileno;
    private String dob;
    private String gender;

    public RegistrationModel(String name, String email, String mobileno, String dob, String gender) {
        this.name = name;
        this.email = email;
        this.mobileno = mobileno;
        this.dob = dob;
        this.gender = gender;
    }
}
