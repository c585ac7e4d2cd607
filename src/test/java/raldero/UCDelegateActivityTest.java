package raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import solrito.AbstractDelegateActivity;
import solrito.FunsUnityAPI;
import solrito.OrderInfo;
import solrito.SolriTo;

@RunWith(RobolectricTestRunner.class)
public class UCDelegateActivityTest {
	private static final String TO_UNITY = "UnitySendMessage Hub OnMsg ";
	/**
	 * The role fields as PaymentInfo prints them, holding the values that enterRole sends.
	 */
	private static final String ROLE = "roleId=p1001 roleName=Hero grade=30";

	private ActivityController<UCDelegateActivity> controller;

	@Before
	public void launch() throws Exception {
		// SolriTo and the UC SDK are singletons whose statics outlive a test in the same sandbox.
		setStatic(SolriTo.class, "ins", null);
		// A new instance rather than null, because defaultSDK returns this field as it is; a fresh
		// one starts with inited false, an empty sid and billing unpaid.
		setStatic(UCGameSDK.class, "sdk", new UCGameSDK());
		// setup() moves the activity through create, start and resume before any test body runs.
		// So startup calls such as setLogoutNotifyListener are already logged before a test counts
		// UC calls.
		controller = Robolectric.buildActivity(UCDelegateActivity.class).setup();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static List<String> log(String tag) {
		// Messages for one tag, in the order they were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static List<String> toUnity() {
		return log("Unity").stream().filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList());
	}

	private static List<String> toUC() {
		return log("UCStandIn");
	}

	private static boolean ucGot(String prefix) {
		// Matches a prefix because some logged calls end in values that vary, such as the init
		// flag or the pay arguments.
		return toUC().stream().anyMatch(msg -> msg.startsWith(prefix));
	}

	private static void login() {
		FunsUnityAPI._init("Hub", "OnMsg");
		FunsUnityAPI._login();
	}

	private static void enterRole(String serverID) {
		// The server call comes first because role submission takes its zone from the server ID
		// ("12" becomes zoneId 12).
		FunsUnityAPI._onGetGamesTokenSucceed(serverID, "Dragon Realm");
		FunsUnityAPI._onEnterGameSucceed("p1001", "Hero", "30", "2");
	}

	private static void pay(String amount) {
		// The amount comes first; the empty last argument is the extension string, which
		// parametersAreFlattenedBothWays shows arrives as a null map.
		FunsUnityAPI._pay(amount, "100", "1", "gem60", "60 Gems", "order-0001", "1765000000", "");
	}

	@Test
	public void startShowsUnityAndRegistersWithSolriToAndUC() {
		UCDelegateActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertSame(activity, SolriTo.get().getChannelDelegate());
		assertTrue(FunsUnityAPI._isInterruptExit());
		assertTrue(ucGot("setLogoutNotifyListener"));
	}

	@Test
	public void initHandsConfigToUCAndTellsUnity() {
		RaldeRoConfig.cpId = 20001;
		RaldeRoConfig.gameId = 530001;
		RaldeRoConfig.serverId = 1001;
		RaldeRoConfig.debugMode = true;
		assertFalse(FunsUnityAPI._isInited());

		FunsUnityAPI._init("Hub", "OnMsg");

		assertTrue(toUC().contains("initSDK DEBUG debugMode=true cpId=20001 gameId=530001 serverId=1001"
				+ " FeatureSwitch(true,false) LANDSCAPE USE_WIDGET"));
		assertEquals(List.of(TO_UNITY + "initSucceed"), toUnity());
		assertTrue(FunsUnityAPI._isInited());
	}

	@Test
	public void loginKeepsUCSessionAndTellsUnity() {
		login();

		assertEquals(TO_UNITY + "loginSucceed", toUnity().get(1));
		assertTrue(ucGot("createFloatButton"));
		assertTrue(FunsUnityAPI._isLogined());
		assertFalse(FunsUnityAPI._getSessionID().isEmpty());
		assertEquals(UCGameSDK.defaultSDK().getSid(), FunsUnityAPI._getSessionID());
		assertEquals("", FunsUnityAPI._getUserID());
		assertEquals("", FunsUnityAPI._getAccount());
	}

	@Test
	public void loginRefusedBeforeInitTellsUnityNothing() {
		FunsUnityAPI._login();

		assertTrue(ucGot("login inited=false"));
		assertEquals(List.of(), toUnity());
		assertFalse(FunsUnityAPI._isLogined());
		assertFalse(ucGot("createFloatButton"));
	}

	@Test
	public void logoutDestroysButtonClearsSessionAndTellsUnity() {
		login();

		FunsUnityAPI._logout();

		assertTrue(toUC().contains("destoryFloatButton existed=true"));
		assertEquals(TO_UNITY + "logoutSucceed", toUnity().get(2));
		assertEquals("", FunsUnityAPI._getSessionID());
		assertFalse(FunsUnityAPI._isLogined());
	}

	@Test
	public void gameProgressIsKept() {
		// These values are stored on SolriTo without any login.
		FunsUnityAPI._onGetPFTokenSucceed("https://game.example/notify", "gamer01");
		FunsUnityAPI._onGetGamesTokenSucceed("12", "Dragon Realm");

		assertEquals("https://game.example/notify", SolriTo.get().getNotiURL());
		assertEquals("gamer01", SolriTo.get().getGameAccount());
		assertEquals("12", SolriTo.get().getServerID());
		assertEquals("Dragon Realm", SolriTo.get().getServerName());
	}

