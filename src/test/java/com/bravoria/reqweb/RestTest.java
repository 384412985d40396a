/*
 * Drives the REST service under /ReqWeb/service/project/ with java.net.http. send builds each
 * request, ok asserts a 200 and returns the body, and value and count read XML attributes and
 * elements by regex. Before the tests run, two requirement types with unique prefixes are created,
 * each with a list attribute Level holding Gold and Silver and a text attribute Memo Text. Two
 * requirements are added to the second type, and their keys serve the read, paging and credential
 * tests. Other tests create their own requirements and packages, named with a shared counter, then
 * check status codes and error headers on bad input.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/** The REST service /service/project/*: its jobs and error paths, driven over HTTP. */
public class RestTest extends WebTestBase {

    /**
     * Sent as the Basic authentication header by send; null in its place sends no header.
     */
    private static final String ALICE = "alice:alice";
    /**
     * View key used with the viewAMV and view parameters; 130 is also the matrix view the Features
     * package lists below.
     */
    private static final String FEATURES_VIEW = "130";
    /**
     * incrementAndGet gives every created name a new number within a run.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    // requirement types of this class with a list and a text attribute; the listed one holds only two requirements
    private static String prefix;
    private static String listed;
    /**
     * Server key of the listed type, used in the REQTYPEKEY query criterion.
     */
    private static String listedKey;
    /**
     * key1 holds Level Gold and key2 Silver; key1's name is also checked unchanged after a refused
     * PUT.
     */
    private static String key1;
    private static String key2;

    @BeforeClass
    public static void createRequirementTypes() throws Exception {
        // Other tests add requirements to the prefix type, while the listed type holds only key1
        // and key2, so its totals are exactly 2.
        prefix = createRequirementType();
        listed = createRequirementType();
        listedKey = value(ok(send("GET", "OrderSystem/requirementtype/" + listed, ALICE, null)), "Key");
        key1 = value(createRequirement(listed, "First " + listed, "Gold"), "Key");
        key2 = value(createRequirement(listed, "Second " + listed, "Silver"), "Key");
    }

    // ---------------------------------------------------------------- reading

    @Test
    public void catalogListsTheProjects() throws Exception {
        // The catalog is read with "*" and no credentials, and must carry the GUID that the
        // project read returned.
        String guid = value(ok(send("GET", "OrderSystem", ALICE, null)), "GUID");
        String catalog = ok(send("GET", "*", null, null));
        assertTrue(catalog, catalog.contains("<Project Name=\"OrderSystem\" ProjectGUID=\"" + guid + "\"/>")
                && catalog.contains("Name=\"Warehouse\""));
    }

    @Test
    public void projectIsReadWithUserAndPasswordParameters() throws Exception {
        // User and password as query parameters are accepted for a GET.
        HttpResponse<String> r = send("GET", "OrderSystem?user=alice&password=alice", null, null);
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("OrderSystem", value(r.body(), "Name"));
        assertTrue(r.body(), value(r.body(), "Path").endsWith("OrderSystem.rqs"));
    }

    @Test
    public void requirementTypeIsReadByPrefix() throws Exception {
        String all = ok(send("GET", "OrderSystem/requirementtype", ALICE, null));
        assertTrue(all, all.contains("Prefix=\"" + prefix + "\""));
        String one = ok(send("GET", "OrderSystem/requirementtype/" + prefix, ALICE, null));
        // A read by prefix returns exactly one RequirementType element.
        assertEquals(1, count(one, "<RequirementType "));
        assertEquals("Rest type " + prefix, value(one, "Name"));
    }

    @Test
    public void attributesAreReadByType() throws Exception {
        String all = ok(send("GET", "OrderSystem/requirementtype/" + prefix + "/attribute", ALICE, null));
        assertTrue(all, all.contains("Label=\"Level\"") && all.contains("Label=\"Memo Text\""));
        // The space in the label is sent encoded as %20.
        String one = ok(send("GET", "OrderSystem/requirementtype/" + prefix + "/attribute/Memo%20Text", ALICE, null));
        assertEquals(1, count(one, "<Attribute "));
        assertEquals("Memo Text", value(one, "Label"));
    }

