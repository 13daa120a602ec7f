package com.zaldavia.huajiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavia.huajiao.mainhome.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app: the API stand-in on a free loopback port (ApiTest), then the launcher activity run by
 * Robolectric until the home list is filled, and prints the screen's visible texts. Not a test (the plain
 * test run skips it); run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@Config(qualifiers = "w360dp-h760dp")
public class AppStart extends ApiTest {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !server.requests("productNew/productList/").isEmpty());
        // filled when the texts stay the same for half a second
        String[] last = {""};
        int[] same = {0};
        idleUntil(() -> {
            String now = String.join("\n", texts(activity.getWindow().getDecorView()));
            same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 25;
        });
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + last[0]);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
