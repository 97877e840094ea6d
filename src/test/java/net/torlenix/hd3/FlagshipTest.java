/*
 * At level 5, opens the flagship editor from the profile and picks a ship of race 2, then moves to
 * the next one. It checks that a locked ability slot is refused, and steps the boost's trigger and
 * effect. The edited data string is saved and stored in preset 0. After Reload, both the current
 * flagship data and the preset must equal it.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.rdr.Dia;

// From the profile (level 5) the flagship gets another race's ship and boost, a locked slot is refused, saved with a preset
public class FlagshipTest {
    @Test
    public void FlagshipCustomisedAndSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.ToLevel(5);
        Hdl.Click(1196, 554); // Profile, then the flagship
        assertTrue(Hdl.RunTo(152, 10000));
        Hdl.Click(178, 950);
        assertTrue(Hdl.RunTo(112, 10000));

        Hdl.Click(910, 520); // race 2's ship, then the next one
        Hdl.Click(1326, 590);
        Hdl.Click(520, 426); // an ability slot no achievement has unlocked
        assertEquals(Dia.FlagEditNotUnlocked, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(334, 426); // boost: next trigger, next effect
        Hdl.Click(1318, 520);
        Hdl.Click(1318, 590);
        String dat = FlgFnc.EditFlagData;
        // The first two characters hold the ship id; dividing by 400 gives 2 for the range 800 to
        // 1199, which is race 2.
        int ship = Msc.FixDecr(dat.substring(0, 2));
        assertTrue(ship / 400 == 2 && ship != 826);
        assertEquals("14", dat.substring(2, 4));
        Hdl.Click(142, 964); // SAVE
        assertEquals(Dia.FlagEditSaveSuccess, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(382, 964); // presets: store in the first
        Hdl.Click(504, 520);
        Hdl.Click(1458, 964); // back
        assertTrue(Hdl.RunTo(152, 10000));
        // Leaving the editor leaves no save pending.
        assertFalse(Plr.SaveNeeded);

        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals(dat, Plr.FlagShipDataStrings(true));
        assertEquals(dat, Plr.FlagPresetData(0));
    }
}
