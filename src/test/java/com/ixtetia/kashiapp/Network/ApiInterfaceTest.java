/*
 * Calls each ApiInterface method over HTTP against a BackendStub server that is started once per
 * class on a free loopback port. The base URL property is set before the client is built because
 * ApiClient reads it only then, and it is cleared afterwards so other tests in the JVM get
 * Url.BASE_URL again. The server keeps users, requests and contacts in memory across tests, so
 * each test uses its own mobile numbers, and the tests must pass in any order.
 */
package com.ixtetia.kashiapp.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.BackendStub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtetia.kashiapp.Model.ContactRequestModel;
import com.ixtetia.kashiapp.Model.RegistrationModel;
import com.ixtetia.kashiapp.Model.RequestTypeModel;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;

import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;

public class ApiInterfaceTest {

    private static HttpServer backend;
    private static ApiInterface api;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Port 0 lets the system choose the port, which is then read back from the server's
        // address.
        backend = BackendStub.start(0, Paths.get("stubs", "categories.json"));
        System.setProperty(ApiClient.BASE_URL_PROPERTY,
                "http://127.0.0.1:" + backend.getAddress().getPort() + "/");
        api = ApiClient.getApiInterface();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        backend.stop(0);
    }

    @Test
    public void issueCategoriesListTheDataFile() throws IOException {
        // Relies on stubs/categories.json holding three categories with Stress first, so editing
        // that file breaks this test.
        JsonArray categories = ok(api.getIssueCat()).getAsJsonArray();

        assertEquals(3, categories.size());
        assertEquals("Stress", categories.get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void subCategoriesFollowTheIdInThePath() throws IOException {
        JsonArray stress = ok(api.getSubIssueCat("1")).getAsJsonArray();
        JsonArray sleep = ok(api.getSubIssueCat("2")).getAsJsonArray();

        assertEquals("Work", stress.get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("Insomnia", sleep.get(0).getAsJsonObject().get("Name").getAsString());
        // An id that no category has gives 404, not an empty list.
        assertEquals(404, api.getSubIssueCat("99").execute().code());
    }

    @Test
    public void aNumberRegistersOnceAndThenLogsIn() throws IOException {
        // Asked before registering, so the number is known to be unknown. A second registration of
        // the same number gets 409 whatever its other fields are.
        assertEquals(404, api.loginuser("9000000001").execute().code());

        JsonObject user = ok(api.register(
                new RegistrationModel("Asha", "asha@example.org", "9000000001", "1990-04-01", "Female")))
                .getAsJsonObject();
        assertEquals("Asha", user.get("name").getAsString());
        assertEquals(409, api.register(
                new RegistrationModel("Ravi", "ravi@example.org", "9000000001", "1985-01-20", "Male"))
                .execute().code());

        JsonObject login = ok(api.loginuser("9000000001")).getAsJsonObject();
        assertEquals("Asha", login.get("name").getAsString());
        assertEquals("1990-04-01", login.get("dob").getAsString());
    }

    @Test
    public void requestsAreTakenFromRegisteredNumbersOnly() throws IOException {
        ok(api.register(new RegistrationModel("Meera", "meera@example.org", "9000000002", "2000-12-31", "Female")));

        JsonObject request = ok(api.requestType(
                new RequestTypeModel("9000000002", "1", "12", "How do I calm down before exams?")))
                .getAsJsonObject();
        assertEquals("12", request.get("subIssueId").getAsString());
        // Id is the size of the stored list after the add, so it is at least 1.
        assertNotEquals(0, request.get("Id").getAsInt());
        assertEquals(404, api.requestType(new RequestTypeModel("9000000003", "1", "11", "Anyone?"))
                .execute().code());
    }

    @Test
    public void contactMessagesAreStoredUnlessEmpty() throws IOException {
        JsonObject first = ok(api.Contactrequest(
                new ContactRequestModel("Asha", "asha@example.org", "9000000001", "Please call me back")))
                .getAsJsonObject();
        JsonObject second = ok(api.Contactrequest(
                new ContactRequestModel("Ravi", "ravi@example.org", "9000000004", "Thank you")))
                .getAsJsonObject();

        assertEquals("Please call me back", first.get("message").getAsString());
        assertNotEquals(first.get("Id"), second.get("Id"));
        // Only the trimmed message is checked, so a blank message gives 400.
        assertEquals(400, api.Contactrequest(new ContactRequestModel("Ravi", "", "9000000004", ""))
                .execute().code());
    }

    private static JsonElement ok(Call<ResponseBody> call) throws IOException {
        Response<ResponseBody> response = call.execute();
        assertEquals(200, response.code());
        // A status other than 200 fails the assertion before the body is read, because Retrofit
        // gives a null body for error responses.
        return new Gson().fromJson(response.body().charStream(), JsonElement.class);
    }
}
