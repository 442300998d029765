/*
 * Robolectric test of the VIP purchase flow: it starts the replacement server, opens the layer
 * editor from the tool hub, signs in through the QQ button and adds a text layer. It then hands
 * the pay screen a cancelled and a successful pay result, idling the main looper until the
 * server's VIP form has updated both the server account and the stored user info. Finally, it
 * checks that the lock button locks the layer without raising a toast. ReplacementServer's static
 * maps carry state between the helpers and the assertions.
 */
package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.tj.wxapi.WXPayEntryActivity;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.layer.view.layer.LayerLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrodor.xcommon.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VipPaymentTest {
    /**
     * Key under which ReplacementServer.lastForms records the form posted to the VIP endpoint.
     */
    private static final String VIP = "/index.php/community/vip";

    @Test
    public void payResultRecordsVipThroughTheServerThenTheLockWorks() throws Exception {
        LayerActivity layer = signedInEditorWithTextLayer();
        SharedPreferences userInfo = layer.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        Map<String, String> account = ReplacementServer.accounts.get(userInfo.getString("userID", null));
        // Cleared so the containsKey check after the cancel sees only forms posted by this test's
        // payments.
        ReplacementServer.lastForms.remove(VIP);

        // A cancelled payment changes nothing.
        WXPayEntryActivity pay = payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // VIP stays "0" after a cancel, so this runs all 50 steps, giving any stray request about
        // 500 ms to show up.
        idle(50, userInfo);
        assertFalse(ReplacementServer.lastForms.containsKey(VIP));
        assertEquals("0", userInfo.getString("VIP", null));

        pay = payResult(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // Up to 500 steps, about 5 s, but the loop ends as soon as the server's answer sets VIP.
        idle(500, userInfo);
        assertEquals("2", ReplacementServer.lastForms.get(VIP).get("VIPType"));
        assertEquals("2", account.get("VIP"));
        assertEquals("2", userInfo.getString("VIP", null));
        assertEquals(account.get("vipDedline"), userInfo.getString("vipDedline", null));

        // Reset so the assertNull below sees only a toast raised by the lock click.
        ShadowToast.reset();
        layer.findViewById(com.garvenor.tool.R.id.lockBtn).performClick();
        assertTrue(layerLayout(layer).getCurLayer().isLocked());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The layer editor from the hub, its user signed in through its lock, with a new text layer. */
    private static LayerActivity signedInEditorWithTextLayer() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        LayerActivity layer = SignInTest.openLayerEditor(hub);
        LoginActivity login = SignInTest.signInScreen(layer);
        login.findViewById(R.id.rlayout_qq).performClick();
        SignInTest.idle(login, 500);
        // RESULT_OK shows sign-in finished before the layer is added.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        layer.findViewById(com.garvenor.tool.R.id.addLayerBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Baseline, so the later isLocked assertion shows the click changed the layer.
        assertFalse(layerLayout(layer).getCurLayer().isLocked());
        return layer;
    }

    /** The pay screen, as WeChat opens it, handed a pay result with the given code. */
    private static WXPayEntryActivity payResult(int errCode) {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Called directly, in place of the callback WeChat would make.
        pay.onResp(resp);
        return pay;
    }

    private static LayerLayout layerLayout(LayerActivity layer) {
        return (LayerLayout) layer.findViewById(com.garvenor.tool.R.id.layerLayout);
    }

    /** Lets the server's answer arrive, until VIP is no longer "0", for at most steps times 10 ms. */
    private static void idle(int steps, SharedPreferences userInfo) throws InterruptedException {
        // If VIP is absent, getString returns null and "0".equals(null) is false, so the loop ends
        // at once.
        for (int i = 0; i < steps && "0".equals(userInfo.getString("VIP", null)); i++) {
            // Runs queued main-thread tasks such as the posted server response; the sleep gives
            // background work time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
