package com.home.myapplication.testing;

import com.home.myapplication.server.ReaderServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the stub reader server on a free loopback port, once per JVM and
 * before the app's URLConstans is loaded, and points the app at it through {@code reader.url}.
 * The server's package and this one stay outside Robolectric's sandbox, so tests see the same server.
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
}
