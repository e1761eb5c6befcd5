package com.home.myapplication.testing;

import com.home.myapplication.server.ReaderServer;

import org.junit.rules.TestRule;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runner that starts the stub reader server on a free loopback port, once per JVM and
 * before the app's URLConstans is loaded, and points the app at it through {@code reader.url}.
 * The server's package and this one stay outside Robolectric's sandbox, so tests see the same server.
 * Before each test it calls Screens.reset() inside the sandbox (the state that outlives a test).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final ReaderServer SERVER = ReaderServer.start(0);

    static {
        System.setProperty("reader.url", SERVER.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.home.myapplication.server")
                .doNotAcquirePackage("com.home.myapplication.testing")
                .build();
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected List<TestRule> getTestRules(Object target) {
                List<TestRule> rules = new ArrayList<>(super.getTestRules(target));
                rules.add((base, description) -> new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        Class.forName("com.home.myapplication.Screens", true, target.getClass().getClassLoader())
                                .getMethod("reset").invoke(null);
                        base.evaluate();
                    }
                });
                return rules;
            }
        };
    }
}
