/*
 * Writes a save whose framing is valid but whose blocks cannot be decrypted, starts the game, and
 * checks that validation passes while processing fails, leaving level 0 and tutorial progress 0
 * with the save-error dialog shown.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;

// An unreadable save falls back to a new player's defaults with the save-error dialog
public class BadSaveTest {
    @Test
    public void DamagedSaveFallsBackToDefaults() throws Exception {
        Hdl.Dir().mkdirs();
        // a well-formed save whose block 1 (36 chars, given twice) can't be decrypted
        String blk = "010A" + "7sGY" + "zz".repeat(16);
        Files.writeString(new File(Hdl.Dir(), "HD3save.hd3").toPath(), "001cqO" + blk + blk);
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        // The format check passes and only the block processing sets SaveProcError.
        assertTrue(Plr.ValidSaveFormat);
        assertTrue(Plr.SaveProcError != 0);
        assertEquals(Dia.MenuSaveError, vrs.DialogBox);
        assertEquals(0, Plr.Level());
        assertEquals(0, Plr.GetTutProgress());
    }
}
