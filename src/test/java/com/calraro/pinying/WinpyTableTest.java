/*
 * Writes a GB2312 WINPY.TXT, runs Test.main on it, and checks that pyk.properties holds its
 * one-character lines as UTF-8 records, each ended by a pipe.
 */
package com.calraro.pinying;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

public class WinpyTableTest {

	// Surefire runs in target/work, so Test's c://WINPY.TXT and c://pyk.properties lie in target/work/c:.
	@org.junit.Test
	public void writesSingleCharacterLinesAsUtf8Table() throws Exception {
		File dir = new File("c:");
		dir.mkdirs();
		// The two-character line 阿姨ayi is the one the expected table leaves out.
		Files.write(new File(dir, "WINPY.TXT").toPath(), "啊a\r\n阿姨ayi\r\n行xing\r\n行hang\r\n".getBytes("GB2312"));

		com.calraro.pinying.Test.main(new String[0]);

		byte[] table = Files.readAllBytes(new File(dir, "pyk.properties").toPath());
		assertEquals("啊a|行xing|行hang|", new String(table, "UTF-8"));
	}
}
