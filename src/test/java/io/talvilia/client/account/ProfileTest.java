package io.talvilia.client.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import java.util.ArrayList;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.personalinformation.FillPersonalInformationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;

public class ProfileTest extends AccountTestBase {

    @Test
    public void fillProfile() {
        enterCode(enterPhone(passGuide(), "13800000004"), server.smsCode("13800000004"));
        next(ChooseSpacesActivity.class);
        PersonalInformationShowActivity show = next(PersonalInformationShowActivity.class);
        System.out.println("TEXTS " + RegisterTest.dump(show.getWindow().getDecorView()));
        show.findViewById(R.id.ll_head).performClick();
        FillPersonalInformationActivity fill = next(FillPersonalInformationActivity.class);
        System.out.println("TEXTS1 " + RegisterTest.dump(fill.getWindow().getDecorView()));
        fill.findViewById(R.id.rl_head).performClick();
        waitFor(() -> true);
        android.widget.PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.menu_btn_getpic).performClick();
        Intent sel = shadowOf(fill).getNextStartedActivityForResult().intent;
        java.io.File f = new java.io.File(fill.getCacheDir(), "a.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); }
        ArrayList<String> res = new ArrayList<>(); res.add(f.getPath());
        shadowOf(fill).receiveResult(sel, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", res));
        Intent crop = shadowOf(fill).getNextStartedActivityForResult().intent;
        System.out.println("CROP " + crop);
        shadowOf(fill).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
        waitFor(() -> true);
        fill.findViewById(R.id.tx_save).performClick();
        waitFor(() -> true);
        ((EditText) fill.findViewById(R.id.edit_text)).setText("Eero M");
        System.out.println("TEXTS2 " + RegisterTest.dump(fill.getWindow().getDecorView()));
        for (int i = 0; i < 6; i++) { fill.findViewById(R.id.tx_save).performClick(); waitFor(() -> true); System.out.println("STEP " + RegisterTest.dump(fill.getWindow().getDecorView())); }
        ((EditText) fill.findViewById(R.id.personal_iintroduction)).setText("Runs the Kamppi floor.");
        fill.findViewById(R.id.tx_save).performClick();
        waitFor(() -> fill.isFinishing());
        System.out.println("USER " + call("GET", "user", null));
        show.findViewById(R.id.tx_save).performClick();
        MainNewActivity main = next(MainNewActivity.class);
        System.out.println("USER2 " + call("GET", "user", null));
    }
}
