/*
 * Holds a question tied to issue and sub-issue ids, all as strings. BackendStub stores it only if
 * mobileno is already registered, and answers 404 otherwise.
 */
package com.ixtetia.kashiapp.Model;

/**
 * Body of api/Request: a registered user's question on an issue and sub-issue.
 */
public class RequestTypeModel {

    private String mobileno;
    private String issueId;
    private String subIssueId;
    private String question;

    public RequestTypeModel(String mobileno, String issueId, String subIssueId, String question) {
        this.mobileno = mobileno;
        this.issueId = issueId;
        this.subIssueId = subIssueId;
        this.question = question;
    }
}
