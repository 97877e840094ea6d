/*
 * Runs one explore pass from start to finish. It marks the tutorial visited, checks that the gate
 * refuses to open with no active deck, and imports a deck. It then enters race 0's first zone,
 * checks that tier 1 and the boss are locked, and attacks encounter 1. The opponent's HP is set to
 * zero and the loop plays the player's turns until phase 22. After the result and reward screens,
 * the first race 0 uncommon reward is claimed. Reload then reads the save back to check the
 * explore data and the card's copy count. Gate must run before Deck, because it expects no active
 * deck.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Xpr;

// Explore, a zone and an encounter chosen, the battle won, the reward card claimed: progress and card in the save
public class ExploreTest {
    // 42 free commons of races 0 and 1, as the editor exports them
    private static final String DSTR = "tG00001020s070l0d0p0q03060g0h0k0c040n0e0o0m0r0538393a3c3f3o3r3b3l3d3h3e4T4N4K6h6G6p6B6j6y";

    @Test
    public void RewardOfAnEncounterIsSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Plr.Tutorial_Visited();
        Gate();
        Deck();
        Hdl.Click(400, 330); // Explore
        assertTrue(Hdl.RunTo(212, 10000));
        Hdl.Click(739, 187); // race 0, tier 1: locked
        assertEquals(Dia.XprAreaLocked, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(800, 82); // race 0, tier 0
        assertEquals(3, Xpr.SubScreen);
        Hdl.Click(800, 470); // the boss: locked
        assertEquals(Dia.XprBossLocked, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(1120, 470); // encounter 1, attack
        Hdl.Click(950, 950);
        assertTrue(Hdl.RunTo(82, 20000));
        Hdl.Click(1426, 965);
        assertTrue(Hdl.RunTo(92, 20000));

        // the opponent's base falls; the game finds the winner at the next turn step
        vrs.Plrs[1].CrrHP = Msc.RndEncr(0);
        long end = System.currentTimeMillis() + 120000;
        // Gives the battle up to two minutes: discard dialogs are skipped, the player's turn is
        // ended in phase 3, and otherwise frames render so the opponent's turns run.
        while (vrs.ComPhase != 22 && System.currentTimeMillis() < end) {
            if (vrs.DialogBox == Dia.CombatDiscard) { Hdl.Click(935, 669); } // skip
            else if (vrs.ActPlr == 0 && vrs.ComPhase == 3) { Hdl.Click(120, 777); } // end turn
            else { Hdl.App.render(); }
        }
        Hdl.Click(800, 419);
        assertTrue(Hdl.RunTo(102, 20000));
        Hdl.Click(1426, 965); // continue
        // A dialog is open here only on the first card drop; later runs go straight to the explore
        // screen.
        if (vrs.DialogBox > 0) { // the first card drop's dialog: OK, continue
            // DiaMos[0] and DiaMos[1] are the first button's corner; adding 85 and 29 lands inside
            // it.
            Hdl.Click(Dia.DiaMos[0] + 85, Dia.DiaMos[1] + 29);
            Hdl.Click(1426, 965);
        }
        assertTrue(Hdl.RunTo(212, 20000));

        Hdl.Click(152, 881); // rewards, race 0 uncommons, the first card
        Hdl.Click(403, 140);
        assertEquals(2, Xpr.SubScreen);
        // The copy count is read before claiming, so after the reload exactly one more copy is
        // expected.
        int card = Xpr.RewardIDs[0], copies = Plr.CardCopyCount(card);
        Hdl.Click(200, 325);
        Hdl.Click(800, 951);
        Hdl.Click(800, 951);
        assertEquals(3, Xpr.SubScreen);

        // the save read back as at a start
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals("20000", Plr.GetExploreData().substring(0, 5)); // encounter 1 beaten, its reward taken
        assertEquals(copies + 1, Plr.CardCopyCount(card));
    }

    // The gate with every map done but no deck yet: activating it says so, the gate stays shut, back home
    private static void Gate() throws Exception {
        // ActDeck -1 means no deck is active, which the gate's refusal depends on.
        assertEquals(-1, Plr.ActDeck);
        // The original explore data is kept so it can be put back after the maps are forced to
        // done.
        String xpr = Plr.GetExploreData(), done = "";
        for (int i = 0; i < 9; i++) { done += Msc.FixEncr(31) + Msc.FixEncr(31) + Msc.FixEncr(31) + "00"; }
        Plr.UpdateExploreData(0, done);
        Hdl.Click(400, 330); // Explore
        assertTrue(Hdl.RunTo(212, 10000));
        Hdl.Click(800, 500); // the gate
        assertEquals(6, Xpr.SubScreen);
        Hdl.Click(800, 500); // activate
        assertEquals(Dia.XprNoActDeck, vrs.DialogBox);
        Hdl.DiaClick(0);
        // GateIsActive is held encoded; it decodes to 0, so the gate stayed shut.
        assertEquals(0, Msc.RndDecr(Xpr.GateIsActive));
        Hdl.Click(152, 951); // hideout
        assertTrue(Hdl.RunTo(42, 10000));
        // Restores the first 45 characters of the saved string, so the real run starts with the
        // maps not yet done.
        Plr.UpdateExploreData(0, xpr.substring(0, 45));
    }

    // Decks: a new deck from a pasted deckstring, saved, back home
    private static void Deck() throws Exception {
        Hdl.Click(1200, 440);
        assertTrue(Hdl.RunTo(52, 10000));
        Hdl.Click(800, 669);
        Hdl.Click(127, 965);
        assertTrue(Hdl.RunTo(62, 10000));
        Hdl.Clip = DSTR;
        Hdl.Click(300, 35);
        Hdl.Click(800, 595);
        Hdl.Click(800, 669);
        Hdl.Click(1470, 35);
        Hdl.Click(800, 669);
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(52, 10000));
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(42, 10000));
    }
}
