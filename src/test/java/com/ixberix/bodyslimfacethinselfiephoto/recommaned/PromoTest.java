/*
 * Robolectric tests that start the home screen against a promo store address and check what the
 * user gets: the grid and top banner of promoted apps, the recommended tabs, the share and
 * more-apps intents, and the JSON HTTP client. Each test gets its HomeScreen from launch, which
 * drops the intents started during startup, so the next started activity is always the one a click
 * produced. HomeScreen.appTitles and otherProducts are static, so the first test launches twice to
 * show that a second creation does not add the lists again. The client test runs its own loopback
 * echo server to see exactly what was sent.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.AppStart;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import promo.PromoStore;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

	/**
	 * Play details prefix that the tests complete with the rest of a package and "&hl=en", so
	 * featured.three gives ...details?id=com.example.featured.three&hl=en.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.";

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Clearing the started activities here keeps launch-time intents out of every later
	 * getNextStartedActivity read.
	 */
	private HomeScreen launch(String storeUrl) throws Exception {
		HomeScreen home = (HomeScreen) AppStart.launch(storeUrl).get();
		shadowOf(home).clearNextStartedActivities();
		return home;
	}

	/**
	 * Returns the data Uri of the intent the click started; if the click started nothing, getData
	 * is called on null and the test fails with a NullPointerException.
	 */
	private static Uri tap(HomeScreen home, View view) {
		view.performClick();
		return shadowOf(home).getNextStartedActivity().getData();
	}

	@Test
	public void gridListsFeaturedAppsFirstWithoutOwnAndInstalledOnesOnceAfterRecreation() throws Exception {
		// Registered on the shadow package manager before launch, so the home screen sees this
		// package as installed.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// The first launch fills the static lists; the second must not add to them, which the size
		// checks of 5 and 2 below confirm.
		launch(AppStart.store().url());
		HomeScreen home = launch(AppStart.store().url());

		// Only the first three titles are checked in order; the last two are sorted before
		// comparing, so their order does not matter.
		assertEquals(Arrays.asList("Featured Three", "Featured Two", "Featured One"), HomeScreen.appTitles.subList(0, 3));
		assertEquals(Arrays.asList("Photo Collage", "Sticker Maker"), Arrays.asList(HomeScreen.appTitles.get(3), HomeScreen.appTitles.get(4)).stream().sorted().toList());
		assertEquals(5, HomeScreen.appTitles.size());
		assertEquals(2, HomeScreen.otherProducts.size());

		RecyclerView grid = home.findViewById(R.id.recyler_grid_ads);
		assertEquals(5, grid.getAdapter().getItemCount());
		View first = grid.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Featured Three", ((TextView) first.findViewById(R.id.appname_gridview_ads)).getText().toString());
		// Tapping the first grid cell must open the store page of the first featured package.
		assertEquals(Uri.parse(STORE_PAGE + "featured.three&hl=en"), tap(home, first));

		// The top banner shows the second featured app, not the first one in the grid.
		assertEquals("Featured Two", ((TextView) home.findViewById(R.id.topadname)).getText().toString());
		assertEquals(Uri.parse(STORE_PAGE + "featured.two&hl=en"), tap(home, home.findViewById(R.id.lineartopAd)));
	}

	@Test
	public void storeDownOrWithoutProductsLeavesHomeWorking() throws Exception {
		// Started on a free port and stopped at once, so its url leads to a closed port and every
		// request to it fails.
		PromoStore down = new PromoStore(0, PromoStore.PRODUCTS);
		down.stop();
		// An empty temporary file gives a running store that answers with success 0 and no
		// products.
		File none = File.createTempFile("products", ".tsv");
		PromoStore empty = new PromoStore(0, none);
		// In both cases the grid must stay empty and the more-apps button must still start an
		// activity.
		for (String storeUrl : new String[] { down.url(), empty.url() }) {
			HomeScreen home = launch(storeUrl);
			assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyler_grid_ads)).getAdapter().getItemCount());
			home.findViewById(R.id.frmmoreapp).performClick();
			assertTrue(shadowOf(home).getNextStartedActivity() != null);
		}
		empty.stop();
	}

	@Test
	public void recommendedListsBothTabsOnlineAndToastsOffline() throws Exception {
		HomeScreen home = launch(AppStart.store().url());
		home.findViewById(R.id.frmrecomand).performClick();
		// Robolectric only records started intents, so the one the recommended button sent is run
		// here through a fresh activity controller.
		ScrollableTabsActivity1 tabs = Robolectric.buildActivity(ScrollableTabsActivity1.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView apps = tabs.findViewById(R.id.lvProducts);
		ListView others = tabs.findViewById(R.id.lvOtherProducts);
		assertEquals(6, apps.getCount());
		assertEquals(2, others.getCount());
		// Position 1 with id 1 selects the second row, whose click must open the featured.two
		// store page.
		apps.performItemClick(null, 1, 1);
		assertEquals(Uri.parse(STORE_PAGE + "featured.two&hl=en"), shadowOf(tabs).getNextStartedActivity().getData());

		// With no active network, the same button must show a toast instead of opening the tabs.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.findViewById(R.id.frmrecomand).performClick();
		assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsStoreLinkThroughChooser() throws Exception {
		HomeScreen home = launch(AppStart.store().url());
		home.findViewById(R.id.frmShareWithFriends).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The real send intent travels inside the chooser as EXTRA_INTENT, and its text must end
		// with this app's own details link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
	}

	@Test
	public void moreAppsOpensDeveloperPage() throws Exception {
		HomeScreen home = launch(AppStart.store().url());
		// The developer page is built from the developerName string resource.
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + app.getString(R.string.developerName)),
				tap(home, home.findViewById(R.id.frmmoreapp)));
	}

	@Test
	public void jsonClientSendsGetAndPostParametersAndRefusesNonJson() throws Exception {
		// Port 0 lets the system pick a free loopback port, which is read back below to build the
		// URL.
		HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		echo.createContext("/", exchange -> {
			// The echo returns method, raw query and body as JSON; with no query, getRawQuery
			// gives null, which is written out as the word null.
			byte[] answer = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"query\":\"" + exchange.getRequestURI().getRawQuery()
					+ "\",\"body\":\"" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\"}").getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		echo.start();
		String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/echo";
		List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("id", "7"), new BasicNameValuePair("q", "a b&c"));
		JsonHttpClient client = new JsonHttpClient();

		JSONObject get = client.request(url, "GET", params);
		// GET sends the parameters form-encoded in the query, a space as + and & as %26, with an
		// empty body, hence the trailing space.
		assertEquals("GET id=7&q=a+b%26c ", get.getString("method") + " " + get.getString("query") + " " + get.getString("body"));
		JSONObject post = client.request(url, "POST", params);
		// POST sends the same encoding as the body and no query.
		assertEquals("POST null id=7&q=a+b%26c", post.getString("method") + " " + post.getString("query") + " " + post.getString("body"));
		echo.stop(0);

		// A store image address answers with file bytes or a 404, never JSON, and the client must
		// then return an empty object instead of throwing.
		assertEquals(0, client.request(AppStart.store().url() + "image/own.png", "GET", params).length());
	}
}
