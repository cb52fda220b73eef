// Stand-in for the Titanium mobile runtime's Log (the host that loads AssetCryptImpl; no registry
// serves it). Only the one method AssetCryptImpl calls, writing to standard error.
package org.appcelerator.kroll.common;

public class Log {
	public static void e(String tag, String msg, Throwable t) {
		System.err.println(tag + ": " + msg);
		// A null Throwable throws NullPointerException in this stub, unlike Android's Log.e, which
		// accepts null.
		t.printStackTrace();
	}
}
