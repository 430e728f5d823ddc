/*
 * Packs a byte array into a ZIP archive in memory that holds a single deflated entry, and unpacks
 * the data of the first entry again. If no file name is given, the entry is named "E". A null
 * input is returned as null by both methods.
 */
package de.garritix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Zipper {

	public static byte[] zip(byte[] input) throws IOException {
		return zip(input, "E");
	}

	public static byte[] zip(byte[] input, String dateiname) throws IOException {
		byte[] zipdata = input;

		if (zipdata != null) {

			ByteArrayOutputStream zipByteStream = new ByteArrayOutputStream();
			ZipOutputStream zos = new ZipOutputStream(zipByteStream);
			zos.setMethod(ZipOutputStream.DEFLATED);

			CRC32 crc32 = new CRC32();

			// Size, CRC and time are set on the entry before it is written, so the entry header
			// carries them.
			crc32.update(zipdata);
			zos.setLevel(Deflater.BEST_COMPRESSION);

			ZipEntry zipentry = new ZipEntry(dateiname);
			zipentry.setSize(zipdata.length);
			zipentry.setTime(System.currentTimeMillis());
			zipentry.setCrc(crc32.getValue());

			zos.putNextEntry(zipentry);
			zos.write(zipdata);
			// The stream is finished and closed before the buffer is read, so the archive's final
			// records are present in the returned bytes.
			zos.finish();
			zos.close();

			zipdata = zipByteStream.toByteArray();

		}
		return zipdata;
	}

	public static byte[] unZip(byte[] input) throws IOException {
		byte[] receiveByte = input;

		if (receiveByte != null) {

			ZipInputStream zipIn = new ZipInputStream(new ByteArrayInputStream(receiveByte));
			// Only the first entry is read, and the loop copies its bytes in chunks of 1024.
			zipIn.getNextEntry();
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			byte[] buff = new byte[1024];
			int len;
			while ((len = zipIn.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			zipIn.closeEntry();
			zipIn.close();

			receiveByte = out.toByteArray();
		}
		return receiveByte;
	}
}
