/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A revision of a requirement, document or project: its number, label,
 * reason, the user who saved it and when.
 */
package com.bravoria.reqpro.rpx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Revision extends StoreObject implements _Revision {

    /** Form of stored and returned date-times. */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Form of date-times for display: date, a space, then time. */
    private static final String LOCAL_FORMAT = "MM/dd/yyyy hh:mm:ss a";

    int m_iNumber;
    String m_sLabel = "";
    String m_sReason = "";
    String m_sUser = "";
    Date m_oDateTime;
    /** 1 when the requirement text saved was rich text. */
    int m_iFlags;
    /** A document revision: numbered "<n>.0". */
    boolean m_bDocument;

    public Revision(Object o) {
        super(o);
    }

    Revision(int a_iNumber, String a_sLabel, String a_sReason, String a_sUser, Date a_oDateTime) {
        m_iNumber = a_iNumber;
        m_sLabel = (a_sLabel == null) ? "" : a_sLabel;
        m_sReason = (a_sReason == null) ? "" : a_sReason;
        m_sUser = (a_sUser == null) ? "" : a_sUser;
        m_oDateTime = (a_oDateTime == null) ? new Date() : a_oDateTime;
    }

    private Revision st() {
        return (Revision) target;
    }

    /** The revision r, made a document revision. */
    static Revision ofDocument(Revision r) {
        r.m_bDocument = true;
        return r;
    }

    /** The version number as the store gives it. */
    String number() {
        return m_iNumber + (m_bDocument ? ".0" : "");
    }

    /** The date-time d as the store writes it. */
    static String format(Date d) {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(d);
    }

    /** The date-time d for display. */
    static String formatLocal(Date d) {
        return new SimpleDateFormat(LOCAL_FORMAT).format(d);
    }

    /** A date-time of a project file, as format() writes it or with a T between date and time; now when empty. */
    static Date parse(String s) {
        if (s == null || s.trim().length() == 0) {
            return new Date();
        }
        try {
            return new SimpleDateFormat(DATE_TIME_FORMAT).parse(s.trim().replace('T', ' '));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date-time in project file: " + s);
        }
    }

    /** The user of this revision among the users of store s; else one of that name, reached through a_oSession. */
    User user(ProjectStore s, Project a_oSession) {
        if (s != null) {
            synchronized (s) {
                for (User u : s.m_oUsers) {
                    if (u.m_sName != null && u.m_sName.equalsIgnoreCase(m_sUser)) {
                        return Requirement.bind(new User(u), a_oSession);
                    }
                }
            }
        }
        User u = new User();
        u.m_sName = m_sUser;
        return Requirement.bind(u, a_oSession);
    }

    public int getFlags() throws java.io.IOException {
        return st().m_iFlags;
    }

    public String getVersionDateTime() throws java.io.IOException {
        return format(st().m_oDateTime);
    }

    public String getVersionDateTimeLocalFormat() throws java.io.IOException {
        return formatLocal(st().m_oDateTime);
    }

    public String getVersionLabel() throws java.io.IOException {
        return st().m_sLabel;
    }

    public String getVersionNumber() throws java.io.IOException {
        return st().number();
    }

    public String getVersionReason() throws java.io.IOException {
        return st().m_sReason;
    }

    public User getVersionUser() throws java.io.IOException {
        return st().user((m_oSession == null) ? null : m_oSession.store(), m_oSession);
    }
}
