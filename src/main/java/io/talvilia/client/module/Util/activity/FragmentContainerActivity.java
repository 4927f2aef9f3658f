package io.talvilia.client.module.Util.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import io.talvilia.client.R;

public class FragmentContainerActivity extends AppCompatActivity {
    private static final String TAG_FRAGMENT_CLASS_NAME = "FRAGMENT_CLASS_NAME";
    private static final String TAG_FRAGMENT_ARGUMENTS = "FRAGMENT_ARGUMENTS";
    /**
     * Arguments are kept in a static field, not read back from the intent; each launch sets it, so
     * a launch without arguments clears those of the one before.
     */
    private static Bundle arguments;
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        setContentView(R.layout.activity_fragment_container);

        initData(intent);
    }

    private void initData(Intent intent) {
        // The fragment is chosen by class name, so the class needs a public no-argument
        // constructor for newInstance to work.
        String fragmentClassName = intent.getStringExtra(TAG_FRAGMENT_CLASS_NAME);

        // With no class name the container stays empty; the activity does not finish.
        if (TextUtils.isEmpty(fragmentClassName)) {
            Log.e(TAG, "Fragment class name is empty");
            return;
        }

        try {
            Class<?> fragmentClass = getClass().getClassLoader().loadClass(fragmentClassName);
            Fragment fragment = (Fragment) fragmentClass.newInstance();

            if (arguments != null) {
                fragment.setArguments(arguments);
            }

            addFragment(fragment);
        } catch (Exception e) {
            Log.e(TAG, "Unable to instantiate fragment: " + e.getMessage());
        }
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fragment_container, fragment);
        // The first fragment also goes on the back stack, so one back press empties the stack
        // before the activity closes.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // This pops the framework fragment manager, while addFragment uses the support manager, so
        // the two back stacks are separate.
        getFragmentManager().popBackStackImmediate();

        if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Prepares an intent to start the FragmentContainerActivity.
     *
     * @param fragmentClass class of the fragment to be instantiated
     *
     * @return intent instance
     */
    public static Intent getFragmentContainerActivityIntent(Activity activity,
                                                            Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(TAG_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        return intent;
    }

    /**
     * Starts an instance of the Fragment class.
     *
     * @param fragmentClass class of the fragment to be instantiated
     */
    public static void startFragment(Activity activity, Class<? extends Fragment> fragmentClass) {
        startFragment(activity, fragmentClass, null);
    }

    /**
     * Starts an instance of the Fragment class, passing the specified arguments.
     *
     * @param fragmentClass class of the fragment to be instantiated
     * @param arguments bundle of arguments to pass to the fragment (wrapper for #setArguments)
     */
    public static void startFragment(Activity activity, Class<? extends Fragment> fragmentClass, @Nullable Bundle arguments) {
        Intent intent = getFragmentContainerActivityIntent(activity, fragmentClass);
        FragmentContainerActivity.arguments = arguments;
        if (arguments != null) {
            // The bundle is put on the intent as well, but initData reads only the static field.
            intent.putExtra(TAG_FRAGMENT_ARGUMENTS, arguments);
        }
        activity.startActivity(intent);
    }
}
