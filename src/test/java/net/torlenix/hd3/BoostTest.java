/*
 * Drives the boost screens: raises the player to level 40, finds the creator refused without
 * tokens, then adds 300 tokens and makes one boost per tier for race button 3. It then extends the
 * first boost, sets boosts 0 and 1 active, and after Hdl.Reload checks that the boost data, active
 * slots, charges and tokens came back.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;

// Boosts of each tier made from tokens (none without), one extended, two chosen as active, saved
public class BoostTest {
    @Test
    public void BoostsCreatedModifiedChosenSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        // level 40 leaves room for two active boosts (score 60+3*level)
        Hdl.ToLevel(40);
        Hdl.Click(1196, 554); // Profile, then boosts
        assertTrue(Hdl.RunTo(152, 10000));
        Hdl.Click(466, 950);
        assertTrue(Hdl.RunTo(122, 10000));

        Hdl.Click(126, 964); // the creator; no tokens yet
        Hdl.Click(600, 772);
        assertEquals(Dia.BoostTokenError, vrs.DialogBox);
        Hdl.Click(800, 669);
        Plr.ModBoostTokens(300); // as battles give them
        Hdl.Click(686, 678); // race 3
        // The three tiers together cost 210 of the 300 tokens, leaving 90; the click at 10,10
        // dismisses each result.
        for (int t = 0; t < 3; t++) { Hdl.Click(600 + t * 200, 772); Hdl.Click(10, 10); }
        assertEquals(90, Plr.BoostTokens());
        for (int t = 0; t < 3; t++) {
            assertTrue(Plr.Boosts[t].Active);
            // Tier t stays within a score of 40, 80 and 120.
            assertTrue(Msc.RndDecr(Plr.Boosts[t].Score) <= 40 + t * 40);
        }
        // Race button 3 is 0-based in BSTgen and stored as race+1, so MajRace is 4.
        assertEquals(4, Plr.Boosts[0].CrdObj.MajRace);

        Hdl.Click(800, 858); // the list; the first boost: modify, extend
        Hdl.Click(198, 506);
        Hdl.Click(944, 400);
        // Charges are chars 22..23 of the boost string, as BSTgen lays it out.
        int charges = Msc.RndDecr(Plr.Boosts[0].CrdObj.AbilStr.substring(22, 24));
        Hdl.Click(1426, 504);
        assertEquals(charges + 1, Msc.RndDecr(Plr.Boosts[0].CrdObj.AbilStr.substring(22, 24)));
        assertEquals(1, Msc.RndDecr(Plr.Boosts[0].Modifs));
        Hdl.Click(800, 858);
        Hdl.Click(198, 506); // chosen by its pop-up, the second by ctrl-click
        Hdl.Click(656, 400);
        Hdl.Key = Input.Keys.CONTROL_LEFT;
        Hdl.Click(398, 506);
        Hdl.Key = -1;
        // Active slots hold boosts 0 and 1, with -1 marking the free one.
        assertArrayEquals(new int[] { 0, 1, -1 }, Plr.ActBsts);
        Hdl.Click(1474, 964); // back
        assertTrue(Hdl.RunTo(152, 10000));
        // Leaving the screen must have saved, since SaveNeeded is already false.
        assertFalse(Plr.SaveNeeded);

        String saved = Plr.BoostDataString();
        int tokens = Plr.BoostTokens();
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals(saved, Plr.BoostDataString());
        assertArrayEquals(new int[] { 0, 1, -1 }, Plr.ActBsts);
        assertEquals(charges + 1, Msc.RndDecr(Plr.Boosts[0].CrdObj.AbilStr.substring(22, 24)));
        assertTrue(Plr.Boosts[2].Active);
        assertEquals(tokens, Plr.BoostTokens());
    }
}