    @Test
    public void listItemsAreReadByAttribute() throws Exception {
        String path = "OrderSystem/requirementtype/" + prefix + "/attribute/Level/listitem";
        String all = ok(send("GET", path, ALICE, null));
        assertTrue(all, all.contains("ItemText=\"Gold\"") && all.contains("ItemText=\"Silver\""));
        String one = ok(send("GET", path + "/Silver", ALICE, null));
        assertEquals(1, count(one, "<ListItem "));
        assertEquals("Silver", value(one, "ItemText"));
    }

    @Test
    public void requirementIsReadByKey() throws Exception {
        // history=true adds Version elements to the requirement.
        String body = ok(send("GET", "OrderSystem/requirement/" + key1 + "?history=true", ALICE, null));
        assertEquals("First " + listed, value(body, "Name"));
        assertTrue(body, body.contains("LITxt=\"Gold\" LLbl=\"Level\"") && body.contains("<Version "));
    }

    @Test
    public void requirementsByTypeArePaged() throws Exception {
        String all = ok(send("GET", "OrderSystem/requirement?reqtype=" + listed, ALICE, null));
        assertTrue(all, all.contains("Key=\"" + key1 + "\"") && all.contains("Key=\"" + key2 + "\""));
        // With pageOffset "1,50" the page holds one requirement, key2, and not key1, while
        // TotalRequirements still counts both.
        String page = ok(send("GET", "OrderSystem/requirement?reqtype=" + listed + "&pageOffset=1,50", ALICE, null));
        assertEquals("2", value(page, "TotalRequirements"));
        assertEquals("1", value(page, "NumberOfReqsOnThisPage"));
        assertTrue(page, page.contains("Key=\"" + key2 + "\"") && !page.contains("Key=\"" + key1 + "\""));
    }

    @Test
    public void requirementsByQueryArePaged() throws Exception {
        // The query text is URL-encoded because it holds parentheses and "=".
        String query = URLEncoder.encode("REQUIREMENT.CRITERIA(REQTYPEKEY=" + listedKey + ")", StandardCharsets.UTF_8);
        String page = ok(send("GET", "OrderSystem/requirement?query=" + query + "&pageOffset=0,50", ALICE, null));
        assertEquals("2", value(page, "TotalRequirements"));
        assertTrue(page, page.contains("Key=\"" + key1 + "\"") && page.contains("Key=\"" + key2 + "\""));
    }

    @Test
    public void viewDataListsTheRequirementsOfItsQuery() throws Exception {
        // A FEAT requirement is sent without attribute values, as createRequirement adds them only
        // for RT types.
        String key = value(createRequirement("FEAT", "Viewed " + COUNTER.incrementAndGet(), "Low"), "Key");
        String amv = ok(send("GET", "OrderSystem/requirement?viewAMV=" + FEATURES_VIEW, ALICE, null));
        assertTrue(amv, amv.contains("Key=\"" + key + "\""));
        String reqs = ok(send("GET", "OrderSystem/requirement?view=" + FEATURES_VIEW, ALICE, null));
        // The viewAMV answer spells the attribute Key while the view answer spells it key.
        assertTrue(reqs, reqs.contains("key=\"" + key + "\""));
    }

    // ---------------------------------------------------------------- requirements

    @Test
    public void requirementIsCreatedWithItsAttributes() throws Exception {
        String name = "Created " + COUNTER.incrementAndGet();
        String key = value(createRequirement(prefix, name, "Silver"), "Key");
        String body = ok(send("GET", "OrderSystem/requirement/" + key, ALICE, null));
        assertEquals(name, value(body, "Name"));
        assertTrue(body, body.contains("FLbl=\"Memo Text\" FTxt=\"Memo of " + name + "\"")
                && body.contains("LITxt=\"Silver\" LLbl=\"Level\""));
        // A new requirement is listed at the package root when elementtype=8 is asked for.
        String root = ok(send("GET", "OrderSystem/package?elementtype=8", ALICE, null));
        assertTrue(root, root.contains("<req key=\"" + key + "\""));
    }

