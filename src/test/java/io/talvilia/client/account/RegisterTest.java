package io.talvilia.client.account;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;

public class RegisterTest extends AppTestBase {

    @Test
    public void newPhoneRegistersAndFillsProfile() {
        ValidationActivity validation = enterPhone(passGuide(), "13900000009");
        enterCode(validation, server.smsCode("13900000009"));
        RegisteredActivity reg = next(RegisteredActivity.class);
        ((EditText) reg.findViewById(R.id.et_name)).setText("Helmi");
        ((EditText) reg.findViewById(R.id.et_invite_code)).setText("NORD2024");
        reg.findViewById(R.id.login_button).performClick();
        PersonalInformationShowActivity show = next(PersonalInformationShowActivity.class);
        assertTrue(shows(show.getWindow().getDecorView(), "Helmi"));
        show.findViewById(R.id.tx_save).performClick();
        android.app.Activity n = next(io.talvilia.client.module.main.activity.BranchChooseListActivity.class);
        System.out.println("TEXTS " + dump(n.getWindow().getDecorView()));
    }

    static String dump(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) b.append(((android.widget.TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
