package com.zalrabex;

import android.content.Context;

import io.dcloud.common.DHInterface.IWebview;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start: does the runtime's part under Robolectric, with the application that Robolectric
 * creates from the manifest. Reads a calls file (system property calls), one call a line:
 * feature name, action, JSON array of arguments; prints each callback.
 * Run: mvn -q test -Dtest=HostExample -Dcalls=src/test/java/com/zalrabex/sample-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The page that calls plugins: its context is the application, and it keeps each callback. */
    public static class Page implements IWebview {
        public final List<JSONArray> callbacks = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        /** Keeps the arguments of callback(id, status, message, keep) as a JSON array. */
        @Override
        public void evalJS(String script) {
            try {
                callbacks.add(new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]"));
            } catch (Exception e) {
                throw new IllegalStateException(script, e);
            }
        }
    }

    /** Creates the feature registered under this name and invokes the action by name, as the runtime does. */
    public static void call(IWebview page, String feature, String action, String arguments) throws Exception {
        Object plugin = Class.forName(featureClass(feature)).getDeclaredConstructor().newInstance();
        plugin.getClass().getMethod(action, IWebview.class, JSONArray.class).invoke(plugin, page, new JSONArray(arguments));
    }

    private static String featureClass(String feature) throws Exception {
        try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/data/dcloud_properties.xml"))) {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element element = (Element) features.item(i);
                if (feature.equals(element.getAttribute("name"))) {
                    return element.getAttribute("value");
                }
            }
        }
        throw new ClassNotFoundException("no feature " + feature);
    }

    @Test
    public void run() throws Exception {
        Page page = new Page();
        String calls = System.getProperty("calls", "src/test/java/com/zalrabex/sample-calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            String[] parts = line.trim().split("\\s+", 3);
            call(page, parts[0], parts[1], parts[2]);
        }
        for (JSONArray callback : page.callbacks) {
            System.out.println(callback.get(0) + " " + (callback.getInt(1) == io.dcloud.common.util.JSUtil.OK ? "OK" : "ERROR") + " " + callback.get(2));
        }
    }
}
