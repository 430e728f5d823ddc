/*
 * Checks that zip and unZip round-trip bytes, including an empty entry named leer.txt. Zipped
 * repetitive text must differ from the input, and null passes through both methods as null.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ZipperTest {

	@Test
	public void zipThenUnZipGivesTheInputBack() throws Exception {
		byte[] input = "Hallo Hallo Hallo Hallo".getBytes(StandardCharsets.UTF_8);
		byte[] zipped = Zipper.zip(input);
		assertFalse(java.util.Arrays.equals(input, zipped));
		assertArrayEquals(input, Zipper.unZip(zipped));
		assertArrayEquals(new byte[0], Zipper.unZip(Zipper.zip(new byte[0], "leer.txt")));
		assertNull(Zipper.zip(null));
		assertNull(Zipper.unZip(null));
	}
}
