package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.Duration;

import cn.velsalin.VelsaLin;
import io.talvilia.client.R;
import io.talvilia.client.module.memberships.IdentityAuthenticationActivity;
import io.talvilia.client.module.memberships.MembershipsPayActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;

/**
 * In the FunWork edition, where plans are sold at sign-up: pick a plan, register, pay it through the
 * gateway and verify the identity card.
 */
public class MembershipTest extends AccountTestBase {

    @Test
    public void choosePlanRegisterPayAndVerifyIdentity() {
        MembershipsPayActivity pay = registerWithPlan("13900000011");
        assertTrue(shows(pay.getWindow().getDecorView(), "To pay: 1990"));
        click(pay.findViewById(R.id.rl_check_zfb));
        VelsaLin.setAnswerPaid(true);
        click(pay.findViewById(R.id.confirm_payment));
        waitFor(() -> VelsaLin.getLastPayment() != null);
        // The gateway tells the server the bill is paid; the pay screen polls the bill until it reads so.
        String bill = new JsonParser().parse(VelsaLin.getLastPayment().getExtra()).getAsJsonObject().get("bill_no").getAsString();
        assertEquals("paid", call("POST", "payments/notify", "{\"bill_no\":\"" + bill + "\"}").get("status").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        IdentityAuthenticationActivity id = next(IdentityAuthenticationActivity.class);
        // Several polls of the pay screen can be in flight; only the first that reads "paid" opens this screen.
        waitFor(() -> runningCalls() == 0);
        assertNull(shadowOf(app).peekNextStartedActivity());
        ((EditText) id.findViewById(R.id.et_id_card)).setText("110101199003070011");
        click(id.findViewById(R.id.id_card));
        answer(id, new Intent().putExtra("path", photo(id, "front.png").getPath()));
        click(id.findViewById(R.id.id_card_reverse));
        answer(id, new Intent().putExtra("path", photo(id, "back.png").getPath()));
        click(id.findViewById(R.id.login_button));
        ReserveSuccessActivity done = next(ReserveSuccessActivity.class);
        assertTrue(shows(done.getWindow().getDecorView(), "Join Talvilia"));

        JsonObject user = call("GET", "user", null).getAsJsonObject("user");
        assertEquals("110101199003070011", user.get("identity_number").getAsString());
        assertTrue(user.get("identity_back_url").getAsString().contains("/uploads/"));
        assertTrue(call("GET", "home", null).getAsJsonObject("membership").get("membership_member").getAsBoolean());
    }
}
