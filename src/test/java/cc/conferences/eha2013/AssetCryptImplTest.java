/*
 * Checks AssetCryptImpl through its AssetCrypt interface. Known paths give text of fixed lengths,
 * and unknown, prefixed or null paths give null. When TiVerify cannot be loaded, a read gives an
 * empty string instead of throwing.
 */
package cc.conferences.eha2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.net.URLClassLoader;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest {
	private final KrollAssetHelper.AssetCrypt assetCrypt = new AssetCryptImpl();

	@Test
	public void knownPathsReadInFull() {
		assertEquals(1248, assetCrypt.readAsset("gyro/ui/asynclazytable.js").length());
		assertEquals(400, assetCrypt.readAsset("gyro/tools/fontTools.js").length());
		assertEquals(8096, assetCrypt.readAsset("lib/yajet.js").length());
	}

	@Test
	public void unknownPathsGiveNull() {
		assertNull(assetCrypt.readAsset("nope.js"));
		// Leading "./" and "/" are not stripped, so only the bare stored path matches.
		assertNull(assetCrypt.readAsset("./app.js"));
		assertNull(assetCrypt.readAsset("/app.js"));
		// A null path is expected to give null rather than throw.
		assertNull(assetCrypt.readAsset(null));
	}

	@Test
	public void missingTiVerifyGivesEmptyText() throws Exception {
		// This is the directory or jar holding the compiled classes, so the new loader can define
		// AssetCryptImpl again from the same place.
		URL classes = AssetCryptImpl.class.getProtectionDomain().getCodeSource().getLocation();
		// Defines AssetCryptImpl itself, so its lookup of TiVerify comes here, and refuses that one name.
		ClassLoader withoutTiVerify = new URLClassLoader(new URL[] { classes }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.equals("org.appcelerator.titanium.TiVerify")) {
					throw new ClassNotFoundException(name);
				}
				// startsWith also takes nested classes such as AssetCryptImpl$..., so they are
				// defined by this loader too and not by the parent.
				if (name.startsWith(AssetCryptImpl.class.getName())) {
					synchronized (getClassLoadingLock(name)) {
						Class<?> c = findLoadedClass(name);
						// Checking findLoadedClass first matters because defining the same name
						// twice in one loader throws LinkageError.
						return c != null ? c : findClass(name);
					}
				}
				return super.loadClass(name, resolve);
			}
		};
		KrollAssetHelper.AssetCrypt isolated = (KrollAssetHelper.AssetCrypt) withoutTiVerify
				.loadClass(AssetCryptImpl.class.getName()).getDeclaredConstructor().newInstance();
		// The failed TiVerify lookup must be caught inside readAsset and come back as an empty
		// string.
		assertEquals("", isolated.readAsset("app.js"));
	}
}