    @Test
    public void requirementIsUpdated() throws Exception {
        String key = value(createRequirement(prefix, "To update " + COUNTER.incrementAndGet(), "Gold"), "Key");
        String name = "Updated " + COUNTER.incrementAndGet();
        // Name, text and Level are replaced in one PUT; afterwards Gold must no longer appear.
        HttpResponse<String> r = send("PUT", "OrderSystem/requirement/" + key, ALICE, "<Requirement Name=\"" + name
                + "\" FullText=\"New text\"><LVs><LV LLbl=\"Level\" LITxt=\"Silver\"/></LVs></Requirement>");
        assertEquals(r.body(), 200, r.statusCode());
        String body = ok(send("GET", "OrderSystem/requirement/" + key, ALICE, null));
        assertEquals(name, value(body, "Name"));
        assertEquals("New text", value(body, "FullText"));
        assertTrue(body, body.contains("LITxt=\"Silver\" LLbl=\"Level\"") && !body.contains("LITxt=\"Gold\""));
    }

    @Test
    public void requirementIsDeleted() throws Exception {
        String key = value(createRequirement(prefix, "To delete " + COUNTER.incrementAndGet(), "Gold"), "Key");
        assertEquals(200, send("DELETE", "OrderSystem/requirement/" + key, ALICE, null).statusCode());
        // After a 200 on delete, reading the same key answers 404.
        assertEquals(404, send("GET", "OrderSystem/requirement/" + key, ALICE, null).statusCode());
    }

    // ---------------------------------------------------------------- packages

    @Test
    public void packageIsCreatedInItsParent() throws Exception {
        String name = "Rest package " + COUNTER.incrementAndGet();
        // An empty parent creates in the root; "/" + key creates inside that package.
        String key = createPackage("", name);
        String root = ok(send("GET", "OrderSystem/package", ALICE, null));
        assertTrue(root, root.contains("<pkg key=\"" + key + "\" name=\"" + name + "\""));
        String child = createPackage("/" + key, "Child of " + name);
        String parent = ok(send("GET", "OrderSystem/package/" + key, ALICE, null));
        assertTrue(parent, parent.contains("<pkg key=\"" + child + "\" name=\"Child of " + name + "\""));
    }

    @Test
    public void packageIsUpdated() throws Exception {
        String key = createPackage("", "To rename " + COUNTER.incrementAndGet());
        String name = "Renamed " + COUNTER.incrementAndGet();
        HttpResponse<String> r = send("PUT", "OrderSystem/package/" + key, ALICE,
                "<Package Name=\"" + name + "\" Description=\"Changed over REST\"/>");
        assertEquals(r.body(), 200, r.statusCode());
        String body = ok(send("GET", "OrderSystem/package/" + key, ALICE, null));
        // The package element must show the new name and description after the PUT.
        assertTrue(body, body.contains("<pkg key=\"" + key + "\" name=\"" + name + "\" desc=\"Changed over REST\""));
    }

    @Test
    public void packageIsDeleted() throws Exception {
        String key = createPackage("", "To delete " + COUNTER.incrementAndGet());
        assertEquals(200, send("DELETE", "OrderSystem/package/" + key, ALICE, null).statusCode());
        assertEquals(404, send("GET", "OrderSystem/package/" + key, ALICE, null).statusCode());
        String root = ok(send("GET", "OrderSystem/package", ALICE, null));
        assertFalse(root, root.contains("<pkg key=\"" + key + "\""));
    }

