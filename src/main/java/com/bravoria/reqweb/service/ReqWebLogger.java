package com.bravoria.reqweb.service;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The log of the REST service. Messages below WARNING are written only when debug is on.
 */
public class ReqWebLogger {

    private static final Logger m_oLogger = Logger.getLogger("com.bravoria.reqweb.service");
    private static String m_sLogFilePath = null;

    // Appends the log to the given file; the first call wins.
    public static synchronized void initialize(String a_sLogFilePath) {
        // Only a successful call sets the path, so after a failure a later call tries again.
        if (m_sLogFilePath != null)
            return;
        try {
            FileHandler oHandler = new FileHandler(a_sLogFilePath, true);
            oHandler.setFormatter(new SimpleFormatter());
            m_oLogger.addHandler(oHandler);
            // Messages then go only to the file, not also to the root logger's console.
            m_oLogger.setUseParentHandlers(false);
            m_sLogFilePath = a_sLogFilePath;
        } catch (Exception e) {
            m_oLogger.log(Level.WARNING, "ReqWebLogger: cannot write the log file " + a_sLogFilePath + ": " + e);
        }
    }

    public static synchronized void writeLog(boolean a_bDebug, String a_sMessage, Level a_oLevel) {
        // INFO (800) is below WARNING (900) and is dropped unless debug is on; WARNING and SEVERE
        // always pass.
        if (!a_bDebug && a_oLevel.intValue() < Level.WARNING.intValue())
            return;
        m_oLogger.log(a_oLevel, a_sMessage);
    }
}
