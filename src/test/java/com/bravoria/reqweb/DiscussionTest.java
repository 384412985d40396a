/*
 * Drives the discussion pages over HTTP with a client logged in behind the licence check. Each
 * test makes its own discussions through the create form and finds their keys by filtering the
 * list on a subject made unique with the clock. It then reads, replies to, modifies, closes,
 * reopens or deletes them. create relies on list and keyIn to recover the key. modify first reads
 * the properties page so that boxes already ticked are posted back and stay ticked.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

public class DiscussionTest extends WebTestBase {

    /**
     * Participant value used in forms; after it is added the discussion page is expected to show
     * "bob(", and in the modify form its box is named "U_" + BOB, that is "U_2".
     */
    private static final String BOB = "2";

    /**
     * Appends System.nanoTime, so "Payment " becomes something like "Payment 81234567"; the
     * subject filter in create then finds only the discussion just made.
     */
    private static String unique(String a_sName) {
        return a_sName + System.nanoTime();
    }

    /** Creates a discussion on the form; returns its key as the filtered list shows it. */
    private static String create(Client c, String subject, String... fields) throws Exception {
        // The list alternates names and values; subject, text and priority are always sent, and
        // callers' pairs such as "Participants", BOB are appended after them.
        List<String> form = new ArrayList<String>(List.of("MessageSubject", subject, "MessageText", "Text of " + subject,
                "Priority", "2"));
        form.addAll(List.of(fields));
        Response r = c.post("DiscCreate_Ctl.jsp", form.toArray(new String[0]));
        // A successful create redirects to exactly the list page, so the key is not in the
        // location; the body is the assertion message when it fails.
        assertEquals(r.body, "Discs_Page.jsp", r.location);
        // The key is recovered from the list filtered on the subject, and a null key fails the
        // create.
        String key = keyIn(list(c, "FilterText", subject), subject);
        assertNotNull(key);
        return key;
    }

    /** The discussion list after the filter form is sent with these fields. */
    private static String list(Client c, String... filter) throws Exception {
        // Posts the filter and follows its redirect, so the body returned is the list page as that
        // filter shaped it.
        return c.follow(c.post("DiscsFilter_Ctl.jsp", filter)).body;
    }

    private static String keyIn(String page, String subject) {
        // Matches a link ending in DiscussionKey=digits whose text is exactly the subject;
        // Pattern.quote keeps the subject literal, and the closing "<" stops "X A" from matching a
        // longer subject that starts the same way.
        Matcher m = Pattern.compile("DiscussionKey=(\\d+)\"[^>]*>" + Pattern.quote(subject) + "<").matcher(page);
        // Null means the subject is not listed, which tests use to show that a create was refused
        // or a discussion deleted.
        return m.find() ? m.group(1) : null;
    }

    /** Sends the properties form of a discussion: its ticked boxes except those left out, plus fields. */
    private static Response modify(Client c, String key, String leaveOut, String... fields) throws Exception {
        List<String> form = new ArrayList<String>(List.of("DiscussionKey", key));
        // Reads the current form; every box named like U_2, G_n or R_n that is marked CHECKED is
        // sent back ticked, so existing settings survive the post.
        Matcher m = Pattern.compile("NAME=\"([UGR]_\\d+)\" CHECKED").matcher(c.get("DiscMod_Page.jsp?DiscussionKey=" + key).body);
        while (m.find()) {
            // With leaveOut null every ticked box is kept, since equals(null) is false; naming a
            // box drops it from the post.
            if (!m.group(1).equals(leaveOut)) {
                form.addAll(List.of(m.group(1), "CHECKED"));
            }
        }
        // Extra fields come last, for example "Status", "2", which the tests use to close a
        // discussion.
        form.addAll(List.of(fields));
        return c.post("DiscMod_Ctl.jsp", form.toArray(new String[0]));
    }

    private static String read(Client c, String key) throws Exception {
        return c.get("Disc_Page.jsp?DiscussionKey=" + key).body;
    }

    @Test
    public void createsDiscussionWithParticipantAndRequirement() throws Exception {
        Client c = loginBehindLicence();
        String subject = unique("Payment ");
        // The requirement tag is sent as lower-case "uc2" while the page is checked for "UC2".
        String key = create(c, subject, "Participants", BOB, "DiscReqs", "uc2");
        String page = read(c, key);
        assertTrue(page, page.contains("Text of " + subject));
        assertTrue(page.contains("bob("));
        assertTrue(page.contains("UC2"));
    }

    @Test
    public void createRefusesEmptySubjectAndUnknownRequirement() throws Exception {
        Client c = loginBehindLicence();
        // An empty subject is refused with a redirect to the error page.
        assertEquals("Error_Page.jsp", c.post("DiscCreate_Ctl.jsp", "MessageSubject", "", "MessageText", "No subject").location);
        String subject = unique("Unknown tag ");
        Response r = c.post("DiscCreate_Ctl.jsp", "MessageSubject", subject, "MessageText", "x", "DiscReqs", "NOSUCH99");
        assertEquals("Error_Page.jsp", r.location);
        // The create refused for an unknown tag must leave no discussion behind under that
        // subject.
        assertNull(keyIn(list(c, "FilterText", subject), subject));
    }

    @Test
    public void listsAndFiltersByStateParticipantAndRequirement() throws Exception {
        Client c = loginBehindLicence();
        String token = unique("Filter ");
        String withBob = create(c, token + " A", "Participants", BOB, "DiscReqs", "FEAT2");
        String closed = create(c, token + " B", "DiscReqs", "UC3");
        // B is closed with status "2" so the state filter below can tell it from A.
        modify(c, closed, null, "Status", "2");

        String all = list(c, "FilterText", token);
        assertNotNull(keyIn(all, token + " A"));
        assertNotNull(keyIn(all, token + " B"));
        // Every filter keeps FilterText, so only this test's A and B can appear in the results.
        String byBob = list(c, "FilterText", token, "Participant", BOB);
        assertEquals(withBob, keyIn(byBob, token + " A"));
        assertNull(keyIn(byBob, token + " B"));
        String byReq = list(c, "FilterText", token, "ReqTag", "UC3");
        assertNull(keyIn(byReq, token + " A"));
        assertEquals(closed, keyIn(byReq, token + " B"));
        String byState = list(c, "FilterText", token, "FilterStatus", "2");
        assertNull(keyIn(byState, token + " A"));
        assertEquals(closed, keyIn(byState, token + " B"));
    }

    @Test
    public void filterRefusesUnknownRequirement() throws Exception {
        Client c = loginBehindLicence();
        // Two hops: the filter's redirect is fetched, and that page in turn redirects to the error
        // page.
        assertEquals("Error_Page.jsp", c.get(c.post("DiscsFilter_Ctl.jsp", "ReqTag", "NOSUCH99").location).location);
    }

    @Test
    public void repliesShowUnderTheDiscussion() throws Exception {
        Client c = loginBehindLicence();
        String key = create(c, unique("Reply "));
        String answer = unique("An answer ");
        // The first reply is sent with ResponseKey "0"; the second names the first reply's message
        // key, read from its reply link.
        Response r = c.post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", "0", "MessageSubject", "Re", "MessageText", answer);
        String page = c.follow(r).body;
        // Order is checked by position: the answer must appear after the discussion's own text.
        assertTrue(page, page.indexOf(answer) > page.indexOf("Text of "));

        Matcher m = Pattern.compile("DiscReply_Page.jsp\\?DiscussionKey=" + key + "&MessageKey=(\\d+)").matcher(page);
        assertTrue(m.find());
        String answerToAnswer = unique("Answer to the answer ");
        page = c.follow(c.post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", m.group(1), "MessageSubject", "Re",
                "MessageText", answerToAnswer)).body;
        // The answer to the answer must appear after the answer it replies to.
        assertTrue(page, page.indexOf(answerToAnswer) > page.indexOf(answer));
    }

    @Test
    public void modifiesClosesAndReopens() throws Exception {
        Client c = loginBehindLicence();
        String key = create(c, unique("Modify "), "Participants", BOB, "DiscReqs", "FEAT3");
        // Leaves bob's box "U_2" unticked to drop him, and adds UC1 alongside FEAT3.
        modify(c, key, "U_" + BOB, "NewReqs", "UC1");
        String page = read(c, key);
        assertFalse(page, page.contains("bob("));
        assertTrue(page.contains("FEAT3") && page.contains("UC1"));

        modify(c, key, null, "Status", "2");
        page = read(c, key);
        // A closed discussion shows the closed icon with the ALT text "Closed".
        assertTrue(page, page.contains("disc_closedx.gif") && page.contains("ALT=\"Closed\""));
        assertFalse(page, page.contains("\" =\""));
        // Once closed, adding a requirement through the form is refused.
        assertEquals("Error_Page.jsp", modify(c, key, null, "NewReqs", "UC2").location);

        // Reopening is a GET whose redirect is followed before the page is read again.
        c.follow(c.get("DiscReopen_Ctl.jsp?DiscussionKey=" + key));
        assertFalse(read(c, key).contains("disc_closedx.gif"));
    }

    @Test
    public void deletesOnlyClosedDiscussions() throws Exception {
        Client c = loginBehindLicence();
        String subject = unique("Delete ");
        String key = create(c, subject);
        // An open discussion cannot be deleted; only after it is closed does delete redirect to
        // the list, and the subject is then gone.
        assertEquals("Error_Page.jsp", c.get("DiscDelete_Ctl.jsp?DiscussionKey=" + key).location);
        modify(c, key, null, "Status", "2");
        assertEquals("Discs_Page.jsp", c.get("DiscDelete_Ctl.jsp?DiscussionKey=" + key).location);
        assertNull(keyIn(list(c, "FilterText", subject), subject));
    }
}