	@Test
	public void enterGameSubmitsRoleWithNumericZone() {
		enterRole("12");

		// zoneId is an unquoted JSON number, so the server ID is turned into an integer; the other
		// role fields stay strings.
		assertTrue(toUC().contains("submitExtendData loginGameRole {\"roleId\":\"p1001\",\"roleName\":\"Hero\","
				+ "\"roleLevel\":\"30\",\"zoneId\":12,\"zoneName\":\"Dragon Realm\"}"));
	}

	@Test
	public void enterGameWithServerIDNotWholeSubmitsNothing() {
		// A server ID that is not a whole number leads to no submission, and no exception reaches
		// the test.
		enterRole("s12");

		assertFalse(ucGot("submitExtendData"));
	}

	@Test
	public void payIsUnpaidByDefaultAndUnityIsToldNothing() {
		login();
		enterRole("12");

		pay("6.00");

		assertTrue(ucGot("pay transactionNumCP=order-0001 amount=6.0 serverId=0 " + ROLE));
		assertFalse(toUnity().contains(TO_UNITY + "paySucceed"));
	}

	@Test
	public void payTellsUnityWhenBillingPays() {
		login();
		enterRole("12");
		UCGameSDK.defaultSDK().setBillingPaysForTest(true);

		pay("6.00");

		assertTrue(ucGot("pay transactionNumCP=order-0001 amount=6.0 serverId=0 " + ROLE));
		assertEquals(TO_UNITY + "paySucceed", toUnity().get(2));
	}

	@Test
	public void payAmountNotDecimalThrowsBeforePay() {
		login();

		// "six" fails amount parsing before the SDK's pay is reached.
		assertThrows(NumberFormatException.class, () -> pay("six"));
		assertFalse(ucGot("pay "));
	}

	@Test
	public void toolBarShowsAtZeroFiftyAndHideLeavesUCAlone() {
		login();

		FunsUnityAPI._showToolBar();
		// The count taken after show proves that hide makes no UC call at all.
		int calls = toUC().size();
		FunsUnityAPI._hideToolBar();

		// shown=true because login created the float button.
		assertTrue(toUC().contains("showFloatButton x=0 y=50 visible=true shown=true"));
		assertEquals(calls, toUC().size());
	}

	@Test
	public void exitConfirmedDestroysButtonAndTellsUnity() {
		login();

		FunsUnityAPI._onRequestExit();

		assertTrue(ucGot("exitSDK"));
		assertTrue(toUC().contains("destoryFloatButton existed=true"));
		assertEquals(TO_UNITY + "exitGame", toUnity().get(2));
	}

	@Test
	public void parametersAreFlattenedBothWays() {
		assertEquals("", FunsUnityAPI._getBuyGoodsParams("6.00", "100", "1", "gem60", "60 Gems", "order-0001", "1"));
		assertEquals("", FunsUnityAPI._getAuthExtParams());
		Map<String, String> params = new LinkedHashMap<String, String>();
		SolriTo.get().setAuthExtParams(params);
		assertEquals("", FunsUnityAPI._getAuthExtParams());
		params.put("a", "1");
		params.put("b", "2");
		// Entries are joined as key,value pairs with commas in the map's order. A null map and an
		// empty map both give "".
		assertEquals("a,1,b,2", FunsUnityAPI._getAuthExtParams());

		// A holder lets the anonymous delegate record its argument, since captured locals must be
		// effectively final.
		AtomicReference<Map<String, String>> propInfo = new AtomicReference<Map<String, String>>();
		// A recording delegate takes the place of the activity, so the parsed extension map is
		// captured without reaching UC.
		SolriTo.get().setChannelDelegate(new AbstractDelegateActivity() {
			@Override
			public void channelInit() {
			}

			@Override
			public void channelLogin() {
			}

			@Override
			public void channelPay(OrderInfo info, Map<String, String> ext) {
				propInfo.set(ext);
			}
		});
		FunsUnityAPI._pay("6.00", "100", "1", "gem60", "60 Gems", "order-0001", "1", "a,1,b");
		// Fields are paired in order, and a trailing key with no value gets "".
		assertEquals(Map.of("a", "1", "b", ""), propInfo.get());
		pay("6.00");
		// An empty extension string gives null, not an empty map.
		assertNull(propInfo.get());
	}

	@Test
	public void flagsReportSolriToSwitches() {
		// These are the defaults of a fresh SolriTo; only the three switches changed below flip.
		assertTrue(FunsUnityAPI._isDramaAndGuideEnable());
		assertTrue(FunsUnityAPI._isPayEnable());
		assertFalse(FunsUnityAPI._isDebugMode());
		assertFalse(FunsUnityAPI._isNeedRequestBuyGoods());

		SolriTo.get().setDramaAndGuideEnable(false);
		SolriTo.get().setDebugMode(true);
		SolriTo.get().setNeedRequestBuyGoods(true);

		assertFalse(FunsUnityAPI._isDramaAndGuideEnable());
		assertTrue(FunsUnityAPI._isPayEnable());
		assertTrue(FunsUnityAPI._isDebugMode());
		assertTrue(FunsUnityAPI._isNeedRequestBuyGoods());
	}

	@Test
	public void closeDestroysFloatButton() {
		login();

		controller.destroy();

		// Destroying the activity removes the float button that login created.
		assertTrue(toUC().contains("destoryFloatButton existed=true"));
	}

	@Test
	public void callsWithNoDelegateDoNothing() {
		SolriTo.get().setChannelDelegate(null);
		int calls = toUC().size();

		login();
		// With no delegate, not even the unparsable amount throws: the expected outcome is that
		// nothing reaches UC or Unity.
		pay("six");
		enterRole("12");
		FunsUnityAPI._onRequestExit();

		assertEquals(calls, toUC().size());
		assertEquals(List.of(), toUnity());
	}
}
