package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Gvr;

// Job 3: main menu Battle, simple setup, opening, a whole combat of two AI-built decks to a winner, the result screen, rewards saved
public class BattleTest {
    @Test
    public void BattleToResultSavesRewards() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(1200, 330); // Battle
        assertEquals(Dia.MenuTutorial, vrs.DialogBox);
        Hdl.DiaClick(1); // OKAY: tutorial visited
        Hdl.Click(1200, 330);
        assertTrue(Hdl.RunTo(182, 10000));
        Hdl.Click(671, 585); // opponent deck 2-
        Hdl.Click(595, 655); // -1
        Hdl.Click(823, 135); // generated deck 4-
        Hdl.Click(899, 205); // -5
        assertEquals(21, Btl.OppDeckIDs[0]);
        assertEquals(45, Btl.PlrGenDeckID);
        // the game's own test mode: the AI plays player 0 too; the shortest delays the Settings screen offers
        vrs.AutoTestMode = true;
        vrs.PhaseDelayDuration = 10;
        vrs.CombatAnimSpeed = 5;
        vrs.InfoPopupDuration = 10;
        Hdl.Click(1377, 959); // START
        assertTrue(Hdl.RunTo(102, 900000));
        vrs.AutoTestMode = false;
        boolean won = Msc.RndDecr(vrs.Plrs[0].Gover) == 100;
        assertTrue(won || Msc.RndDecr(vrs.Plrs[1].Gover) == 100);
        int xp = Msc.RndDecr(Gvr.GoverDrops[5]);
        int card = Msc.RndDecr(Gvr.GoverDrops[0]);
        // a level-0 win always drops a card
        assertTrue(won ? xp > 0 && card > 0 && Plr.CardCopyCount(card) > 0 : xp >= 0);
        assertEquals(xp, Plr.XPtoNextLvl());
        String[] after = State(card);
        if (Gvr.GoverDialog >= 0) { Hdl.Click(170, 965); Hdl.DiaClick(0); }
        Hdl.Click(170, 965); // MENU
        assertTrue(Hdl.RunTo(42, 10000));
        // the save read back as at a start
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertArrayEquals(after, State(card));
    }

    private static String[] State(int card) {
        return new String[] { "" + Plr.Level(), "" + Plr.XPtoNextLvl(), "" + Plr.BoostTokens(), "" + Plr.CardCopyCount(card),
            Plr.StatsDataString(), Plr.BoostDataString() };
    }
}
