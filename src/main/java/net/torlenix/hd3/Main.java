/*
 * Connects the libGDX lifecycle to the game's shared static state in vrs. create builds an
 * orthographic camera for a fixed 1600x1000 virtual screen and notes whether the app runs on
 * Android. resize fits that virtual screen into the window with letterbox bars, keeping the 1.6
 * aspect ratio. Each render measures frame time, maps the mouse into virtual coordinates once
 * GameStatus reaches 10, runs the updates, clears the screen, draws when GameStatus is above 0,
 * and refreshes the FPS text. render reads viewport, which only resize assigns, so resize has to
 * have run before the first frame.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import net.torlenix.hd3.inp.ClipInt;
import net.torlenix.hd3.rdr.Util;

public class Main implements ApplicationListener {
    private OrthographicCamera camera;
    private SpriteBatch batch;

    // Resolution / viewport calculations
    private Rectangle viewport;

    // constructor
    public Main(ClipInt iface) {
        // Stores the platform interface in vrs before create runs.
        vrs.ClipInterface = iface;
    }

    @Override
    public void create() {
        vrs.camW = 1600;
        vrs.camH = 1000;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, vrs.camW, vrs.camH);

        batch = new SpriteBatch();

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // set bool
            vrs.OnAndroid = true;
            // impose back catch
            Gdx.input.setCatchBackKey(true);
        } else {
            vrs.OnAndroid = false;
        }
    }

    @Override
    public void dispose() {
        // The log is written before the batch and assets are disposed.
        Util.WriteLog();
        batch.dispose();

        PreRnds.DisposeAll();

        // On Android, static fields can outlive this listener inside the same process, so the
        // statics are reset so that a new start begins from initial values.
        if (vrs.OnAndroid) {
            Util.Trace("DISPOSE ", "CALLED -> setting critical vars");

            // reset static state
            Init.StaticInits();
        }
    }

    @Override
    public void render() {
        vrs.GetTime = TimeUtils.millis();
        // TimePassed is the wall-clock gap in milliseconds since the previous frame started,
        // because LastTime is reset to this frame's start just after.
        vrs.TimePassed = (double) (vrs.GetTime - vrs.LastTime);
        vrs.LastTime = vrs.GetTime;

        if (vrs.GameStatus >= 10) {
            vrs.ScreenX = (double) Gdx.input.getX();
            vrs.ScreenY = (double) Gdx.input.getY();

            vrs.ScreenCoords.x = vrs.ScreenX.floatValue();
            vrs.ScreenCoords.y = vrs.ScreenY.floatValue();

            // Unprojecting with the letterboxed viewport removes the bar offset and the scale, so
            // the mouse position ends up in 1600x1000 camera units.
            camera.unproject(vrs.ScreenCoords, viewport.x, viewport.y, viewport.width, viewport.height);

            Bover.MseOver();
        }

        Upds.Updates();

        camera.update();

        Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);

        if (vrs.GameStatus > 0) {
            Rnd.Rnds(batch);
        }

        vrs.GetTime = TimeUtils.millis();
        // Because LastTime now holds this frame's start, this adds how long render took, while
        // FPSTimer adds the full interval between frames.
        vrs.FPSDelays += vrs.GetTime - vrs.LastTime;
        vrs.FPSTimer += vrs.TimePassed;
        vrs.FPSFrames++;

        if (vrs.FPSTimer > 500) {
            // Every 500+ ms: 31 frames over 510 ms gives round(607.8) = 608, and 608/10 in long
            // arithmetic gives 60. A delay sum of 155 ms gives 155/31 = 5.0, and floor(50)/10 =
            // 5.0 ms.
            vrs.FPSString = Math.round(vrs.FPSFrames / vrs.FPSTimer * 10000) / 10 + " FPS - " + (Math.floor((vrs.FPSDelays / vrs.FPSFrames) * 10) / 10) + " ms";

            vrs.FPSTimer = 0.0;
            vrs.FPSFrames = 0.0;
            vrs.FPSDelays = 0.0;
        }

        vrs.FPSActStr = vrs.FPSString +
            " - s/c:" + batch.maxSpritesInBatch + "/" + batch.renderCalls +
            " - els:" + vrs.UI_EleCtr + "," + vrs.UI_LayCtr + "," + vrs.UI_SrcCtr +
            " - G:" + vrs.GameStatus +
            " - MO:" + vrs.MouseOver;
    }

    @Override
    public void resize(int width, int height) {
        vrs.winW = width;
        vrs.winH = height;

        // hardcoded for fixed 1600 by 1000
        camera.viewportWidth = 1600;
        camera.viewportHeight = 1000;
        vrs.camW = 1600;
        vrs.camH = 1000;
        camera.position.x = vrs.camW / 2;
        camera.position.y = vrs.camH / 2;

        float aspectRatio = (float) width / (float) height;
        float scale = 1f;
        Vector2 crop = new Vector2(0f, 0f);

        // Aspect ratios below 1.6 scale to the width with bars above and below, and wider ones
        // scale to the height with bars at the sides. For example, 1920x1080 gives scale 1.08 and
        // a drawn width of 1728, so crop.x = (1920−1728)/2 = 96.
        if (aspectRatio < 1.6f) {
            scale = width / vrs.camW;
            crop.y = (height - vrs.camH * scale) / 2f;
        } else if (aspectRatio > 1.6f) {
            scale = (float) height / (float) vrs.camH;
            crop.x = (width - vrs.camW * scale) / 2f;
        } else {
            scale = width / vrs.camW;
        }

        viewport = new Rectangle(crop.x, crop.y, vrs.camW * scale, vrs.camH * scale);

        Util.Trace("resize called ", "app window width = " + width + ", height = " + height + " -- crop " + crop);
    }


    @Override
    public void pause() {
        Util.Trace("PAUSE ", "CALLED - GST = " + vrs.GameStatus);
    }

    @Override
    public void resume() {
        Util.Trace("RESUME ", "CALLED - GST = " + vrs.GameStatus);

        // On resume, the call goes on to PreRnds.Resumed, while pause only logs.
        PreRnds.Resumed();
    }
}
