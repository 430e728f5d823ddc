/*
 * Wraps a log4j Logger obtained for the given class and forwards each level to it. Every level has
 * a String overload that passes the text through unchanged. It also has a Throwable overload that
 * first renders the whole stack trace to text with getMessage and logs that text as the message.
 */
package de.garritix.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

public class LDLogger {
    private Logger logger;

    public LDLogger(Class _clazz) {
        logger = Logger.getLogger(_clazz);
    }

    public void debug(String _message) {
        logger.debug(_message);
    }

    public void debug(Throwable _exception) {
        logger.debug(getMessage(_exception));
    }

    public void warn(String _message) {
        logger.warn(_message);
    }

    public void warn(Throwable _exception) {
        logger.warn(getMessage(_exception));
    }

    public void info(String _message) {
        logger.info(_message);
    }

    public void info(Throwable _exception) {
        logger.info(getMessage(_exception));
    }

    public void error(String _message) {
        logger.error(_message);
    }

    public void error(Throwable _exception) {
        logger.error(getMessage(_exception));
    }

    public void fatal(String _message) {
        logger.fatal(_message);
    }

    public void fatal(Throwable _exception) {
        logger.fatal(getMessage(_exception));
    }

    /**
     * Prints the stack trace into an in-memory writer and returns it as one string, in the form
     * printStackTrace writes it. A null argument ends in a NullPointerException.
     */
    public String getMessage(Throwable _e) {
        StringWriter sw = new StringWriter();

        sw.flush();

        _e.printStackTrace(new PrintWriter(sw));

        return sw.getBuffer().toString();
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }
}
