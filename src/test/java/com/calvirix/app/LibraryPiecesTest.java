/*
 * Exercises library-level helpers one by one on inputs built inside each test, without starting
 * any screen. Each test constructs the helper directly, calls its public entry point and checks an
 * outcome it can observe. That outcome may be a returned line, a solved position, a pixel colour,
 * a run order, a boolean, or the exact object a stub received. NATIVE graphics mode makes Bitmap
 * and Canvas draw real pixels, which the vector test reads back.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.ActionBarBackground;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.constraintlayout.core.widgets.Optimizer;
import androidx.core.graphics.PathParser;
import androidx.test.core.app.ApplicationProvider;

import app.cache.disk.LineReader;
import app.threading.MainDispatcher;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Utils.SecurityGuard;
import layout.Guideline;
import vectordrawable.FullPath;
import vectordrawable.VectorRenderer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The library-internal pieces, each through its public call on input given here (jobs M1-M8). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {

    @Test
    public void lineReaderReadsLinesAndStopsAtTheEnd() throws Exception {
        File file = File.createTempFile("journal", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The first line ends with CRLF and the others with LF; both terminators must be
            // stripped from the returned lines.
            out.write("libcore.io.DiskLruCache\r\n1\nCLEAN k 12\n".getBytes(StandardCharsets.US_ASCII));
        }
        try (LineReader reader = new LineReader(new FileInputStream(file), StandardCharsets.US_ASCII)) {
            assertEquals("libcore.io.DiskLruCache", reader.readLine());
            assertEquals("1", reader.readLine());
            assertEquals("CLEAN k 12", reader.readLine());
            // After the last terminator, readLine must throw EOFException rather than return null.
            try {
                reader.readLine();
                fail("read past the end");
            } catch (EOFException expected) {
                // the end of the journal
            }
        }
    }

    @Test
    public void guidelineResolvesItsPositionInItsParent() {
        // An 800 by 400 container at the origin, solved with no optimizer passes.
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer(0, 0, 800, 400);
        parent.setOptimizationLevel(Optimizer.OPTIMIZATION_NONE);
        Guideline fromStart = new Guideline();
        // Orientation 1 makes a vertical guideline 200 from the left spanning the full height of
        // 400. fromBottom keeps the horizontal default, so guideEnd 100 puts it at 400 - 100 =
        // 300, spanning the full width of 800.
        fromStart.setOrientation(1);
        fromStart.guideBegin = 200;
        Guideline fromBottom = new Guideline();
        fromBottom.guideEnd = 100;
        parent.add(fromStart);
        parent.add(fromBottom);
        parent.layout();
        assertEquals(200, fromStart.getX());
        assertEquals(400, fromStart.getHeight());
        assertEquals(300, fromBottom.getY());
        assertEquals(800, fromBottom.getWidth());
    }

    @Test
    public void vectorRendererDrawsAPathScaledToTheCanvas() {
        VectorRenderer renderer = new VectorRenderer();
        // A 24 by 24 viewport drawn into 48 by 48 pixels scales by 2, so the 12-unit square covers
        // pixels 0 to 24. Pixel (10,10) is inside it and red, while (30,30) stays transparent, 0.
        renderer.viewportWidth = 24;
        renderer.viewportHeight = 24;
        FullPath square = new FullPath();
        square.pathNodes = PathParser.createNodesFromPathData("M0,0 L12,0 L12,12 L0,12 Z");
        square.fillStyle.color = Color.RED;
        renderer.root.children.add(square);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        renderer.drawGroup(renderer.root, VectorRenderer.IDENTITY_MATRIX, new Canvas(bitmap), 48, 48);
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(0, bitmap.getPixel(30, 30));
    }

    @Test
    public void dispatcherRunsTasksInOrderAndPostsToTheMainThread() throws Exception {
        // Two pool threads, yet the three tasks must run in posting order 0, 1, 2.
        MainDispatcher dispatcher = new MainDispatcher(Executors.newFixedThreadPool(2));
        List<Integer> ran = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            int task = i;
            dispatcher.post(() -> {
                ran.add(task);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2), ran);
        // A one-element array, so the lambda can record its answer.
        boolean[] onMain = {false};
        dispatcher.mainExecutor.execute(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        // Idling the main looper runs the queued task, which must find itself on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);
    }

    @Test
    public void securityGuardAnswersItsChecksOnThisMachine() {
        Context context = ApplicationProvider.getApplicationContext();
        // On the test machine the environment checks must pass and no listed tool is installed.
        // Registering a package under a name the guard looks for must flip isCheatToolInstalled to
        // true.
        assertTrue(SecurityGuard.isEnvironmentSafe(context));
        assertFalse(SecurityGuard.isCheatToolInstalled(context));
        PackageInfo cheat = new PackageInfo();
        cheat.packageName = "com.dimonvideo.luckypatcher";
        shadowOf(context.getPackageManager()).installPackage(cheat);
        assertTrue(SecurityGuard.isCheatToolInstalled(context));
    }

    @Test
    public void coordinatorInsetsReachAChildBehaviorThatFitsSystemWindows() {
        Context context = ApplicationProvider.getApplicationContext();
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        // The child fits system windows, and its Behavior records each insets object it is handed.
        child.setFitsSystemWindows(true);
        List<WindowInsetsCompat> given = new CopyOnWriteArrayList<>();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        params.setBehavior(new CoordinatorLayout.Behavior<View>() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View view, WindowInsetsCompat insets) {
                given.add(insets);
                return insets;
            }
        });
        layout.addView(child, params);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        // Calls the handler's insets callback directly; the behaviour must receive exactly this
        // one insets object, once.
        new MultiCallbackHandler(layout, 1).onApplyWindowInsets(layout, insets);
        assertEquals(List.of(insets), given);
    }

    @Test
    public void splitActionBarOutlineComesFromTheSplitBackground() throws Exception {
        ActionBarContainer container = new ActionBarContainer(ApplicationProvider.getApplicationContext());
        // The split flag is private, so it is set by reflection to take the split-background path.
        java.lang.reflect.Field split = ActionBarContainer.class.getDeclaredField("mIsSplit");
        split.setAccessible(true);
        split.setBoolean(container, true);
        List<Outline> asked = new CopyOnWriteArrayList<>();
        // The background records the Outline passed to it instead of filling it.
        container.setSplitBackground(new ColorDrawable(Color.RED) {
            @Override
            public void getOutline(Outline outline) {
                asked.add(outline);
            }
        });
        Outline outline = new Outline();
        // The action bar background must hand its Outline, the same instance, to the split
        // background.
        new ActionBarBackground(container).getOutline(outline);
        assertEquals(List.of(outline), asked);
    }
}
