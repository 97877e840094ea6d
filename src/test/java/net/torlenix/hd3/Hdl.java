/*
 * Builds one headless libGDX game per JVM and lets tests drive it. A mock Input reads the static
 * fields X, Y, Down and Key; Clip backs the game's clipboard; Urls collects the links the game
 * opens. Start installs proxies for Net and GL20 and mock graphics before creating Main. RunTo,
 * Click, Press and DiaClick then render frames so the game sees the input. Reload, StartServer and
 * ToLevel reach into save, server and player state directly. Everything is static, so all tests
 * share one game and one home folder.
 */
package net.torlenix.hd3;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.ClipInt;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.stub.Server;

/**
 * Test support: the game on libGDX's headless backend, with a GL that does nothing and a home
 * folder of its own, started once and driven frame by frame through Main.
 */
public class Hdl {
    /**
     * Null until Start; later calls return this same instance, so state from earlier tests carries
     * over.
     */
    public static Main App;
    public static File Home;
    public static String Clip = "";
    /** Links the game opened, recorded instead of starting a browser. */
    public static final List<String> Urls = new ArrayList<String>();
    /**
     * X and Y are in mock screen pixels, half of camera space. Key -1 means no key is held, since
     * isKeyPressed checks for equality.
     */
    public static int X, Y, Key = -1;
    public static boolean Down;

    static {
        // Runs when Hdl is first touched, so user.home points at the temp folder before any game
        // code can read it.
        try { Home = Files.createTempDirectory("hd3home").toFile(); } catch (Exception e) { throw new RuntimeException(e); }
        System.setProperty("user.home", Home.getPath());
    }

    /** The player's folder under the home, where files can be placed before Start. */
    public static File Dir() { return new File(Home, "NULLLsaves/HD3"); }

    public static Main Start() throws Exception {
        if (App != null) { return App; }
        // The empty adapter only sets up the Gdx globals; Main is created separately below so each
        // test controls every frame.
        new HeadlessApplication(new ApplicationAdapter() {});
        Net net = Gdx.net;
        // openURI calls are recorded in Urls and return the result of the add; every other Net
        // call is forwarded to the original.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] { Net.class }, (p, m, a) -> m.getName().equals("openURI") ? Urls.add((String) a[0]) : m.invoke(net, a));
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (p, m, a) -> {
            // shaders and programs report success
            if (m.getName().matches("glGet(Shader|Program)iv")) { ((IntBuffer) a[2]).put(0, 1); }
            Class<?> r = m.getReturnType();
            if (r == String.class) { return ""; }
            if (r == boolean.class) { return false; }
            // Ints come back as 1, so handles and ids created by GL calls are nonzero; void and
            // other types get null.
            if (r == int.class) { return 1; }
            return r == float.class ? 0f : null;
        });
        Gdx.graphics = new MockGraphics() {
            // The desktop reports 1920x1080 while the window stays 800x500.
            public DisplayMode getDesktopDisplayMode() { return new DisplayMode(1920, 1080, 60, 32) {}; }
            public GL20 getGL20() { return Gdx.gl20; }
            public int getWidth() { return 800; }
            public int getHeight() { return 500; }
        };
        Gdx.input = new MockInput() {
            public int getX() { return X; }
            public int getY() { return Y; }
            public boolean isTouched() { return Down; }
            public boolean isKeyPressed(int key) { return key == Key; }
        };
        App = new Main(new ClipInt() {
            public void PasteIntoClip(String s) { Clip = s; }
            public String CopyFromClip() { return Clip; }
        });
        App.create();
        App.resize(800, 500);
        return App;
    }

    /** Frames, a millisecond apart, until the status is reached; false after ms. */
    public static boolean RunTo(int status, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Renders a frame and sleeps 1 ms until the status matches; RunTo(52, 10000), for example,
        // gives up after ten seconds.
        while (vrs.GameStatus != status && System.currentTimeMillis() < end) { App.render(); Thread.sleep(1); }
        return vrs.GameStatus == status;
    }

    /** Press and release at a point of the 1600x1000 camera space (y from the top), as Bover reads it. */
    public static void Click(int x, int y) {
        // Integer halving; Click(800, 669), for example, sets X 400 and Y 334.
        X = x / 2; Y = y / 2;
        // Two frames pressed and two released, so the game sees the press and the release in
        // separate frames.
        Down = true; App.render(); App.render();
        Down = false; App.render(); App.render();
    }

    /** Clicks the middle of the open dialog's button i. */
    public static void DiaClick(int i) {
        // DiaMos holds ten ints per button, the first four being x, y, width and height; the click
        // lands on the centre.
        Click(Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2] / 2, Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3] / 2);
    }

    /** One key held for two frames, then released. */
    public static void Press(int key) {
        Key = key; App.render(); App.render();
        Key = -1; App.render();
    }

    /** The saved profile read back as a start reads it: SaveIni, then the Loader's player steps. */
    public static void Reload() {
        Sve.SaveIni();
        // Passes each load step from 220 to 260 to LoadDelegator in order, as start-up does.
        for (int s = 220; s <= 260; s++) { vrs.LoadStatus = s; Loader.LoadDelegator(); }
    }

    /** The game-server stand-in in this JVM on a free port, and the game pointed at it. */
    public static void StartServer() throws Exception {
        int port;
        // Port 0 asks the system for a free port; the socket is closed before the server binds to
        // it.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Server.main(new String[] { "" + port });
        System.setProperty("hd3.server", "http://localhost:" + port + "/");
    }

    /** XP gained through the game's own call until the level is reached. */
    public static void ToLevel(int lvl) {
        // Each pass adds the XP that FullXPtoLevel and XPtoNextLvl give for the current level,
        // until Level reaches lvl.
        while (Plr.Level() < lvl) { Plr.GainXp(Plr.FullXPtoLevel() - Plr.XPtoNextLvl()); }
    }
}
