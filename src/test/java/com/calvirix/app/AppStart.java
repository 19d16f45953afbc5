package com.calvirix.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/**
 * The host's part of the start command (README): starts the game server stand-in, lets Robolectric
 * start GameApplication, opens the launcher activity, or -Dactivity=NAME as an intent would,
 * prints the screen's visible texts and writes a PNG of it under target/. Not a test: surefire's
 * default includes leave it out, and -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("GameApplication running: " + (app instanceof GameApplication));
        Screen.signApp();
        GameServer server = GameServer.start(URI.create(app.getString(R.string.server_url)).getPort());
        try {
            String name = System.getProperty("activity", "");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            if (name.isEmpty()) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
                name = launcher.activityInfo.name;
            }
            intent.setClassName(app, name);
            // The content providers of the manifest start as they would on a device (Picasso's).
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> providerType = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.setupContentProvider(providerType, provider.authority);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // Frames come as the clock moves, so a screen with an endless animation lets setup() return.
            ShadowChoreographer.setPaused(true);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Screen.run(Long.getLong("wait", 3000));
            System.out.println("Screen " + name + ":");
            for (String text : Screen.texts(activity)) {
                System.out.println("  " + text);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", name.substring(name.lastIndexOf('.') + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