    @Test
    public void packageReadsListTheKindsOfElementsAsked() throws Exception {
        // package Features holds the document 120, the attribute matrix 130 and requirements
        String features = ok(send("GET", "OrderSystem/package/101", ALICE, null));
        // Without elementtype the package read lists neither documents nor requirements.
        assertFalse(features, features.contains("<doc ") || features.contains("<req "));
        features = ok(send("GET", "OrderSystem/package/101?elementtype=10", ALICE, null));
        assertTrue(features, features.contains("<doc key=\"120\"") && features.contains("<req ") && !features.contains("<view "));
        // Package 101 must not appear in the root read when only elementtype=8 is asked for.
        assertFalse(ok(send("GET", "OrderSystem/package?elementtype=8", ALICE, null)).contains("<pkg key=\"101\""));
        String explorer = ok(send("GET", "OrderSystem/package?explorer=1", ALICE, null));
        assertTrue(explorer, explorer.contains("<pkg key=\"101\"") && !explorer.contains("<doc ") && !explorer.contains("<view "));
        // The explorer form lists documents and views only when includedocs and
        // includeattrmtrxviews are set.
        explorer = ok(send("GET", "OrderSystem/package?explorer=1&includedocs=true&includeattrmtrxviews=true", ALICE, null));
        assertTrue(explorer, explorer.contains("<doc key=\"120\"") && explorer.contains("<view key=\"130\""));
        String report = ok(send("GET", "OrderSystem/package?query=101&includeviews=true", ALICE, null));
        assertTrue(report, report.contains("<view key=\"130\"") && !report.contains("<doc "));
    }

    // ---------------------------------------------------------------- transaction log

    @Test
    public void tlogMapIsCreatedReadAndDeleted() throws Exception {
        // The map entry is keyed by the requirement's RQGUID from its create answer; ObjectType
        // "2" is sent, and the same value is passed as objecttype on delete.
        String guid = value(createRequirement(prefix, "Mapped " + COUNTER.incrementAndGet(), "Gold"), "RQGUID");
        String external = "EXT-" + COUNTER.incrementAndGet();
        HttpResponse<String> r = send("POST", "OrderSystem/tlogmap", ALICE, "<transactionLogMap><transaction ObjectID=\""
                + guid + "\" ObjectType=\"2\" ExternalID=\"" + external + "\"/></transactionLogMap>");
        // Creating a map entry answers 201, not 200.
        assertEquals(r.body(), 201, r.statusCode());
        // The GUID is URL-encoded before it goes into the path and the query.
        String encoded = URLEncoder.encode(guid, StandardCharsets.UTF_8);
        assertEquals(external, value(ok(send("GET", "OrderSystem/tlogmap/" + encoded, ALICE, null)), "ExternalID"));
        String all = ok(send("GET", "OrderSystem/tlogmap", ALICE, null));
        assertTrue(all, all.contains("ExternalID=\"" + external + "\""));
        assertEquals(200, send("DELETE", "OrderSystem/tlogmap/" + encoded + "?objecttype=2", ALICE, null).statusCode());
        // After delete, a read filtered by objectID must no longer hold the external id.
        String after = ok(send("GET", "OrderSystem/tlogmap?objectID=" + encoded, ALICE, null));
        assertFalse(after, after.contains(external));
    }

    @Test
    public void changesAreInTheTransactionLog() throws Exception {
        String guid = value(createRequirement(prefix, "Logged " + COUNTER.incrementAndGet(), "Gold"), "RQGUID");
        String log = ok(send("GET", "OrderSystem/tlog", ALICE, null));
        // Creating a requirement alone is enough for the log to hold an entry with its GUID.
        assertTrue(log, log.contains("RQTObjectGUID=\"" + guid + "\""));
    }

    // ---------------------------------------------------------------- URI parsing and error paths

    @Test
    public void projectPathWithTrailingSlashReadsTheProject() throws Exception {
        assertEquals("OrderSystem", value(ok(send("GET", "OrderSystem/", ALICE, null)), "Name"));
    }

    @Test
    public void requestsWithoutCredentialsAreForbidden() throws Exception {
        assertEquals(403, send("GET", "OrderSystem", null, null).statusCode());
        // changes take Basic authentication only
        HttpResponse<String> r = send("PUT", "OrderSystem/requirement/" + key1 + "?user=alice&password=alice", null,
                "<Requirement Name=\"Not changed\"/>");
        assertEquals(403, r.statusCode());
        // The name is unchanged, which shows the refused PUT changed nothing.
        assertEquals("First " + listed, value(ok(send("GET", "OrderSystem/requirement/" + key1, ALICE, null)), "Name"));
    }

