/*
 * Drives the settings screen by screen coordinates from the main menu, and checks the result in
 * two ways: through ReadBack, which re-runs Setts.init and ReadSettings, and through a restart
 * forced by vrs.GameStatus 0 and InitStatus 5. Restart edits the ini text in place and requires
 * FileSettingsError set, while ReadBack requires it clear. Each bad edit is therefore flagged at
 * start-up and gone from the rewritten file. Every seven-int array follows ReadBack's order:
 * resolution, sound, music, effects, UI colour, popup duration, animation time.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.rdr.Stt;

// Settings changed on the screen, applied, written by OK and read back by Setts.ReadSettings and a restart; Defaults then OK writes the defaults; a word for a number edited into the file keeps the default and the start writes the file anew
public class SettingsTest {
    @Test
    public void ChangedSettingsAreWrittenAndReadBack() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(1186, 667);
        assertTrue(Hdl.RunTo(132, 10000));
        Hdl.Click(520, 129);  // sound 50
        Hdl.Click(1122, 129); // music 20
        Hdl.Click(350, 261);  // visual FX 0
        Hdl.Click(1148, 261); // UI colour 2
        for (int i = 0; i < 6; i++) { Hdl.Click(1230, 331); } // window size up past the largest, which it stops at
        assertEquals(5, Stt.ScreenRes);
        // Three steps down from 5 leave the 2 that Apply copies into vrs.ActResolution and that OK
        // writes as the resolution.
        for (int i = 0; i < 3; i++) { Hdl.Click(670, 331); }
        Hdl.Click(1230, 401); // popup 25 -> 40
        Hdl.Click(670, 471);  // animation 10 -> 5
        Hdl.Click(173, 965);  // apply
        assertEquals(2, vrs.UIcol);
        assertEquals(2, vrs.ActResolution);
        Hdl.Click(1427, 965); // OK
        assertTrue(Hdl.RunTo(42, 10000));
        assertArrayEquals(new int[] { 2, 50, 20, 0, 2, 40, 5 }, ReadBack());
        vrs.GameStatus = 0; // a restart from the start-up step that reads the ini
        vrs.InitStatus = 5;
        assertTrue(Hdl.RunTo(10, 1000));
        assertEquals(0.2, vrs.MusVol, 1e-9); // the player's music plays, not the default
        vrs.GameStatus = 40; // the main menu again
        assertTrue(Hdl.RunTo(42, 10000));

        Hdl.Click(1186, 667);
        assertTrue(Hdl.RunTo(132, 10000));
        Hdl.Click(800, 965);  // defaults
        Hdl.Click(1427, 965);
        assertTrue(Hdl.RunTo(42, 10000));
        // These are the defaults that OK wrote, and both hand edits below must leave them
        // unchanged.
        assertArrayEquals(new int[] { 1, 70, 35, 2, 6, 25, 10 }, ReadBack());

        // a word for a number edited by hand into a value, then into the version: the start goes on and writes the file anew
        Restart("music(0-100)=35", "music(0-100)=abc");
        // 0.35 is the default music 35 in hundredths, just as 0.2 came from the player's 20, so
        // the word "abc" left the default in force.
        assertEquals(0.35, vrs.MusVol, 1e-9);
        assertArrayEquals(new int[] { 1, 70, 35, 2, 6, 25, 10 }, ReadBack());
        // Restart first asserts that this exact text is in the file, so it proves that the
        // previous start wrote the version line anew.
        Restart("settingsversion=313010", "settingsversion=x");
        assertArrayEquals(new int[] { 1, 70, 35, 2, 6, 25, 10 }, ReadBack());
    }

    // HD3settings.ini edited, then the start-up step that reads it
    private static void Restart(String from, String to) throws Exception {
        Path ini = new File(Hdl.Dir(), "HD3settings.ini").toPath();
        String txt = Files.readString(ini);
        assertTrue(txt.contains(from));
        Files.writeString(ini, txt.replace(from, to));
        vrs.GameStatus = 0;
        vrs.InitStatus = 5;
        assertTrue(Hdl.RunTo(10, 1000));
        // The flag is expected only from the start-up read of the edited file; ReadBack afterwards
        // requires it clear on the rewritten one.
        assertTrue(vrs.FileSettingsError);
    }

    // the file read by the game's own start-up steps: defaults first, then HD3settings.ini over them
    private static int[] ReadBack() {
        Setts.init();
        Setts.ReadSettings();
        assertFalse(vrs.FileSettingsError);
        // SettVals is indexed by Setts' named constants; the order picked here must match every
        // expected array.
        int[] v = Setts.SettVals;
        return new int[] { v[Setts.resolution], v[Setts.sound], v[Setts.music], v[Setts.effectslevel], v[Setts.UIcolor], v[Setts.infoPopupDuration], v[Setts.combatAnimTime] };
    }
}
