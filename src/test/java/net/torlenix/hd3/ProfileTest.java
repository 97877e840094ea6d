/*
 * Raises the level to 5 and records 35 duels won against race 0, then saves and opens the profile.
 * It checks the achievement's completion and that the flagship button is live. In the first
 * achievement it claims the two earned tiers, a common card and then an uncommon, closing each
 * popup. Back home nothing is pending and two tiers are recorded. It then raises the level to 16
 * and 18 and checks which lower buttons respond.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Prf;
import net.torlenix.hd3.rdr.UI;

// The profile shows the saved level and achievement progress, an achievement's earned tiers are claimed as cards, and the lower buttons open with the level
public class ProfileTest {
    @Test
    public void ProgressShownAndRewardsClaimed() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.ToLevel(5);
        Stats.ResetActives();
        // A stat of 35 against the 90 used below puts completion at about 38.9 percent.
        Stats.AdjustStat(0, 35); // duels won against race 0: tier 2 of achievement 0
        Stats.UpdateStats(0, -1);
        Sve.SaveGame();

        Hdl.Click(1198, 555);
        assertTrue(Hdl.RunTo(152, 10000));
        assertEquals(35 / 90.0 * 100, Stats.AchCompletions[0], 1e-9);
        assertTrue(UI.IElem[26].HasMO); // the flagship button from level 5
        Hdl.Click(248, 183); // the first race set, its first achievement
        Hdl.Click(240, 552);
        assertEquals(1, Prf.SubScreen);
        assertTrue(Prf.ShowRewardBtn);
        // The first pass must give rarity 0 and the second rarity 1; each adds one copy to the
        // race 0 total.
        for (int t = 0; t < 2; t++) { // a common, then an uncommon card of race 0
            int n = Copies();
            Hdl.Click(800, 853);
            assertEquals(0, Stats.RewardType);
            assertEquals(t, vrs.CardData[Msc.RndDecr(Stats.RewardData)].Rarity);
            assertEquals(n + 1, Copies());
            assertTrue(Pop.Active);
            Hdl.Click(800, 631);
            assertFalse(Pop.Active);
        }
        assertFalse(Prf.ShowRewardBtn);
        Hdl.Click(1422, 951);
        assertTrue(Hdl.RunTo(42, 10000));
        assertFalse(Plr.SaveNeeded);
        // TierRewards[0] decodes to 2, the two tiers claimed above.
        assertEquals(2, Msc.RndDecr(Stats.TierRewards[0]));

        for (int lvl = 16; lvl <= 18; lvl += 2) { // MERCS from level 16, BOOSTS from 18
            Hdl.ToLevel(lvl);
            Hdl.Click(1198, 555);
            assertTrue(Hdl.RunTo(152, 10000));
            assertTrue(UI.IElem[28].HasMO);
            // At level 16 IElem[27] must not respond; at level 18 it must.
            assertEquals(lvl == 18, UI.IElem[27].HasMO);
            Hdl.Click(1422, 951);
            assertTrue(Hdl.RunTo(42, 10000));
        }
    }

    private static int Copies() {
        int n = 0;
        // Adds the copy counts of ids 1 to 399, race 0's range, where the rewards land.
        for (int i = 1; i < 400; i++) { n += Plr.CardCopyCount(i); }
        return n;
    }
}
