package lt.aldeto.apps.farmiscatalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import catalogserver.CatalogServer;
import lt.aldeto.apps.farmiscatalog.service.CatalogDownService;
import lt.aldeto.apps.farmiscatalog.service.CatalogVersionCheckService;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;

/**
 * Hosts the app under Robolectric as Android would: the catalogue server of stubs/ runs on this
 * machine (one per JVM, the catalog.server setting pointing at it), the download service answers
 * bindService with its own binder, and services the app starts get their start commands.
 */
public final class AppHost {
    public static final File POSTS = new File("target/catalog-server-posts-test.log");

    private static CatalogServer server;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** The server's address; starts it the first time. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = new CatalogServer(Paths.get("stubs/catalog-server/data").toAbsolutePath(), 0, POSTS.toPath().toAbsolutePath());
            System.setProperty("catalog.server", server.url());
        }
        return server.url();
    }

    /** Takes the server off this machine until {@link #restartServer()}. */
    public static synchronized void stopServer() {
        server.stop();
    }

    /** The server back on its port. */
    public static synchronized void restartServer() throws Exception {
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server = new CatalogServer(Paths.get("stubs/catalog-server/data").toAbsolutePath(), port, POSTS.toPath().toAbsolutePath());
    }

    /** Binds the app's services to their real instances; call before the first activity starts. */
    public static void hostServices() throws Exception {
        server();
        services.clear();
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : java.util.List.of(CatalogDownService.class, CatalogVersionCheckService.class)) {
            services.put(type.getName(), Robolectric.buildService(type).create());
        }
        // Only the download service is bound (with a bare intent, as the app binds it).
        Intent intent = new Intent(app, CatalogDownService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, CatalogDownService.class),
                services.get(CatalogDownService.class.getName()).get().onBind(intent));
    }

    /** Gives each service the app started since the last call its start command. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        int startId = 1;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists bindService intents among the started ones: the app binds the
            // download service with a bare intent, and starts it only with the catalogue's extras.
            if (intent.getExtras() == null && intent.getComponent().getClassName().equals(CatalogDownService.class.getName())) continue;
            ServiceController<? extends Service> controller = services.get(intent.getComponent().getClassName());
            if (controller != null) controller.withIntent(intent).startCommand(0, startId++);
        }
    }

    /** Downloads a sample catalogue with its first thumbnails, as the chooser's free option does. */
    public static void downloadCatalogue(int id) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(app, 1);
        Intent intent = new Intent(app, CatalogDownService.class).putExtra("catalog_id", id)
                .putExtra("catalog_version", "3").putExtra("catalog_area_unit", "ha");
        Robolectric.buildService(CatalogDownService.class, intent).create().startCommand(0, 1);
        idleUntil(() -> CatalogPreferences.CATALOG_DOWNLOADED.get(app), 30000);
    }

    /** The added fragment of that type, if the activity shows one. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    /** Runs what the main thread has queued until the condition holds, or fails after the timeout. */
    public static void idleUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }
}
