/*
 * Clicks the credits icon, waits for status 162, clicks EXIT and waits for status 42 again, each
 * within 10 seconds.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The credits screen runs from the main menu's quick icon and its EXIT returns home
public class CreditsTest {
    @Test
    public void CreditsRunAndReturn() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(738, 840);
        assertTrue(Hdl.RunTo(162, 10000));
        Hdl.Click(800, 951);
        assertTrue(Hdl.RunTo(42, 10000));
    }
}
