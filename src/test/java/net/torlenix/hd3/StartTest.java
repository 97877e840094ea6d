/*
 * Starts a new profile and waits for the main menu, then checks that the loading bar finished and
 * there was no save error. It also checks that the first run created the EULA, the settings file
 * and exactly one entry under logs.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;

// Splash, loading bar and the main menu on a new profile
public class StartTest {
    @Test
    public void NewProfileReachesMainMenu() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        assertEquals(vrs.MaxLoadStatus, vrs.LoadStatus);
        assertEquals(0, Plr.SaveProcError);
        File dir = Hdl.Dir();
        assertTrue(new File(dir, "EULA.txt").exists());
        assertTrue(new File(dir, "HD3settings.ini").exists());
        assertEquals(1, new File(dir, "logs").list().length);
    }
}
