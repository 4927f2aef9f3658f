package io.talvilia.client.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.memberships.MembershipsListActivity;
import io.talvilia.client.module.memberships.MembershipsPayActivity;

public class MembershipTest extends AccountTestBase {
    /** The FunWork edition: the same code installed under the package name its edition checks read. */
    static class FunWork extends CustomerApplication {
        FunWork(Context base) {
            attachBaseContext(base);
        }

        @Override
        public String getPackageName() {
            return "io.talvilia.client.funwork";
        }
    }

    @Before
    public void funWorkEdition() throws Exception {
        Field f = CustomerApplication.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, new FunWork(app));
    }

    @Test
    public void choosePlanRegisterPay() {
        EnterTheLoginActivity landing = passGuide();
        waitFor(() -> true);
        landing.findViewById(R.id.login_create).performClick();
        MembershipsListActivity list = next(MembershipsListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "Fixed desk monthly"));
        System.out.println("TEXTS " + RegisterTest.dump(list.getWindow().getDecorView()));
        android.widget.ListView lv = list.findViewById(R.id.list_view);
        lv.getChildAt(1).findViewById(R.id.relativeLayout).performClick();
        list.findViewById(R.id.login_button).performClick();
        UserLoginActivity login = next(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_num)).setText("13900000011");
        login.findViewById(R.id.login_button).performClick();
        ValidationActivity validation = next(ValidationActivity.class);
        enterCode(validation, server.smsCode("13900000011"));
        RegisteredActivity reg = next(RegisteredActivity.class);
        ((EditText) reg.findViewById(R.id.et_name)).setText("Veera");
        reg.findViewById(R.id.login_button).performClick();
        MembershipsPayActivity pay = next(MembershipsPayActivity.class);
        System.out.println("TEXTS2 " + RegisterTest.dump(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.rl_check_zfb).performClick();
        cn.velsalin.VelsaLin.setAnswerPaid(true);
        waitFor(() -> true);
        pay.findViewById(R.id.confirm_payment).performClick();
        waitFor(() -> cn.velsalin.VelsaLin.getLastPayment() != null);
        System.out.println("PAY " + cn.velsalin.VelsaLin.getLastPayment().getExtra());
        String bill = new com.google.gson.JsonParser().parse(cn.velsalin.VelsaLin.getLastPayment().getExtra()).getAsJsonObject().get("bill_no").getAsString();
        System.out.println("NOTIFY " + call("POST", "payments/notify", "{\"bill_no\":\"" + bill + "\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        io.talvilia.client.module.memberships.IdentityAuthenticationActivity id = next(io.talvilia.client.module.memberships.IdentityAuthenticationActivity.class);
        ((EditText) id.findViewById(R.id.et_id_card)).setText("110101199003070011");
        id.findViewById(R.id.id_card).performClick();
        pickPhoto(id, "front.png");
        waitFor(() -> true);
        id.findViewById(R.id.id_card_reverse).performClick();
        pickPhoto(id, "back.png");
        waitFor(() -> true);
        id.findViewById(R.id.login_button).performClick();
        android.app.Activity done = next(io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity.class);
        System.out.println("TEXTS4 " + RegisterTest.dump(done.getWindow().getDecorView()));
        System.out.println("USER " + call("GET", "user", null));
    }
}