    @Test
    public void wrongPasswordIsForbiddenWithTheStoresError() throws Exception {
        HttpResponse<String> r = send("GET", "OrderSystem", "alice:wrong", null);
        assertEquals(403, r.statusCode());
        // The store's error code comes back in the Error-Code header, the source in Error-Source,
        // and the message both in Error-Message and as the body.
        assertEquals("-2147219317", r.headers().firstValue("Error-Code").orElse(null));
        assertFalse(r.headers().firstValue("Error-Source").orElse("").isEmpty());
        assertEquals(r.body(), r.headers().firstValue("Error-Message").orElse(null));
    }

    @Test
    public void unknownProjectIsABadRequest() throws Exception {
        assertEquals(400, send("GET", "NoSuchProject/requirement", ALICE, null).statusCode());
    }

    @Test
    public void unsupportedTypesAndParametersAreBadRequests() throws Exception {
        HttpResponse<String> r = send("GET", "OrderSystem/gadget", ALICE, null);
        assertEquals(400, r.statusCode());
        // An unknown path segment, a DELETE of a requirement type, a tlogmap delete without
        // objecttype and a non-numeric elementtype all answer 400.
        assertTrue(r.headers().firstValue("Error-Message").orElse("").startsWith("Type not supported"));
        assertEquals(400, send("DELETE", "OrderSystem/requirementtype/" + prefix, ALICE, null).statusCode());
        assertEquals(400, send("DELETE", "OrderSystem/tlogmap/x", ALICE, null).statusCode());
        assertEquals(400, send("GET", "OrderSystem/package?elementtype=many", ALICE, null).statusCode());
    }

    @Test
    public void unknownObjectsAreNotFound() throws Exception {
        // Unknown keys answer 404 for GET and for PUT; a missing attribute answers 404 with an
        // Error-Message header.
        assertEquals(404, send("GET", "OrderSystem/requirement/999999", ALICE, null).statusCode());
        assertEquals(404, send("PUT", "OrderSystem/package/999999", ALICE, "<Package Name=\"x\"/>").statusCode());
        HttpResponse<String> r = send("GET", "OrderSystem/requirementtype/" + prefix + "/attribute/Nothing", ALICE, null);
        assertEquals(404, r.statusCode());
        assertNotNull(r.headers().firstValue("Error-Message").orElse(null));
    }

    @Test
    public void badBodiesAreBadRequests() throws Exception {
        // Text that is not XML and a Package root sent as a requirement both answer 400.
        assertEquals(400, send("POST", "OrderSystem/requirement", ALICE, "not xml").statusCode());
        assertEquals(400, send("POST", "OrderSystem/requirement", ALICE, "<Package Name=\"x\"/>").statusCode());
        // An FV label the type does not have is refused with 400.
        assertEquals(400, send("PUT", "OrderSystem/requirement/" + key1, ALICE,
                "<Requirement><FVs><FV FLbl=\"No such attribute\" FTxt=\"x\"/></FVs></Requirement>").statusCode());
        // A map entry without ObjectID, or with a non-numeric ObjectType, answers 400.
        HttpResponse<String> r = send("POST", "OrderSystem/tlogmap", ALICE, "<transactionLogMap><transaction ExternalID=\"x\"/></transactionLogMap>");
        assertEquals(r.body(), 400, r.statusCode());
        assertEquals(400, send("POST", "OrderSystem/tlogmap", ALICE,
                "<transactionLogMap><transaction ObjectID=\"x\" ObjectType=\"two\" ExternalID=\"x\"/></transactionLogMap>").statusCode());
    }

    @Test
    public void rsxRequestEndsInTheLicenceRefusal() throws Exception {
        HttpResponse<String> r = send("GET", "OrderSystem/RSx/1?RequirementK=" + key1, ALICE, null);
        // A one-element array receives the refusal text that LicenseCheckOut writes when it
        // returns false; the REST answer must be a 500 with that same text as body.
        String[] refusal = new String[1];
        assertFalse(new com.bravoria.reqweb.webservices.Application().LicenseCheckOut("RestTest", "alice", "localhost", refusal));
        assertEquals(500, r.statusCode());
        assertEquals(refusal[0], r.body());
    }

