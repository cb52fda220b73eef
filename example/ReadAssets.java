/*
 * Instantiates AssetCryptImpl behind the runtime's AssetCrypt interface and prints one result line
 * for each command-line path.
 */
import cc.conferences.eha2013.AssetCryptImpl;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Does the runtime's part and no more: holds AssetCryptImpl as the runtime does and reads each
 * path given on the command line.
 */
public class ReadAssets {
	public static void main(String[] args) {
		KrollAssetHelper.AssetCrypt assetCrypt = new AssetCryptImpl();
		for (String path : args) {
			String text = assetCrypt.readAsset(path);
			// Null means no asset is stored under that path; an empty string is what readAsset
			// gives when its read fails, as when TiVerify cannot be loaded.
			System.out.println(path + ": " + (text == null ? "not found"
					: text.isEmpty() ? "empty (read failed)" : text.length() + " chars"));
		}
	}
}
