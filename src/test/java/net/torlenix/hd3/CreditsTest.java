package net.torlenix.hd3;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

// Job 13: the credits screen runs from the main menu's quick icon and its EXIT returns home
public class CreditsTest {
    @Test
    public void CreditsRunAndReturn() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Click(738, 840);
        assertTrue(Hdl.RunTo(162, 10000));
        Click(800, 951);
        assertTrue(Hdl.RunTo(42, 10000));
    }

    // Hdl.Click at a camera point; camera.unproject flips y against Gdx.graphics.getHeight(), which the mock gives as 0
    private static void Click(int x, int y) { Hdl.Click(x, y - 1000 + 2 * Gdx.graphics.getHeight()); }
}
