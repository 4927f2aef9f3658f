package io.talvilia.client;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Gives each test its own sandbox, so the app's static state starts fresh as in a new process
 * (the app keeps sessions and singletons in statics).
 */
public class FreshAppRunner extends RobolectricTestRunner {
    public FreshAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A class name unique to each test method makes every test's configuration differ, so
        // Robolectric builds a new sandbox instead of reusing one. No class of that name has to
        // exist.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("fresh." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
