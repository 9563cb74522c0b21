/*
 * Tests the VIP flow as user 1: the benefits list reached from the wallet, a tier's details and
 * the application form, and opening VIP through Alipay, paid or not. Screens are chained by
 * clicking, taking the intent the previous activity started and launching the next with it. The
 * form test feeds the photo picker's result back through receiveResult. It reads the form's
 * private fields by reflection to know when both uploads have finished, and results are checked in
 * the backend store.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.PersonalMoneyActivity;
import yule.beilian.com.ui.activity.PersonalVipActivity;
import yule.beilian.com.ui.activity.PersonalVipDetailsActivity;
import yule.beilian.com.ui.activity.PersonalVipMoreActivity;

public class WalletVipTest extends ScreenTestBase {

    @Before
    public void logIn() {
        ProjectApplication.userId = 1;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The benefits list as PersonalMoneyActivity opens it, with its rows laid out. */
    private RecyclerView vipList() {
        // The VIP screen is launched with the intent the wallet started; waiting for a laid-out
        // child lets the rows be read with getChildAt.
        PersonalMoneyActivity money = launch(PersonalMoneyActivity.class, null);
        money.findViewById(R.id.activity_personal_money_Vip_btn).performClick();
        PersonalVipActivity vip = launch(PersonalVipActivity.class, waitForStart(money));
        RecyclerView list = (RecyclerView) vip.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The extras carry the tier number under "title" and the benefit text under "Vip".
     */
    private PersonalVipMoreActivity form(int tier, String power) {
        Bundle bundle = new Bundle();
        bundle.putInt("title", tier);
        bundle.putString("Vip", power);
        return launch(PersonalVipMoreActivity.class, new Intent().putExtras(bundle));
    }

    @Test
    public void benefitsListOpensATiersDetailsAndTheApplicationForm() {
        RecyclerView list = vipList();
        assertEquals(9, list.getAdapter().getItemCount());
        TextView money = list.getChildAt(0).findViewById(R.id.personal_vip_item_adapter_money);
        assertEquals("消费累计100可以获得此特权", money.getText().toString());
        list.getChildAt(1).findViewById(R.id.personal_vip_item_adapter_look).performClick();
        // Row 1's look button must start the details screen from the list's activity with vipId 2.
        Intent start = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(2, start.getIntExtra("vipId", 0));

        PersonalVipDetailsActivity details = launch(PersonalVipDetailsActivity.class, start);
        waitFor(() -> text(details, R.id.activity_personal_vip_details_price_num).length() > 0);
        assertEquals("黑钻", text(details, R.id.title_title));
        assertEquals("总价：500", text(details, R.id.activity_personal_vip_details_price_num));
        assertEquals("每月赠送礼物10个", text(details, R.id.activity_personal_vip_details_give_name));
        details.findViewById(R.id.activity_personal_vip_details_content_more).performClick();
        PersonalVipMoreActivity more = launch(PersonalVipMoreActivity.class, waitForStart(details));
        assertEquals("黑钻", text(more, R.id.title_title));
        assertEquals("黑钻专属身份标识, 评论和V秀显示黑钻图标", text(more, R.id.Personal_vip_more_power));
    }

    @Test
    public void openingVipUnpaidLeavesTheUserAsIs() {
        vipList().getChildAt(0).findViewById(R.id.personal_vip_item_adapter_open).performClick();
        // Without the PaidPayTask shadow the payment fails, so the user record gets no isvip
        // property.
        assertEquals("支付失败", WalletTest.toast());
        assertEquals(false, backend.store.byId("users", 1).has("isvip"));
    }

    @Test
    @Config(shadows = WalletTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void openingVipPaidMakesTheUserVip() {
        RecyclerView list = vipList();
        list.getChildAt(0).findViewById(R.id.personal_vip_item_adapter_open).performClick();
        // After a paid open the stored user gains isvip and grade 1. The row's open icon must then
        // be redrawn from R.mipmap.xufei_icon, checked through the drawable's source resource id.
        waitFor(() -> backend.store.byId("users", 1).has("isvip"));
        assertEquals(1, backend.store.byId("users", 1).get("grade").getAsInt());
        waitFor(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.personal_vip_item_adapter_open))
                .getDrawable()).getCreatedFromResId() == R.mipmap.xufei_icon);
    }

    @Test
    public void applicationFormSubmitsItsFieldsAndPhotos() throws Exception {
        PersonalVipMoreActivity more = form(3, "绿钻特权");
        File photo = new File(more.getExternalFilesDir(null), "id.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Bundle picked = new Bundle();
        // Both picker buttons receive this same result: a serialized ArrayList holding one path
        // under "photos".
        picked.putSerializable("photos", new ArrayList<>(Collections.singletonList(photo.getPath())));
        for (int button : new int[]{R.id.personal_zhengmian, R.id.personal_beimian}) {
            more.findViewById(button).performClick();
            // Each click starts an activity for result, and answering it with RESULT_OK and the
            // photos extra completes that pick.
            shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtras(picked));
        }
        // Uploads finish asynchronously; the wait ends when both photo fields hold http URLs.
        waitFor(() -> uploaded(more, "mPersonalZhengMian") && uploaded(more, "mPersonalBeiMian"));
        ((EditText) more.findViewById(R.id.personal_vip_more_proposer)).setText("张小雨");
        ((EditText) more.findViewById(R.id.personal_vip_more_contacts)).setText("张妈妈");
        ((EditText) more.findViewById(R.id.personal_vip_more_phone)).setText("13800000001");
        more.findViewById(R.id.Personal_submit).performClick();
        assertEquals("申请已提交, 请等待审核", WalletTest.toast());
        assertTrue(more.isFinishing());
        // The application is record 2, after the single seeded one, and its backPic must be a URL
        // handed out by Backend.keepUpload.
        JsonObject apply = backend.store.byId("memberApplies", 2);
        assertEquals(3, apply.get("memberId").getAsInt());
        assertEquals("张妈妈", apply.get("contacts").getAsString());
        assertTrue(apply.get("backPic").getAsString().startsWith("http://show.backend.example/media/upload-"));
    }

    private static boolean uploaded(Activity form, String photo) {
        // The cast to Object selects String.valueOf(Object), so a still-null field gives "null"
        // and counts as not uploaded instead of throwing.
        return String.valueOf((Object) ReflectionHelpers.getField(form, photo)).startsWith("http:");
    }

    @Test
    public void anEmptyFieldGivesTheMessageAndSendsNothing() {
        PersonalVipMoreActivity more = form(1, "Vip特权");
        ((EditText) more.findViewById(R.id.personal_vip_more_proposer)).setText("张小雨");
        // Only the proposer is filled, so the submit is refused and the store keeps its single
        // application.
        more.findViewById(R.id.Personal_submit).performClick();
        assertEquals("内容不能为空", WalletTest.toast());
        assertEquals(1, backend.store.all("memberApplies").size());
    }
}
