package com.calraro.pinying;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PYStringTest {

	// A polyphone's readings come in HashMap order, so they are compared as sets.
	private static Set<String> readings(String value) {
		return new HashSet<String>(Arrays.asList(value.split("[|]")));
	}

	// Loads PYString afresh in a class loader of its own that gives it table as pyk.properties.
	private static Method getHzPySLoadedFrom(final String table) throws Exception {
		URL classes = PYString.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, PYString.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(PYString.class.getName())) {
					return super.loadClass(name, resolve);
				}
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : findClass(name);
			}

			@Override
			public InputStream getResourceAsStream(String name) {
				return new ByteArrayInputStream(table.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
		};
		return loader.loadClass(PYString.class.getName()).getMethod("getHzPyS", String.class);
	}

	@Test
	public void looksUpOneCharacterInTheShippedTable() {
		assertEquals(readings("xing|hang"), readings(PYString.getHzPyS("行")));
		assertEquals(PYString.getHzPyS("行").replace("|", ""), PYString.getHzPy("行"));
		assertEquals(readings("x|h"), readings(PYString.getHzSmS("行")));
		assertEquals(PYString.getHzSmS("行").replace("|", ""), PYString.getHzSm("行"));

		assertEquals("zhong", PYString.getHzPyS("中"));
		assertEquals("zhong", PYString.getHzPy("中"));
		assertEquals("z", PYString.getHzSmS("中"));
		assertEquals("z", PYString.getHzSm("中"));
	}

	@Test
	public void answersEmptyForNoCharacterTwoCharactersOrAnUnknownOne() {
		for (String hz : new String[] { null, "", "中国", "龘" }) {
			assertEquals("", PYString.getHzPy(hz));
			assertEquals("", PYString.getHzPyS(hz));
			assertEquals("", PYString.getHzSm(hz));
			assertEquals("", PYString.getHzSmS(hz));
		}
	}

	@Test
	public void adjustValueDropsRepeatedReadings() {
		String adjusted = PYString.adjustValue("de|di|de");
		assertEquals(readings("de|di"), readings(adjusted));
		assertEquals(2, adjusted.split("[|]").length);
		assertEquals("de", PYString.adjustValue("de"));
		assertEquals("", PYString.adjustValue(""));
	}

	@Test
	public void loadsTheRecordsAfterAnEmptyOne() throws Exception {
		// Test writes a blank line of WINPY.TXT as an empty record.
		Method getHzPyS = getHzPySLoadedFrom("啊a||行xing|行hang|");
		assertEquals("a", getHzPyS.invoke(null, "啊"));
		assertEquals(readings("xing|hang"), readings((String) getHzPyS.invoke(null, "行")));
	}

	@Test
	public void loadsATableLongerThanOneReadBuffer() throws Exception {
		// The table is read 102400 bytes at a time. After the 9 bytes of "中zhong|", each record
		// takes 6 bytes, so the character of record 17065 starts at byte 102399 and spans two reads.
		StringBuilder table = new StringBuilder("中zhong|");
		for (char hz = '\u5000'; hz < '\u5000' + 18000; hz++) {
			table.append(hz).append("zi|");
		}
		Method getHzPyS = getHzPySLoadedFrom(table.toString());
		assertEquals("zhong", getHzPyS.invoke(null, "中"));
		for (char hz = '\u5000'; hz < '\u5000' + 18000; hz++) {
			assertEquals("zi", getHzPyS.invoke(null, String.valueOf(hz)));
		}
	}
}
