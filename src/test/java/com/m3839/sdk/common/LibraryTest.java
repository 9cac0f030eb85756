/*
 * Calls SDK library pieces directly and checks their results against Robolectric and the local
 * server. The tests cover a helper's Base64, MD5, AES and RSA routines, crash capture through the
 * default uncaught-exception handler with a report on the next start, and the API host and header
 * sets of the three API modes. They also cover anti-addiction JSON parsing and how the
 * alive-status listener sorts reply codes, theme attribute resolution for colors and drawables,
 * and the login API's token request and failure reports. Tests that replace the default exception
 * handler or switch API modes depend on restore() resetting both afterwards.
 */
package com.m3839.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import app.resource.AttrResolver;

import com.cocos.game.SdkTestBase;
import com.m3839.sdk.anti.AliveStatusListener;
import com.m3839.sdk.anti.AntiConfig;
import com.m3839.sdk.anti.AntiRequestCallback;
import com.m3839.sdk.anti.PopConfig;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.login.AccessTokenListener;
import com.m3839.sdk.login.LoginApi;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library calls that the SDK and the game make: crypto, crash logs, hosts, anti-addiction
 * parsing, themed attributes and the login API against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends SdkTestBase {
    /**
     * Captured when JUnit builds the test instance, before any test or setContext replaces the
     * default handler.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    private final Application app = RuntimeEnvironment.getApplication();
    private final CommonMananger cm = CommonMananger.getInstance();

    /**
     * Puts back the handler that setContext wraps and the test API mode that the hosts test leaves
     * on an online mode.
     */
    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        GlobalManager.getInstance().setApiTestMode();
    }

    @Test
    public void encryptHelperRoundTrips() throws Exception {
        // Known values: "hello" in Base64 is "aGVsbG8=", and the MD5 of "abc" is the standard test
        // digest.
        assertEquals("aGVsbG8=", EncryptHelper.b64Encode("hello"));
        assertEquals("hello", EncryptHelper.b64Decode("aGVsbG8="));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptHelper.md5("abc"));
        // Both values are 16 characters; a 10-character key makes aesEncode and aesDecode return
        // null rather than throw.
        String iv = "fedcba9876543210", key = "0123456789abcdef";
        String aes = EncryptHelper.aesEncode(iv, key, "secret text");
        assertNotEquals("secret text", aes);
        assertEquals("secret text", EncryptHelper.aesDecode(iv, key, aes));
        assertNull(EncryptHelper.aesEncode(iv, "0123456789", "x"));
        assertNull(EncryptHelper.aesDecode(iv, "0123456789", aes));
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        // The public key is passed to the helper as Base64 of its X.509 encoding, the form
        // getEncoded returns.
        String pub = new String(Base64Utils.encode(pair.getPublic().getEncoded()), "US-ASCII");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // rsaEncode encrypts with the public key, so only the private key with PKCS#1 padding
        // recovers the UTF-8 text.
        byte[] plain = cipher.doFinal(Base64Utils.decode(EncryptHelper.rsaEncode("账号 1", pub).getBytes()));
        assertEquals("账号 1", new String(plain, "UTF-8"));
        // Private-key encryption, as in a signature, is undone by rsaDecode with the public key.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String signed = new String(Base64Utils.encode(cipher.doFinal("token".getBytes())), "US-ASCII");
        assertEquals("token", EncryptHelper.rsaDecode(signed, pub));
    }

    @Test
    public void crashIsSavedHandedOnAndReportedOnNextStart() {
        List<Throwable> handedOn = new ArrayList<>();
        // Records whatever the SDK's handler passes on to the handler that was in place before it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        cm.setContext(app);
        // The second setContext still leaves the crash passed on exactly once, as the one-element
        // list below shows.
        cm.setContext(app);
        RuntimeException crash = new RuntimeException("boom-t7");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
        File dir = new File(app.getFilesDir(), "crash");
        // The crash is written as a single file under files/crash before the next start.
        assertEquals(1, dir.listFiles().length);
        cm.setContext(app);
        // The next setContext sends the saved crash and deletes the file.
        assertEquals(0, dir.listFiles().length);
        waitFor(() -> server.reports().size() == 1);
        assertEquals("crash", server.reports().get(0).get("action"));
        // The report content starts with the exception line followed by its first stack frame,
        // which is this test method.
        assertTrue(server.reports().get(0).get("content").startsWith("java.lang.RuntimeException: boom-t7\n\tat "
                + getClass().getName() + ".crashIsSaved"));
    }

    /**
     * Both base URLs plus the headers, with headers put into a TreeMap so their order in the
     * string is fixed.
     */
    private static String hosts() {
        HashMap<String, String> headers = new HashMap<>();
        GlobalManager.getInstance().handlerApiHeader(headers);
        return GlobalManager.getInstance().getApiConfig().apiSDK3839Host().baseUrl + " "
                + GlobalManager.getInstance().getApiConfig().apiHykbHost().baseUrl + " " + new TreeMap<>(headers);
    }

    @Test
    public void modesGiveHostsAndHeadersAndTextsFallBack() {
        GlobalManager.getInstance().setApiOnlineOfficial();
        assertEquals("https://sdk.gamebox.example/ https://api.gamebox.example/ {operateSdkVersion=1.3.8.0}", hosts());
        GlobalManager.getInstance().setApiOnlineTestMode();
        // Online test mode adds env=test to the headers; official mode sends only
        // operateSdkVersion.
        assertEquals("https://sdk-test.gamebox.example/ https://api-test.gamebox.example/ "
                + "{env=test, operateSdkVersion=1.3.8.0}", hosts());
        GlobalManager.getInstance().setApiTestMode();
        String host = System.getProperty("sdk.api.host");
        // Test mode points both hosts at the sdk.api.host property.
        assertEquals(host + " " + host + " {operateSdkVersion=1.3.8.0}", hosts());
        cm.setContext(app);
        // An empty string falls back to the network-bad text resource.
        cm.setNetworkBadContent("");
        assertEquals(app.getString(R.string.hykb_common_network_bad_content), cm.getNetworkBadContent());
        cm.setNetworkBadContent("自定义");
        assertEquals("自定义", cm.getNetworkBadContent());
        // No setter: whether cached or read now, the text can only come from this resource.
        assertEquals(app.getString(R.string.hykb_common_sever_error_content), cm.getServerErrorContent());
    }

    @Test
    public void antiConfigParsesAndAliveStatusAnswers() throws Exception {
        AntiConfig config = new AntiConfig();
        // Snake-case keys map to fields such as beforeStartText; switch_account_button is kept as
        // a JSON object and read with optInt.
        config.parse(new JSONObject("{\"token\":\"t\",\"interval\":60,\"pop_config\":[{\"type\":2,\"title\":\"提醒\","
                + "\"before_start_text\":\"即将\",\"switch_account_button\":{\"k\":1}}],"
                + "\"countdown\":[{\"moment\":300,\"content\":\"倒计时\"}],\"offline\":{\"type\":3,\"title\":\"下线\"}}"));
        PopConfig pop = (PopConfig) config.getPopConfigs().get(0);
        assertEquals("t 60 2 提醒 即将 1", config.getToken() + " " + config.getInterval() + " " + pop.type + " "
                + pop.title + " " + pop.beforeStartText + " " + pop.switchAccountButton.optInt("k"));
        // Countdown entries are parsed into PopConfig too, with moment and content filled.
        PopConfig countdown = (PopConfig) config.countdowns.get(0);
        assertEquals("300 倒计时 3 下线", countdown.moment + " " + countdown.content + " "
                + config.offlinePop.type + " " + config.offlinePop.title);
        List<String> calls = new ArrayList<>();
        AliveStatusListener alive = new AliveStatusListener(new AntiRequestCallback() {
            @Override
            public void loadSuccess(Object object) {
                calls.add("ok " + object);
            }

            @Override
            public void loadFailure(int code, String msg) {
                calls.add(code + " " + msg);
            }
        });
        // Six replies produce five entries: code 100 gives ok with the alive flag, or false when
        // it is missing; 5001 also gives ok false; 2002 and 1000 pass their msg to loadFailure;
        // 3000 calls neither method.
        for (String reply : new String[] {"{\"code\":100,\"result\":{\"alive\":true}}", "{\"code\":100,\"result\":{}}",
                "{\"code\":5001}", "{\"code\":2002,\"msg\":\"顶号\"}", "{\"code\":1000,\"msg\":\"m\"}",
                "{\"code\":3000,\"msg\":\"x\"}"}) {
            alive.onResponseSuccess(reply);
        }
        // A transport error reaches loadFailure with its code and message unchanged.
        alive.onResponseError(-4000, "断网");
        assertEquals("[ok true, ok false, ok false, 2002 顶号, 1000 m, -4000 断网]", calls.toString());
    }

    @Test
    public void attrResolverTakesReferencesAndInlineValues() {
        // A theme is set so that the @android references can be resolved.
        app.setTheme(android.R.style.Theme_DeviceDefault);
        // Index 0 and 2 hold resource references, index 1 and 3 inline color values, so each
        // resolver meets both forms.
        TypedArray attrs = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/white")
                .addAttribute(android.R.attr.textColorHint, "#ff0000")
                .addAttribute(android.R.attr.background, "@android:drawable/star_on")
                .addAttribute(android.R.attr.src, "#00ff00").build(), new int[] {android.R.attr.textColor,
                        android.R.attr.textColorHint, android.R.attr.background, android.R.attr.src});
        assertEquals(0xffffffff, AttrResolver.resolveColorStateList(app, attrs, 0).getDefaultColor());
        assertEquals(0xffff0000, AttrResolver.resolveColorStateList(app, attrs, 1).getDefaultColor());
        assertTrue(AttrResolver.resolveDrawable(app, attrs, 2) instanceof BitmapDrawable);
        // An inline color given for a drawable attribute resolves to a ColorDrawable of that
        // color.
        assertEquals(0xff00ff00, ((ColorDrawable) AttrResolver.resolveDrawable(app, attrs, 3)).getColor());
        attrs.recycle();
    }

    @Test
    public void loginApiGetsTokenAndReportsFailures() throws Exception {
        // Game id and context are set first, since the token request and the reports below carry
        // them.
        cm.setGameId("39330");
        cm.setContext(app);
        List<String> answers = new ArrayList<>();
        LoginApi.requestAccessToken("10001", "1", "tk-10001", new AccessTokenListener() {
            @Override
            public void onResponseSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onResponseError(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        waitFor(() -> answers.size() == 1);
        // The server's token is the MD5 of "access|game id|user id|token", here
        // "access|39330|10001|tk-10001".
        assertEquals(Md5Utils.md5("access|39330|10001|tk-10001"),
                new JSONObject(answers.get(0)).getJSONObject("data").getString("accessToken"));
        // An auth failure is reported with an empty requestUrl; a verify failure carries the URL
        // it was given.
        LoginApi.reportAuthFailure(3001, "授权失败");
        waitFor(() -> server.reports().size() == 1);
        LoginApi.reportVerifyFailure("http://h/user/grant", 2001, "用户校验失败");
        waitFor(() -> server.reports().size() == 2);
        assertEquals("[{action=快爆app授权失败, bizType=login, errorCode=3001, errorMsg=授权失败, requestUrl=, "
                + "sdkVersion=1.2.4.0}, {action=用户校验, bizType=login, errorCode=2001, errorMsg=用户校验失败, "
                + "requestUrl=http://h/user/grant, sdkVersion=1.2.4.0}]",
                List.of(new TreeMap<>(server.reports().get(0)), new TreeMap<>(server.reports().get(1))).toString());
    }
}
