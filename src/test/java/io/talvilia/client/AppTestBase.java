package io.talvilia.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.talvilia.client.api.ApiClient;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.GuidePageActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.server.ApiServer;
import okhttp3.OkHttpClient;

/**
 * Runs the app under Robolectric, a fresh sandbox per test (FreshAppRunner), against a server
 * stand-in of its own: the app's ApiClient reads its base URL from the system property set here
 * before the app first loads it.
 */
@RunWith(FreshAppRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;
    /** The activities start() showed; those that finish are destroyed as the system would. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();
    protected Application app;

    @org.junit.After
    public void stopServer() {
        server.stop();
        server = null;
    }

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start();
        }
        System.setProperty("talvilia.api.url", server.baseUrl());
        System.setProperty("realtime.url", server.realtimeUrl());
        app = RuntimeEnvironment.getApplication();
    }

    /** Calls of the app's API client that have not answered yet. */
    protected static int runningCalls() throws ReflectiveOperationException {
        Field client = ApiClient.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                destroyFinished();
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
    }

    /** Starts the launcher activity from the launcher intent, as the host does. */
    protected Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launcher.setClassName(app, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        return start(launcher);
    }

    /** Builds and shows the activity an intent names. */
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shown.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a shown activity as the system does on a rotation, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : shown) {
            if (controller.get() == activity) return (T) controller.recreate().get();
        }
        throw new AssertionError("not shown: " + activity);
    }

    private static void destroyFinished() {
        for (ActivityController<?> controller : new ArrayList<>(shown)) {
            if (controller.get().isFinishing()) {
                shown.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** Waits for the next activity the app starts and shows it, checking which one it is. */
    protected <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started, expected " + type.getSimpleName());
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return type.cast(start(intent));
    }

    /** Passes the guide pages of a first start and opens the login landing page. */
    protected EnterTheLoginActivity passGuide() {
        launch();
        GuidePageActivity guide = next(GuidePageActivity.class);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_gulid)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        guide.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.login_button).performClick();
        return next(EnterTheLoginActivity.class);
    }

    /** Asks for an SMS code for the phone on the login screen and opens the code screen. */
    protected ValidationActivity enterPhone(Activity landing, String phone) {
        landing.findViewById(R.id.login_button).performClick();
        UserLoginActivity login = next(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_num)).setText(phone);
        login.findViewById(R.id.login_button).performClick();
        return next(ValidationActivity.class);
    }

    /** Types the code and confirms it on the code screen. */
    protected static void enterCode(Activity validation, String code) {
        ((EditText) validation.findViewById(R.id.et_sms_code)).setText(code);
        validation.findViewById(R.id.login_button).performClick();
    }

    /**
     * Signs a seeded user in through the app's own screens from a first start (guide, login landing,
     * phone, SMS code, space, profile) and returns the main screen with its five tabs.
     */
    protected MainNewActivity signIn(String phone) {
        ValidationActivity validation = enterPhone(passGuide(), phone);
        enterCode(validation, server.smsCode(phone));
        next(ChooseSpacesActivity.class);
        next(PersonalInformationShowActivity.class).findViewById(R.id.tx_save).performClick();
        return next(MainNewActivity.class);
    }

    /** True when a visible TextView under the view shows the text. */
    protected static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
