// Stand-in for the Titanium mobile runtime's TiVerify (no registry serves it). It decodes nothing:
// the runtime's own undoes the app's encryption, and that stays undone here. It hands back the
// requested range as it is, and a range past the end of the data throws.
package org.appcelerator.titanium;

public class TiVerify {
	public static byte[] filterDataInRange(byte[] data, int offset, int length) {
		byte[] range = new byte[length];
		System.arraycopy(data, offset, range, 0, length);
		return range;
	}
}
