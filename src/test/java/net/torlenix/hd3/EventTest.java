/*
 * Starts the local game server and points the game at it, then reaches the main menu. It renders
 * frames for up to 20 seconds until the version check fills MessageDat, and checks the parsed
 * version and message. At level 13, Events waits for the event list to load, which must hold three
 * events with the first titled as expected. The first event is played through start and opening
 * hand until the battle reaches status 92.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.rdr.Btl;

// Events and the menu's version check: the stand-in's version answer and event list parsed, an event battle started (level 13)
public class EventTest {
    @Test
    public void VersionAndEventBattle() throws Exception {
        // StartServer runs before Start, so the server address property is set before the game
        // comes up.
        Hdl.StartServer();
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        for (long end = System.currentTimeMillis() + 20000; Vcheck.MessageDat.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(1)) { Hdl.App.render(); }
        assertEquals(1, Vcheck.VCStatus);
        assertEquals("3.13.010", Vcheck.LatestV);
        assertTrue(Vcheck.MessagePresent);
        assertTrue(Vcheck.MessageDat.contains("stand-in"));

        Hdl.ToLevel(13);
        Hdl.Click(398, 443); // Events
        assertTrue(Hdl.RunTo(752, 30000));
        assertEquals(200, EvtFnc.OperationFeedback);
        assertEquals(3, EvtFnc.EvCtr);
        // The three status values are compared as one array, so a mismatch shows all of them
        // together.
        assertArrayEquals(new int[] { 1, 1, 0 }, new int[] { EvtFnc.EvStatus[0], EvtFnc.EvStatus[1], EvtFnc.EvStatus[2] });
        assertEquals("lvl 20 <iRhu> Ambush", EvtFnc.EvTitles[0]);
        Hdl.Click(800, 665);

        Hdl.Click(800, 61); // the first event, then play
        Hdl.Click(800, 853);
        assertTrue(Hdl.RunTo(72, 10000));
        assertTrue(Btl.EventMode);
        assertEquals(Btl.GM_EV_Ambush, Btl.GameMode);
        Hdl.Click(1473, 817); // start
        assertTrue(Hdl.RunTo(82, 10000));
        Hdl.Click(1426, 965); // play the opening hand
        assertTrue(Hdl.RunTo(92, 20000));
        assertEquals(750, vrs.CombatPrevState);
    }
}