    // ---------------------------------------------------------------- helpers

    private static String createRequirementType() throws Exception {
        // "RT" plus the last five digits of nanoTime and the counter, so a clock ending in 12345
        // with counter 3 gives "RT123453"; createRequirement relies on the "RT" start.
        String p = "RT" + (System.nanoTime() % 100000) + COUNTER.incrementAndGet();
        // Creates the type with the Level list, holding items Gold and Silver, and the Memo Text
        // attribute, using the DataType values as they stand; it must answer 201.
        HttpResponse<String> r = send("POST", "OrderSystem/requirementtype", ALICE, "<RequirementType Prefix=\"" + p
                + "\" Name=\"Rest type " + p + "\" Description=\"Made over REST\"><Attributes>"
                + "<Attribute Label=\"Level\" DataType=\"0\"><ListItems><ListItem ItemText=\"Gold\"/><ListItem ItemText=\"Silver\"/>"
                + "</ListItems></Attribute><Attribute Label=\"Memo Text\" DataType=\"1\"/></Attributes></RequirementType>");
        assertEquals(r.body(), 201, r.statusCode());
        return p;
    }

    private static String createRequirement(String typePrefix, String name, String level) throws Exception {
        // Only RT types made here have Memo Text and Level, so only for them are values sent; for
        // others the level argument is not used.
        String values = typePrefix.startsWith("RT") ? "<FVs><FV FLbl=\"Memo Text\" FTxt=\"Memo of " + name
                + "\"/></FVs><LVs><LV LLbl=\"Level\" LITxt=\"" + level + "\"/></LVs>" : "";
        HttpResponse<String> r = send("POST", "OrderSystem/requirement", ALICE, "<Requirement TagPrefix=\"" + typePrefix
                + "\" Name=\"" + name + "\" FullText=\"Text of " + name + "\">" + values + "</Requirement>");
        assertEquals(r.body(), 201, r.statusCode());
        // Returns the whole 201 body, from which callers read Key or RQGUID with value.
        return r.body();
    }

    /** Creates a package in the root ("") or in "/key"; its key. */
    private static String createPackage(String parent, String name) throws Exception {
        HttpResponse<String> r = send("POST", "OrderSystem/package" + parent, ALICE,
                "<Package Name=\"" + name + "\" Description=\"Made over REST\"/>");
        assertEquals(r.body(), 201, r.statusCode());
        // The key is taken from the pkg element carrying the quoted name in the create answer.
        Matcher m = Pattern.compile("<pkg key=\"(\\d+)\" name=\"" + Pattern.quote(name) + "\"").matcher(r.body());
        assertTrue(r.body(), m.find());
        return m.group(1);
    }

    /** Sends a request to /ReqWeb/service/project/path; credentials "user:password" as Basic authentication. */
    private static HttpResponse<String> send(String method, String path, String credentials, String body) throws Exception {
        // A null body is sent as no body; method takes any verb, so PUT and DELETE go through the
        // same builder.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + port() + "/ReqWeb/service/project/" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (credentials != null) {
            // Basic authentication is "Basic " followed by the Base64 of the UTF-8 bytes of
            // "user:password".
            b.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        // A new client is built per request and carries no cookies, so every request stands on its
        // own credentials.
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    private static String ok(HttpResponse<String> r) {
        assertEquals(r.body(), 200, r.statusCode());
        return r.body();
    }

    /** The first value of the XML attribute name in body. */
    private static String value(String body, String name) {
        // The leading \s makes the name match whole, so asking for GUID skips ProjectGUID and Key
        // skips RequirementKey; a missing attribute fails the test.
        Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(body);
        assertTrue(name + " in " + body, m.find());
        return m.group(1);
    }

    private static int count(String body, String part) {
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
        // occurrences; "<a <a" split on "<a" gives three pieces, hence 2.
        return body.split(Pattern.quote(part), -1).length - 1;
    }
}
