package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.GlobAura;
import net.torlenix.hd3.ai.ActiA1;
import net.torlenix.hd3.ai.PlayS1;
import net.torlenix.hd3.ai.Sims;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Gvr;

// Main menu Battle, simple setup, opening, a whole combat of two AI-built decks to a winner, the result screen, rewards saved
// then, on the profile that leaves (still no decks): the full setup with preset 0, and in combat the board's rules:
// a base defense loss over absorbing ships, a global aura whose source slot is empty, the AI's scores of play abilities
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    // a wrong split of the defense loss hangs the game, hence the timeout
    @Test(timeout = 60000)
    public void PresetWithoutDecksThenBoardRules() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        assertEquals(-1, Plr.ActDeck);
        assertEquals(0, Plr.DeckCount());
        vrs.BattleSetupSimple = false; // Settings: full battle setup
        Hdl.Click(1200, 330); // Battle
        if (vrs.DialogBox == Dia.MenuTutorial) { Hdl.DiaClick(1); Hdl.Click(1200, 330); } // only when run alone
        assertTrue(Hdl.RunTo(72, 10000));
        Hdl.Click(1473, 891); // LOAD/SAVE
        Hdl.Click(257, 365); // preset 0
        Hdl.Click(1473, 817); // LOAD
        Hdl.DiaClick(0); // OK
        // the bottom bar is written every frame; without decks the player keeps a generated deck
        for (int i = 0; i < 5; i++) { Hdl.App.render(); }
        assertEquals(72, vrs.GameStatus);
        assertEquals(1, Btl.PlrDeckType);
        Hdl.Click(1473, 817); // START
        assertTrue(Hdl.RunTo(82, 10000));
        Hdl.Click(1426, 965); // opening: START
        assertTrue(Hdl.RunTo(92, 10000));
        while (vrs.ComPhase == 0) { Hdl.App.render(); } // the first turn seeds the random digits

        // the AI's look-ahead copies the players to 4 and up, where abilities draw and sound nothing
        Sims.SimInit(5, 4);
        PlrObj p = vrs.Plrs[5];
        for (int i = 0, n = 0; i < p.DeckCtr() && n < 2; i++) {
            if (p.DeckMaster[p.Deck[i]].CrdType == 1) { p.Hand[0] = p.Deck[i]; AblFnc.NewCardPlay(5, 0, 0, 5 + n++); }
        }
        // both ships absorb: a base defense loss of 3 is split over them, 2 and 1
        int def = 0;
        for (int s = 0; s < 7; s++) {
            if (p.Ships[s] >= 0) {
                p.DeckMaster[p.Ships[s]].AbilModif(false, 19, 0, -1, -1);
                def += Msc.RndDecr(p.DeckMaster[p.Ships[s]].CurrDef);
            }
        }
        AblFnc.BaseHPupdater(4, 5, AblFnc.DamTyp_defense, -3, -1, -1);
        for (int s = 0; s < 7; s++) {
            if (p.Ships[s] >= 0) { def -= Msc.RndDecr(p.DeckMaster[p.Ships[s]].CurrDef); }
        }
        assertEquals(3, def);

        // an aura whose restrict 70 moves its source to ship slot 8 does not fire while that slot is empty
        p.Ships[3] = -1;
        String aura = Msc.RndEncrLen(0, 2) + Msc.RndEncrLen(129, 2) + Msc.RndEncrLen(70, 2) + Msc.RndEncrLen(0, 4)
            + Msc.RndEncrLen(1, 2) + Msc.RndEncrLen(11, 2) + Msc.RndEncrLen(0, 8) + Msc.RndEncrLen(1, 2);
        p.GlobAuras[0].AbilStr = aura;
        GlobAura.GlobAuraAbs(5, 0, 505, 0);
        assertEquals(aura, p.GlobAuras[0].AbilStr);

        // the AI's scores, player 1 to act against 0: one undamaged ship of a class other than 0, no structures
        PlrObj o = vrs.Plrs[1];
        vrs.ActPlr = 1;
        vrs.AiOpp = 0;
        int c = -1;
        for (int i = 0; i < o.DeckCtr() && c < 0; i++) {
            Card d = o.DeckMaster[o.Deck[i]];
            if (d.CrdType == 1 && d.SubType / 10 % 10 > 0) { c = o.Deck[i]; }
        }
        for (int i = 0; i < 7; i++) { o.Ships[i] = -1; vrs.Plrs[0].Ships[i] = -1; }
        for (int i = 0; i < 5; i++) { o.Structs[i] = -1; }
        o.Ships[0] = c;
        o.SetShipCtr(1);
        vrs.Plrs[0].SetShipCtr(0);
        Card d = o.DeckMaster[c];
        d.CombatInit(); // as it enters play
        assertEquals(5 * 0.35 + 0.3, PlayS1.PlayScoresStatic(1, c, 5, 400, 5), 1e-9); // repair 5: nothing to repair
        assertEquals(2 * 1.4, PlayS1.PlayScoresStatic(1, c, 5, 407, d.SubType / 10 % 10 * 100 + 11), 1e-9); // its class gains 1/1
        assertEquals(9 / 6.0, PlayS1.PlayScoresStatic(1, c, 5, 416, 23), 1e-9); // 2/3 with no structure behind
        // attack and defense set to the 2 ships in play
        int att = Msc.RndDecr(d.Attack), hp = Msc.RndDecr(d.Defense);
        assertEquals((att < 2 ? (2 - att) * 2.0 : (2 - att) * 0.75) + (hp < 2 ? (2 - hp) * 0.5 : (2 - hp) * 0.2),
            PlayS1.PlayScoresStatic(1, c, 5, 456, 0), 1e-9);
        // scrapping the top X cards of an empty deck is worth no more for a larger X
        o.SetDeckCtr(0);
        vrs.Plrs[0].SetDeckCtr(0);
        assertEquals(ActiA1.ActiScorer_09(1, c, 5, -1, 2105, 1), ActiA1.ActiScorer_09(1, c, 5, -1, 2105, 3), 1e-9);
    }
}
