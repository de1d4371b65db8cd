package com.calraro.pinying;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PYStringTest {

	// A polyphone's readings come in HashMap order, so they are compared as sets.
	private static Set<String> readings(String value) {
		return new HashSet<String>(Arrays.asList(value.split("[|]")));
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
}
