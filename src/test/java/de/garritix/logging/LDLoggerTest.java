/*
 * Tests LDLogger by attaching a collecting appender to the log4j logger of this test class before
 * each test and removing it afterwards. Each event that LDLogger sends through that logger lands
 * in events, in order. The first test logs a message and then an exception at each of the five
 * levels. The second changes the log4j level and checks that LDLogger's enabled checks follow it.
 */
package de.garritix.logging;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LDLoggerTest {

	private final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
	private final Logger logger = Logger.getLogger(LDLoggerTest.class);
	private final AppenderSkeleton appender = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			events.add(event);
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};

	@Before
	public void attach() {
		logger.addAppender(appender);
		logger.setLevel(Level.DEBUG);
	}

	@After
	public void detach() {
		// Logger.getLogger returns the same logger for a name, so a left-over appender would keep
		// collecting events from later tests.
		logger.removeAppender(appender);
	}

	@Test
	public void logsMessagesAndStackTracesAtEachLevel() {
		LDLogger log = new LDLogger(LDLoggerTest.class);
		Exception e = new IllegalStateException("kaputt");
		log.debug("d");
		log.info("i");
		log.warn("w");
		log.error("e");
		log.fatal("f");
		log.debug(e);
		log.info(e);
		log.warn(e);
		log.error(e);
		log.fatal(e);

		Level[] levels = { Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.FATAL };
		assertEquals(10, events.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(levels[i], events.get(i).getLevel());
			// Takes the i-th letter, so event 0 must read "d" at DEBUG and event 4 "f" at FATAL.
			assertEquals("diwef".substring(i, i + 1), events.get(i).getMessage());
			LoggingEvent trace = events.get(i + 5);
			assertEquals(levels[i], trace.getLevel());
			assertTrue(((String) trace.getMessage()).startsWith("java.lang.IllegalStateException: kaputt"));
			assertTrue(((String) trace.getMessage()).contains("at de.garritix.logging.LDLoggerTest."));
			// The stack trace is expected as message text, with no throwable information attached
			// to the event.
			assertNull(trace.getThrowableInformation());
		}
	}

	@Test
	public void levelChecksFollowTheLogger() {
		LDLogger log = new LDLogger(LDLoggerTest.class);
		assertTrue(log.isDebugEnabled());
		// Raising the level on the log4j logger must switch off LDLogger's debug check without any
		// call on LDLogger itself.
		logger.setLevel(Level.INFO);
		assertFalse(log.isDebugEnabled());
		assertTrue(log.isInfoEnabled());
		logger.setLevel(Level.WARN);
		assertFalse(log.isInfoEnabled());
	}
}
