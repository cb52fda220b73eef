/*
 * Serves packaged script files to the Titanium Kroll runtime by path, acting as its
 * KrollAssetHelper.AssetCrypt. When the class loads, one large string becomes a single byte table.
 * A fixed map is also built that gives each script path a Range, an offset and a length, inside
 * that table; the ranges are laid end to end in declaration order. readAsset looks up the path,
 * passes the table and that range to TiVerify.filterDataInRange through reflection, and turns the
 * returned bytes into a String. Unknown paths yield null, and a failed reflective call is logged
 * and yields an empty string.
 */
package cc.conferences.eha2013;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Holds no instance state: every instance reads the same two static tables, so any instance
 * returns the same result for the same path.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
	/**
	 * ISO-8859-1 maps each char from U+0000 to U+00FF to exactly one byte of the same value. A
	 * char index in the source string is therefore the same number as a byte index here, and byte
	 * indexes are what the asset map's offsets count. Charset.encode returns a ByteBuffer, and
	 * array() takes its backing array.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(
				initAssetsBytes()).array();
	/**
	 * Static initializers run in text order, so the byte table is built before this map.
	 * initAssets reads only its own constants, though, so the map does not depend on that order.
	 * The JVM finishes class initialization before any thread can call readAsset, so both fields
	 * are fully set whenever a lookup runs.
	 */
	private static final Map<String, Range> assets = initAssets();

	// The packed script data is not part of this tree: a blank buffer of the table's length
	// (449216, where lib/yajet.js ends) stands in.
	private static String initAssetsBytes() {
		// The length of the returned string fixes how many bytes the table holds, and every Range
		// built in initAssets has to fall inside that count.
		return new String(new char[449216]);
	}
	
	/**
	 * Builds the path-to-Range index by walking a running offset through the table. Each entry
	 * begins exactly where the previous one ended, so the ranges are contiguous and never overlap.
	 * Entry order therefore matters: inserting, removing or moving one entry shifts the offset of
	 * every entry after it. The map then points into the wrong bytes unless the byte table changes
	 * in the same way.
	 */
	private static Map<String, Range> initAssets() {
		// A plain HashMap is enough because it is filled once here and then wrapped read-only. If
		// the same path were put twice, the later Range would replace the earlier one, while pos
		// would still have moved past both.
		Map<String, Range> assets = new HashMap<String, Range>();
		
		// Running byte offset; it always equals the sum of the lengths of all entries created so
		// far.
		int pos = 0;
		// One variable is reused for every entry. It must still hold the previous entry when pos
		// is advanced, which is why each step adds range.length before a new Range replaces it.
		Range range;

		// The first entry starts at offset 0 and covers bytes 0 through 1247.
		range = new Range(pos, 1248);
		assets.put("gyro/ui/asynclazytable.js", range);

		// Advancing pos by the previous length before constructing the next Range keeps the
		// entries end to end; here pos becomes 0 + 1248 = 1248. Skipping this step would make two
		// entries start at the same offset and overlap.
		pos += range.length;
		// Starts at 1248 and spans 1264 bytes, so it ends just before offset 2512.
		range = new Range(pos, 1264);
		assets.put("gyro/social/twitter/client.js", range);

		pos += range.length;
		// Starts at 1248 + 1264 = 2512, and its 336 bytes end just before 2848.
		range = new Range(pos, 336);
		assets.put("compass/data/event/abstract.js", range);

		pos += range.length;
		// Offset 2848 (2512 + 336); its 256 bytes end just before 3104.
		range = new Range(pos, 256);
		assets.put("compass/data/migrations/v4.js", range);

		pos += range.length;
		// Offset 3104 (2848 + 256); every later entry is placed the same way, at the previous
		// offset plus the previous length.
		range = new Range(pos, 2672);
		assets.put("gyro/ui/pagingindicator/swipeRoundRectangles.js", range);

		pos += range.length;
		range = new Range(pos, 736);
		assets.put("compass/social/provider.js", range);

		pos += range.length;
		range = new Range(pos, 1984);
		assets.put("compass/ui/mview/editTag.js", range);

		pos += range.length;
		range = new Range(pos, 304);
		assets.put("gyro/ui/impl/windowheader_ios.js", range);

		pos += range.length;
		range = new Range(pos, 2576);
		assets.put("compass/sync/analytics/service.js", range);

		pos += range.length;
		range = new Range(pos, 1888);
		assets.put("lib/rest/auth/oauth/impl.js", range);

		pos += range.length;
		// Offset 13264, the sum of the ten lengths before it: 1248, 1264, 336, 256, 2672, 736,
		// 1984, 304, 2576 and 1888.
		range = new Range(pos, 3024);
		assets.put("junkie/squirrel.js", range);

		pos += range.length;
		// Offset 16288 (13264 + 3024); the next two entries follow at 17040 and 17392.
		range = new Range(pos, 752);
		assets.put("compass/ui/row/centeredButtonTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/data/event/subject.js", range);

		pos += range.length;
		range = new Range(pos, 208);
		assets.put("lib/rest/auth/basic.js", range);

		pos += range.length;
		range = new Range(pos, 2400);
		assets.put("compass/ui/mview/briefcase_home.js", range);

		pos += range.length;
		range = new Range(pos, 1424);
		assets.put("compass/notification/timeslot.js", range);

		pos += range.length;
		range = new Range(pos, 4448);
		assets.put("compass/ui/mview/abstract.js", range);

		pos += range.length;
		range = new Range(pos, 1200);
		assets.put("gyro/share/service.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		// Paths appear in no alphabetical or numeric order (v2 here, v4 earlier). Only an entry's
		// position in this method decides its offset, so an entry cannot be placed or found by its
		// name.
		assets.put("compass/data/migrations/v2.js", range);

		pos += range.length;
		range = new Range(pos, 2720);
		assets.put("compass/ui/shortcutbar.js", range);

		pos += range.length;
		range = new Range(pos, 912);
		assets.put("compass/ui/row/tagTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 672);
		assets.put("compass/ui/row/textTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1504);
		assets.put("compass/share/myprogramme.js", range);

		pos += range.length;
		range = new Range(pos, 368);
		assets.put("lib/rest/auth/oauth.js", range);

		pos += range.length;
		range = new Range(pos, 4368);
		assets.put("compass/data/favorite.js", range);

		pos += range.length;
		range = new Range(pos, 960);
		assets.put("compass/favorite/favorite.js", range);

		pos += range.length;
		range = new Range(pos, 288);
		assets.put("gyro/config/config.js", range);

		pos += range.length;
		range = new Range(pos, 2480);
		assets.put("compass/data/attachment.js", range);

		pos += range.length;
		range = new Range(pos, 1344);
		assets.put("compass/util/html.js", range);

		pos += range.length;
		range = new Range(pos, 176);
		assets.put("gyro/analytics/analytics.js", range);

		pos += range.length;
		range = new Range(pos, 1152);
		assets.put("compass/sync/update/service.js", range);

		pos += range.length;
		range = new Range(pos, 2272);
		assets.put("compass/ui/mview/myTag.js", range);

		pos += range.length;
		range = new Range(pos, 736);
		assets.put("compass/actions/shareSocialAccount.js", range);

		pos += range.length;
		// Lengths range from a little over a hundred bytes to several thousand, as here. Each
		// Range carries its own length, so a lookup never has to scan the table for a boundary
		// between scripts.
		range = new Range(pos, 9024);
		assets.put("compass/ui/mview/myProgramme.js", range);

		pos += range.length;
		range = new Range(pos, 2208);
		assets.put("compass/ui/mview/eventdetails.js", range);

		pos += range.length;
		range = new Range(pos, 432);
		assets.put("compass/data/event/timeslot.js", range);

		pos += range.length;
		range = new Range(pos, 2912);
		assets.put("compass/ui/table/extendingTable.js", range);

		pos += range.length;
		range = new Range(pos, 1600);
		assets.put("compass/sync/update/attachmentdownloader.js", range);

		pos += range.length;
		range = new Range(pos, 10608);
		assets.put("gyro/lib/birdhouse.js", range);

		pos += range.length;
		range = new Range(pos, 3040);
		assets.put("compass/ui/mview/home2.js", range);

		pos += range.length;
		range = new Range(pos, 1808);
		assets.put("compass/ui/button/button.js", range);

		pos += range.length;
		range = new Range(pos, 704);
		assets.put("compass/data/event/objectextra.js", range);

		pos += range.length;
		range = new Range(pos, 1264);
		assets.put("gyro/share/calendar.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/data/webpage.js", range);

		pos += range.length;
		range = new Range(pos, 1264);
		assets.put("compass/actions/openObject.js", range);

		pos += range.length;
		range = new Range(pos, 160);
		assets.put("compass/share/share.js", range);

		pos += range.length;
		range = new Range(pos, 2256);
		assets.put("gyro/ui/mview/passwordView.js", range);

		pos += range.length;
		range = new Range(pos, 2624);
		assets.put("compass/data/timeslot.js", range);

		pos += range.length;
		range = new Range(pos, 3536);
		assets.put("compass/ui/mview/tagsnotes.js", range);

		pos += range.length;
		range = new Range(pos, 1872);
		assets.put("compass/ui/mview/briefcase_tags.js", range);

		pos += range.length;
		range = new Range(pos, 2640);
		assets.put("gyro/app/platform.js", range);

		pos += range.length;
		range = new Range(pos, 6464);
		assets.put("compass/ui/mview/floorplan_html.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("compass/data/migrations/v1.js", range);

		pos += range.length;
		range = new Range(pos, 464);
		assets.put("compass/ui/row/classifierTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1552);
		assets.put("compass/ui/mview/menu_buttons.js", range);

		pos += range.length;
		range = new Range(pos, 2224);
		assets.put("compass/ui/mview/briefcase_favorites.js", range);

		pos += range.length;
		range = new Range(pos, 1232);
		assets.put("compass/ui/mview/webpage.js", range);

		pos += range.length;
		range = new Range(pos, 1312);
		assets.put("compass/social/connect.js", range);

		pos += range.length;
		range = new Range(pos, 1792);
		assets.put("lib/sha1.js", range);

		pos += range.length;
		range = new Range(pos, 304);
		assets.put("compass/data/event/institution.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("compass/actions/launchEvent.js", range);

		pos += range.length;
		range = new Range(pos, 976);
		assets.put("compass/data/exhibitor.js", range);

		pos += range.length;
		range = new Range(pos, 4928);
		assets.put("compass/ui/mview/floorplan_interactive.js", range);

		pos += range.length;
		range = new Range(pos, 4768);
		assets.put("compass/ui/mview/institution.js", range);

		pos += range.length;
		range = new Range(pos, 144);
		assets.put("junkie/factoryholder.js", range);

		pos += range.length;
		range = new Range(pos, 1728);
		assets.put("gyro/ui/tablerow.js", range);

		pos += range.length;
		range = new Range(pos, 3120);
		assets.put("lib/rest.js", range);

		pos += range.length;
		range = new Range(pos, 1520);
		assets.put("compass/ui/row/timeslotTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1120);
		assets.put("gyro/notification/ios/service.js", range);

		pos += range.length;
		range = new Range(pos, 1568);
		assets.put("compass/ui/mview/timeslots.js", range);

		pos += range.length;
		range = new Range(pos, 832);
		assets.put("compass/ui/row/sectionTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 2416);
		assets.put("compass/ui/mview/briefcase_export.js", range);

		pos += range.length;
		range = new Range(pos, 2112);
		assets.put("compass/ui/mview/menu1.js", range);

		pos += range.length;
		range = new Range(pos, 1696);
		assets.put("compass/ui/mview/places.js", range);

		pos += range.length;
		range = new Range(pos, 1632);
		assets.put("compass/data/import/release.js", range);

		pos += range.length;
		range = new Range(pos, 976);
		assets.put("compass/data/place.js", range);

		pos += range.length;
		range = new Range(pos, 2080);
		assets.put("compass/ui/mview/questionnaire/choice_question.js", range);

		pos += range.length;
		range = new Range(pos, 752);
		assets.put("compass/workflows/conference_config.js", range);

		pos += range.length;
		range = new Range(pos, 624);
		assets.put("compass/sync/analytics/data.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/data/event/location.js", range);

		pos += range.length;
		range = new Range(pos, 3984);
		assets.put("compass/ui/mview/home1.js", range);

		pos += range.length;
		range = new Range(pos, 1152);
		assets.put("compass/ui/mview/roles.js", range);

		pos += range.length;
		range = new Range(pos, 2048);
		assets.put("compass/ui/row/personTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 624);
		assets.put("compass/actions/openAttachmentAndroid.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/data/event/resource.js", range);

		pos += range.length;
		range = new Range(pos, 1152);
		assets.put("gyro/ui/pagingindicator/leftRightArrowBar.js", range);

		pos += range.length;
		range = new Range(pos, 2032);
		assets.put("compass/ui/mview/addTag.js", range);

		pos += range.length;
		range = new Range(pos, 1280);
		assets.put("gyro/app/appmanager.js", range);

		pos += range.length;
		range = new Range(pos, 2192);
		assets.put("compass/ui/mview/twitter.js", range);

		pos += range.length;
		range = new Range(pos, 1552);
		assets.put("compass/ui/mview/timeslots_now.js", range);

		pos += range.length;
		range = new Range(pos, 912);
		assets.put("compass/sync/event/announcements.js", range);

		pos += range.length;
		range = new Range(pos, 208);
		assets.put("gyro/ui/windowheader.js", range);

		pos += range.length;
		range = new Range(pos, 1856);
		assets.put("gyro/net/filedownloader.js", range);

		pos += range.length;
		range = new Range(pos, 1008);
		assets.put("compass/data/myTags.js", range);

		pos += range.length;
		range = new Range(pos, 2432);
		assets.put("compass/sync/update/dataprocessor.js", range);

		pos += range.length;
		range = new Range(pos, 592);
		assets.put("compass/actions/openPlatformUrl.js", range);

		pos += range.length;
		range = new Range(pos, 1168);
		assets.put("gyro/image/image.js", range);

		pos += range.length;
		range = new Range(pos, 2592);
		assets.put("compass/ui/mview/welcome.js", range);

		pos += range.length;
		range = new Range(pos, 1808);
		assets.put("gyro/config/service.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("lib/rest/marshallers/form.js", range);

		pos += range.length;
		range = new Range(pos, 2368);
		assets.put("junkie/utils.js", range);

		pos += range.length;
		range = new Range(pos, 1440);
		assets.put("compass/share/myfavorites.js", range);

		pos += range.length;
		range = new Range(pos, 2032);
		assets.put("junkie/factory.js", range);

		pos += range.length;
		range = new Range(pos, 1152);
		assets.put("compass/share/timeslot.js", range);

		pos += range.length;
		range = new Range(pos, 3024);
		assets.put("lib/rest/auth/oauth/signature.js", range);

		pos += range.length;
		range = new Range(pos, 240);
		assets.put("gyro/share/email.js", range);

		pos += range.length;
		range = new Range(pos, 1616);
		assets.put("compass/ui/row/favoriteNowTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 2176);
		assets.put("compass/ui/mview/briefcase_notes.js", range);

		pos += range.length;
		range = new Range(pos, 784);
		assets.put("compass/share/institution.js", range);

		pos += range.length;
		range = new Range(pos, 720);
		assets.put("compass/data/institution.js", range);

		pos += range.length;
		range = new Range(pos, 2208);
		assets.put("lib/sprintf.js", range);

		pos += range.length;
		range = new Range(pos, 1424);
		assets.put("compass/data/person.js", range);

		pos += range.length;
		range = new Range(pos, 160);
		assets.put("gyro/files/filereader/factory.js", range);

		pos += range.length;
		range = new Range(pos, 7088);
		assets.put("gyro/app/impl/screenmanager_android.js", range);

		pos += range.length;
		range = new Range(pos, 976);
		assets.put("compass/share/mynotes.js", range);

		pos += range.length;
		range = new Range(pos, 1392);
		assets.put("compass/ui/mview/floorplans.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/data/event/person.js", range);

		pos += range.length;
		range = new Range(pos, 1808);
		assets.put("compass/ui/mview/attachment.js", range);

		pos += range.length;
		range = new Range(pos, 1120);
		assets.put("gyro/share/facebook.js", range);

		pos += range.length;
		range = new Range(pos, 2464);
		assets.put("compass/data/tag.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/workflows/installer_config.js", range);

		pos += range.length;
		range = new Range(pos, 2912);
		assets.put("gyro/tools/datetime.js", range);

		pos += range.length;
		range = new Range(pos, 768);
		assets.put("compass/data/abstract.js", range);

		pos += range.length;
		range = new Range(pos, 1424);
		assets.put("compass/ui/button/favoriteButton.js", range);

		pos += range.length;
		range = new Range(pos, 1504);
		assets.put("compass/data/search.js", range);

		pos += range.length;
		range = new Range(pos, 736);
		assets.put("compass/actions/connectSocialAccount.js", range);

		pos += range.length;
		range = new Range(pos, 2192);
		assets.put("compass/sync/update/installer.js", range);

		pos += range.length;
		range = new Range(pos, 688);
		assets.put("compass/workflows/installer.js", range);

		pos += range.length;
		range = new Range(pos, 960);
		assets.put("gyro/gyro.js", range);

		pos += range.length;
		range = new Range(pos, 176);
		assets.put("compass/ui/mview/floorplan.js", range);

		pos += range.length;
		range = new Range(pos, 2992);
		assets.put("compass/ui/mview/note.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/data/event/role.js", range);

		pos += range.length;
		range = new Range(pos, 400);
		assets.put("gyro/tools/fontTools.js", range);

		pos += range.length;
		range = new Range(pos, 992);
		assets.put("compass/ui/mview/questionnaire/questionnaire_intro.js", range);

		pos += range.length;
		range = new Range(pos, 448);
		assets.put("compass/data/event/questionnaireassociation.js", range);

		pos += range.length;
		range = new Range(pos, 2848);
		assets.put("compass/ui/mview/questionnaire/questionnaires.js", range);

		pos += range.length;
		range = new Range(pos, 1712);
		assets.put("compass/ui/mview/classifiers.js", range);

		pos += range.length;
		range = new Range(pos, 800);
		assets.put("gyro/net/android/push.js", range);

		pos += range.length;
		range = new Range(pos, 1728);
		assets.put("compass/ui/row/htmlTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 368);
		assets.put("gyro/ui/pagingindicator/pagingindicator.js", range);

		pos += range.length;
		range = new Range(pos, 3712);
		assets.put("compass/ui/mview/questionnaire/questionnaire.js", range);

		pos += range.length;
		range = new Range(pos, 864);
		assets.put("compass/ui/row/noteTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 320);
		assets.put("compass/data/event/event.js", range);

		pos += range.length;
		range = new Range(pos, 2304);
		assets.put("compass/sync/user/tags.js", range);

		pos += range.length;
		range = new Range(pos, 1008);
		assets.put("gyro/ui/modalindicator.js", range);

		pos += range.length;
		range = new Range(pos, 2496);
		assets.put("gyro/ui/shortcutbar.js", range);

		pos += range.length;
		range = new Range(pos, 4112);
		assets.put("compass/share/object.js", range);

		pos += range.length;
		range = new Range(pos, 656);
		assets.put("gyro/app/actionmanager.js", range);

		pos += range.length;
		range = new Range(pos, 224);
		assets.put("compass/data/event/type.js", range);

		pos += range.length;
		range = new Range(pos, 1392);
		assets.put("compass/ui/mview/exhibitors.js", range);

		pos += range.length;
		range = new Range(pos, 11152);
		assets.put("lib/underscore.js", range);

		pos += range.length;
		range = new Range(pos, 1024);
		assets.put("gyro/net/ios/push.js", range);

		pos += range.length;
		range = new Range(pos, 304);
		assets.put("compass/data/event/exhibitor.js", range);

		pos += range.length;
		range = new Range(pos, 1360);
		assets.put("compass/data/note.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/actions/alert.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("compass/data/migrations/v5.js", range);

		pos += range.length;
		range = new Range(pos, 10784);
		assets.put("compass/config/new_style.js", range);

		pos += range.length;
		range = new Range(pos, 944);
		assets.put("gyro/ui/pagingindicator/smallDots.js", range);

		pos += range.length;
		range = new Range(pos, 768);
		assets.put("compass/ui/row/eventDetailRow.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/data/event/place.js", range);

		pos += range.length;
		range = new Range(pos, 464);
		assets.put("compass/data/program.js", range);

		pos += range.length;
		range = new Range(pos, 560);
		assets.put("compass/sync/update/installer_test.js", range);

		pos += range.length;
		range = new Range(pos, 624);
		assets.put("compass/data/dataManager.js", range);

		pos += range.length;
		range = new Range(pos, 160);
		assets.put("compass/ui/mview/home.js", range);

		pos += range.length;
		range = new Range(pos, 864);
		assets.put("compass/notification/ios/handler.js", range);

		pos += range.length;
		range = new Range(pos, 128);
		assets.put("compass/data/dao/tag.js", range);

		pos += range.length;
		range = new Range(pos, 240);
		assets.put("compass/data/dao/tagged.js", range);

		pos += range.length;
		range = new Range(pos, 1968);
		assets.put("gyro/ui/pagingindicator/numbersPreviousNext.js", range);

		pos += range.length;
		range = new Range(pos, 416);
		assets.put("compass/ui/button/questionnaires.js", range);

		pos += range.length;
		range = new Range(pos, 5808);
		assets.put("compass/ui/mview/timeslot.js", range);

		pos += range.length;
		range = new Range(pos, 3200);
		assets.put("compass/ui/mview/search.js", range);

		pos += range.length;
		range = new Range(pos, 2608);
		assets.put("lib/rest/utils.js", range);

		pos += range.length;
		range = new Range(pos, 1744);
		assets.put("compass/ui/mview/announcements.js", range);

		pos += range.length;
		range = new Range(pos, 4192);
		assets.put("compass/ui/mview/selection.js", range);

		pos += range.length;
		range = new Range(pos, 656);
		assets.put("compass/ui/row/attachmentTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1504);
		assets.put("gyro/social/ui.js", range);

		pos += range.length;
		range = new Range(pos, 1824);
		assets.put("gyro/sync/service.js", range);

		pos += range.length;
		range = new Range(pos, 1296);
		assets.put("compass/data/event/announcement.js", range);

		pos += range.length;
		range = new Range(pos, 656);
		assets.put("compass/actions/openAttachmentIos.js", range);

		pos += range.length;
		range = new Range(pos, 1248);
		assets.put("gyro/ui/impl/windowheader_android.js", range);

		pos += range.length;
		range = new Range(pos, 1456);
		assets.put("compass/ui/row/addTagTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 416);
		assets.put("compass/workflows/selector.js", range);

		pos += range.length;
		range = new Range(pos, 2672);
		assets.put("compass/ui/widget/announcementsWidget.js", range);

		pos += range.length;
		range = new Range(pos, 1200);
		assets.put("compass/ui/row/slideshowTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 3536);
		assets.put("gyro/ui/pagingindicator/centeredSwipeBar.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/data/event/attachment.js", range);

		pos += range.length;
		range = new Range(pos, 5152);
		assets.put("compass/lang/new_en_us.js", range);

		pos += range.length;
		range = new Range(pos, 9776);
		assets.put("lib/async.js", range);

		pos += range.length;
		range = new Range(pos, 208);
		assets.put("compass/sync/analytics/migrations/v1.js", range);

		pos += range.length;
		range = new Range(pos, 1504);
		assets.put("compass/sync/user/favorites.js", range);

		pos += range.length;
		range = new Range(pos, 752);
		assets.put("compass/data/actor.js", range);

		pos += range.length;
		range = new Range(pos, 1568);
		assets.put("compass/sync/user/notes.js", range);

		pos += range.length;
		range = new Range(pos, 768);
		assets.put("compass/share/abstract.js", range);

		pos += range.length;
		range = new Range(pos, 1664);
		assets.put("gyro/ui/pagingindicator/standardTabs.js", range);

		pos += range.length;
		range = new Range(pos, 800);
		assets.put("gyro/files/filereader.js", range);

		pos += range.length;
		range = new Range(pos, 240);
		// readAsset matches keys by exact string equality. A caller must use this same relative
		// form, with no leading slash or other prefix, for the script to be found; any other
		// spelling returns null.
		assets.put("app.js", range);

		pos += range.length;
		range = new Range(pos, 848);
		assets.put("compass/ui/row/tagsTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1552);
		assets.put("compass/ui/mview/persons.js", range);

		pos += range.length;
		range = new Range(pos, 224);
		assets.put("lib/rest/marshallers/json.js", range);

		pos += range.length;
		range = new Range(pos, 1696);
		assets.put("compass/share/mytag.js", range);

		pos += range.length;
		range = new Range(pos, 848);
		assets.put("compass/data/myNotes.js", range);

		pos += range.length;
		range = new Range(pos, 1024);
		assets.put("compass/ui/mview/questionnaire/questionnaire_end.js", range);

		pos += range.length;
		range = new Range(pos, 208);
		assets.put("compass/ui/row/spaceTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 3248);
		assets.put("compass/ui/mview/classifier.js", range);

		pos += range.length;
		range = new Range(pos, 688);
		assets.put("compass/ui/row/oneLineTextTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 608);
		assets.put("lib/csv.js", range);

		pos += range.length;
		range = new Range(pos, 352);
		assets.put("compass/data/event/classification.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("compass/config/config.js", range);

		pos += range.length;
		range = new Range(pos, 1232);
		assets.put("gyro/ui/mview/pagedViews.js", range);

		pos += range.length;
		range = new Range(pos, 624);
		assets.put("gyro/ui/mview/mview.js", range);

		pos += range.length;
		range = new Range(pos, 1728);
		assets.put("compass/util/timeUtil.js", range);

		pos += range.length;
		range = new Range(pos, 432);
		assets.put("compass/actions/ntimesonly.js", range);

		pos += range.length;
		range = new Range(pos, 3424);
		assets.put("compass/sync/update/datadownloader.js", range);

		pos += range.length;
		range = new Range(pos, 608);
		assets.put("compass/workflows/conference.js", range);

		pos += range.length;
		range = new Range(pos, 1424);
		assets.put("compass/ui/mview/objectInfo.js", range);

		pos += range.length;
		range = new Range(pos, 272);
		assets.put("compass/data/event/webpage.js", range);

		pos += range.length;
		range = new Range(pos, 4992);
		assets.put("compass/ui/mview/home_roundedtable.js", range);

		pos += range.length;
		range = new Range(pos, 272);
		assets.put("compass/data/event/classifier.js", range);

		pos += range.length;
		range = new Range(pos, 224);
		assets.put("compass/data/event/setting.js", range);

		pos += range.length;
		range = new Range(pos, 784);
		assets.put("compass/data/floorplan.js", range);

		pos += range.length;
		range = new Range(pos, 8096);
		assets.put("compass/backend.js", range);

		pos += range.length;
		range = new Range(pos, 5168);
		assets.put("compass/ui/mview/update.js", range);

		pos += range.length;
		range = new Range(pos, 416);
		assets.put("compass/actions/email.js", range);

		pos += range.length;
		range = new Range(pos, 704);
		assets.put("compass/actions/update.js", range);

		pos += range.length;
		range = new Range(pos, 3072);
		assets.put("compass/util/util.js", range);

		pos += range.length;
		range = new Range(pos, 1088);
		assets.put("compass/ui/table/searchableTable.js", range);

		pos += range.length;
		range = new Range(pos, 1488);
		assets.put("compass/ui/row/eventTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 1952);
		assets.put("compass/ui/mview/questionnaire/text_question.js", range);

		pos += range.length;
		range = new Range(pos, 480);
		assets.put("compass/ui/mview/questionnaire/question.js", range);

		pos += range.length;
		range = new Range(pos, 304);
		assets.put("compass/data/event/attached.js", range);

		pos += range.length;
		range = new Range(pos, 944);
		assets.put("compass/share/util.js", range);

		pos += range.length;
		range = new Range(pos, 1328);
		assets.put("gyro/files/utils.js", range);

		pos += range.length;
		range = new Range(pos, 208);
		assets.put("gyro/app/screenmanager.js", range);

		pos += range.length;
		range = new Range(pos, 1552);
		assets.put("compass/ui/mview/announcement.js", range);

		pos += range.length;
		range = new Range(pos, 1920);
		assets.put("compass/ui/table/lazyTable.js", range);

		pos += range.length;
		range = new Range(pos, 288);
		assets.put("compass/ui/mview/singlelabel.js", range);

		pos += range.length;
		range = new Range(pos, 336);
		assets.put("compass/data/type.js", range);

		pos += range.length;
		range = new Range(pos, 432);
		assets.put("compass/ui/row/imageTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 3776);
		assets.put("compass/sync/installation/service.js", range);

		pos += range.length;
		range = new Range(pos, 576);
		assets.put("compass/workflows/selector_config.js", range);

		pos += range.length;
		range = new Range(pos, 656);
		assets.put("gyro/notification/android/service.js", range);

		pos += range.length;
		range = new Range(pos, 256);
		assets.put("compass/data/migrations/v3.js", range);

		pos += range.length;
		range = new Range(pos, 4320);
		assets.put("compass/ui/mview/person.js", range);

		pos += range.length;
		range = new Range(pos, 368);
		assets.put("compass/data/event/affiliation.js", range);

		pos += range.length;
		range = new Range(pos, 224);
		assets.put("junkie/config/ti/contextfactory.js", range);

		pos += range.length;
		range = new Range(pos, 2640);
		assets.put("gyro/data/db.js", range);

		pos += range.length;
		range = new Range(pos, 1952);
		assets.put("compass/social/share.js", range);

		pos += range.length;
		range = new Range(pos, 432);
		assets.put("compass/ui/mview/onlineMap.js", range);

		pos += range.length;
		range = new Range(pos, 624);
		assets.put("compass/backend/authtokenobtainer.js", range);

		pos += range.length;
		range = new Range(pos, 496);
		assets.put("compass/share/ui/share_ui.js", range);

		pos += range.length;
		range = new Range(pos, 1328);
		assets.put("compass/ui/row/addNoteTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 2256);
		assets.put("compass/data/object.js", range);

		pos += range.length;
		range = new Range(pos, 1232);
		assets.put("junkie/config/context.js", range);

		pos += range.length;
		range = new Range(pos, 144);
		assets.put("gyro/log.js", range);

		pos += range.length;
		range = new Range(pos, 496);
		assets.put("compass/ui/row/placeTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 5248);
		assets.put("compass/ui/mview/dailyprogramme.js", range);

		pos += range.length;
		range = new Range(pos, 272);
		assets.put("compass/data/event/floorplan.js", range);

		pos += range.length;
		range = new Range(pos, 6272);
		assets.put("gyro/app/impl/screenmanager_ios.js", range);

		pos += range.length;
		range = new Range(pos, 3136);
		assets.put("compass/data/classifier.js", range);

		pos += range.length;
		range = new Range(pos, 928);
		assets.put("compass/ui/row/institutionTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 4016);
		assets.put("compass/ui/row/headerTableRow.js", range);

		pos += range.length;
		range = new Range(pos, 2720);
		assets.put("compass/data/event.js", range);

		pos += range.length;
		// The last entry; no step follows it, so the end of this range is the end of all indexed
		// data.
		range = new Range(pos, 8096);
		assets.put("lib/yajet.js", range);

		
		// Through the wrapper, put or remove throw UnsupportedOperationException, so the index
		// cannot drift from the byte layout after initialization.
		return Collections.unmodifiableMap(assets);
	}

	/**
	 * Returns the script text for a path, or null when the path has no entry, which lets the
	 * caller tell a missing asset from an empty one. For a known path it passes the shared table
	 * and that entry's offset and length to filterDataInRange. It then decodes the returned bytes
	 * with the platform's default charset, since the String(byte[]) constructor is used.
	 */
	@Override
	public String readAsset(String path) {
		// For a null path, HashMap.get returns null because no null key is ever stored, so that
		// case also ends in a null result rather than an exception.
		Range range = assets.get(path);
		// When filterDataInRange fails, it yields an empty array, so a known path then produces an
		// empty string rather than null.
		return range == null ? null : new String(
				filterDataInRange(assetsBytes, range.offset, range.length));
	}
	
	/**
	 * Looks up TiVerify.filterDataInRange by reflection on every call, so this class needs no
	 * compile-time reference to TiVerify. The whole table goes along with the range bounds each
	 * time, and whatever byte array that method returns becomes the result.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		try {
		    // Class.forName uses this class's loader and initializes TiVerify if it is not yet
		    // initialized. It throws ClassNotFoundException when the class is absent, which lands
		    // in the catch below.
		    Class titaniumVerify = Class.forName("org.appcelerator.titanium.TiVerify");
		    // data.getClass() is byte[].class, so the lookup asks for a public method taking
		    // (byte[], int, int). getMethod finds only public methods, and a mismatch throws
		    // NoSuchMethodException.
		    Method filterDataInRange = titaniumVerify.getMethod("filterDataInRange", data.getClass(), int.class, int.class);

		    // The int arguments are boxed for invoke and unboxed back to the int parameters. The
		    // Object result is cast to byte[], so any other return type raises ClassCastException,
		    // which is caught below.
		    return (byte[]) filterDataInRange.invoke(titaniumVerify, data, offset, length);
		} catch (Exception e) {
			// Catching Exception covers a missing class or method, access errors, a failed cast,
			// and InvocationTargetException wrapping anything the target throws. Each is logged
			// with its stack trace under the tag AssetCryptImpl and then falls through to the
			// empty result.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}

		// Reached only after a caught exception. A fresh zero-length array gives readAsset an
		// empty string instead of letting the failure propagate to the runtime.
		return new byte[0];
	}

	/**
	 * Holds one entry's start offset and byte count within assetsBytes. It is a static nested
	 * class, so it keeps no reference to an AssetCryptImpl.
	 */
	private static class Range {
		/**
		 * Index of the entry's first byte in assetsBytes; it equals the sum of the lengths of all
		 * entries registered before it.
		 */
		int offset;
		/**
		 * Number of bytes in the entry; initAssets also adds this to its running offset to place
		 * the next entry.
		 */
		int length;

		/**
		 * Stores both values as given, without range checks; the shown code never changes them
		 * afterwards.
		 */
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}
}
