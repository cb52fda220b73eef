// Stand-in for the Titanium mobile runtime's KrollAssetHelper (no registry serves it). It holds
// only the interface through which the runtime reads the app's scripts.
package org.appcelerator.kroll.util;

public class KrollAssetHelper {
	public interface AssetCrypt {
		String readAsset(String path);
	}
}
